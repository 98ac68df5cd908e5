/*
 * Scales and loads the player's car and bullet images, builds sprites from them, keeps the bullet
 * on the car until fired, and moves it upward on each paint while the game runs. loadImages must
 * come before createSprites, which must come before setPosition or paint.
 */
package src;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Player
{
    private GameCanvas game;
    private Image carImage,  bulletImage;
    public Sprite carSprite,  bulletSprite;
    private int bulletOffset = 0;
    public boolean bulletFired;
    private int bulletX = 0;

    public Player(GameCanvas game)
    {
        this.game = game;
    }

    public final void loadImages(int themeId)
    {
        try
        {
            if (themeId == 1)
            {
                // Width is doubled because createSprites cuts the image into two frames of half
                // that width; with a 320-pixel-high screen the height is 55. Theme ids other than
                // 1 and 2 leave carImage as it was.
                int width = 2 * (int) (GameCanvas.screenWidth * 0.1333333333333333),
                        height = (int) (GameCanvas.screenHeight * 0.171875);
                carImage = ImageLoader.scaleImage(Image.createImage("/images/car_main.png"), width, height);
            }
            if (themeId == 2)
            {
                int width = 2 * (int) (GameCanvas.screenWidth * 0.1333333333333333),
                        height = (int) (GameCanvas.screenHeight * 0.171875);
                carImage = ImageLoader.scaleImage(Image.createImage("/images/car_main.png"), width, height);
            }
            // Bullet is 3 by 4 size units; a 320-pixel-high screen gives a 5-pixel height unit and
            // a 20-pixel bullet.
            int widthUnit = (int) (GameCanvas.screenWidth * 0.008333333333333333),
                    heightUnit = (int) (GameCanvas.screenHeight * 0.015625);
            bulletImage = ImageLoader.scaleImage(Image.createImage("/images/bullet.png"), 3 * widthUnit, 4 * heightUnit);
        }
        catch (Exception e)
        {
            // A failed load is only logged, so the earlier images stay in place.
            System.out.println("Exception in loading Player " + e);
        }
    }

    public final void createSprites()
    {
        // The frame width is half the image, so the car sprite has two frames side by side.
        carSprite = new Sprite(Image.createImage(carImage), carImage.getWidth() / 2, carImage.getHeight());
        bulletSprite = new Sprite(Image.createImage(bulletImage), bulletImage.getWidth(), bulletImage.getHeight());
        bulletSprite.setFrame(0);
        // Centres the bullet on the car horizontally, using the car sprite's position at this
        // point.
        bulletX = carSprite.getX() + carSprite.getWidth() / 2 - bulletSprite.getWidth() / 2;
    }

    public final void setPosition(int carX, int carY)
    {
        // The car is drawn a quarter of its height above the given y.
        carSprite.setPosition(carX, carY - carSprite.getHeight() / 4);
        // An unfired bullet rides just above the car's middle.
        if (!bulletFired)
            bulletSprite.setPosition(carX + carSprite.getWidth() / 2 - bulletSprite.getWidth(), carY - carSprite.getHeight() / 4 - bulletSprite.getHeight());
    }

    public final void paint(Graphics g)
    {
        carSprite.paint(g);
        bulletSprite.paint(g);
        if (GameCanvas.running)
        {
            // Moves the bullet after it is painted, so the new position shows on the next paint.
            bulletSprite.setPosition(bulletX, carSprite.getY() - bulletOffset);
            // Offset grows by 25 per paint; with a 320 screen height and 20 top inset it resets
            // after reaching 300, re-centring on the car.
            if (bulletOffset >= GameCanvas.screenHeight - GameCanvas.topInset)
            {
                bulletX = carSprite.getX() + carSprite.getWidth() / 2 - bulletSprite.getWidth() / 2;
                bulletOffset = 0;
                System.out.println("Bullet bulletFire" + bulletFired);
            }
            else
            {
                bulletOffset = bulletOffset + 25;
                System.out.println("Bullet pos" + bulletOffset);
            }
        }
        else
        {
            // While not running, the bullet is held at its starting offset.
            bulletX = carSprite.getX() + carSprite.getWidth() / 2 - bulletSprite.getWidth() / 2;
            bulletOffset = 0;
        }
    }
}
