/*
 * Holds a sprite and its image for a game canvas; visibility and movement go straight to the
 * sprite, which must be assigned before either is called.
 */
package src;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Actor
{

    private GameCanvas game;
    Sprite sprite;
    Image image;

    public Actor(GameCanvas game)
    {
        this.game = game;
    }

    public final void setVisible(boolean visible)
    {
        sprite.setVisible(visible);
    }

    public final void move(int x, int y)
    {
        sprite.move(x, y);
    }
}
