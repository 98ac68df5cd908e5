package src;

import javax.microedition.lcdui.Image;

public final class SlideAnimator{

    Image image,backImage;
    int startX;
    int speed;
    int currentX;
    int endX;
    private GameCanvas screen;
    int count;

    //constructor for this class
    public SlideAnimator(GameCanvas gameScreen){

        screen = gameScreen;
        
    }
    //sets the position
    public final void setPosition(int x,int y){
        // x becomes endX, while y sets both startX and currentX.
        endX = x;
        startX = y;
        currentX = y;
    }
}
