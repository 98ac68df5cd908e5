/*
 * Wraps an Image and a Sprite for a GameCanvas; setSpriteVisible forwards to sprite, which must be
 * assigned before any call.
 */
package src;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ButtonSprite{

    Image image;
    Sprite sprite;
    private GameCanvas screen;

   //constructor for this class
    public ButtonSprite(GameCanvas gameScreen){
        screen = gameScreen;
    }

    public final void setSpriteVisible(boolean b){
       sprite.setVisible(b);
    }

}
