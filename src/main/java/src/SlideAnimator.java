package src;

import javax.microedition.lcdui.Image;

public final class SlideAnimator{

    Image image,backImage;
    int imageX;
    int imageY;
    int backImageX;
    int speed;
    private GameCanvas screen;
    int backImageY;

    //constructor for this class
    public SlideAnimator(GameCanvas gameScreen){

        screen = gameScreen;
        
    }
    //sets the speed and the x of both images
    public final void setSpeedAndX(int speed,int x){
        this.speed = speed;
        imageX = x;
        backImageX = x;
    }
}
