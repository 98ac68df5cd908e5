package src;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

//This class holds a set of two sprites for use in the game.
public final class SpriteSet
{
    private GameCanvas screen;
    Image balloonImage,burstImage;
    Sprite balloonSprite,burstSprite;
    public boolean animating;
    int fallSpeed;
    /**
     * Holds the indices 0 to 5, six frames in order.
     */
    int [] frameIndices = {0,1,2,3,4,5};

    //constructor for the class
    public SpriteSet( GameCanvas gameScreen,int key ){

        screen = gameScreen;
    }


    //positions both sprites at the given x
    public final void setPositionX(int x){
        // Both sprites share x and are placed at y = 0.
        balloonSprite.setPosition(x,0);
        burstSprite.setPosition(x,0);
    }
   
}
