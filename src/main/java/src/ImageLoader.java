/*
 * Loads the app's images from /images and scales each one to a fraction of the full-screen size,
 * keeping them in public fields that the screens read. The constructor switches to full-screen
 * mode first, so every size below comes from the full-screen width and height. It then loads each
 * image, builds the button sprites in loadButtons, and finally copies the screen size into
 * GameCanvas. scaleImage is the shared resizer, and refreshAdBanner forwards to the midlet's
 * banner when ads are enabled.
 */
package src;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

//this is a class for loading all the images . this
//  contains the images for menu screen.
public final class ImageLoader extends Canvas
{
  public Image splashImage;
  public Image gameOverImage;
  public Image menuBgImage;
  public Image bgImage;
  public Image aboutImage;
  public Image helpImage;
  public Image backImage;
  public Image frameImage;
  public Image pauseImage;
  public Sprite resumeSprite;
  private Midlet midlet;

      public ImageLoader(Midlet mid)
      {
          midlet=mid;
          // Must come before any scaling, since every size below is computed from getWidth and
          // getHeight.
          setFullScreenMode(true);

          // Each image has its own try, so a missing or unreadable resource leaves only that field
          // null and the rest still load.
          try
          {
              System.out.println("1");
              splashImage=scaleImage(Image.createImage("/images/splash.png"),getWidth(),getHeight());
          }
          catch (IOException e)
          {
              e.printStackTrace();
          }

           try
          {

              // Half the width by 15.625% of the height; a 240 by 320 screen gives 120 by 50.
              gameOverImage = scaleImage(Image.createImage("/images/gameOver.png"),(int)(0.5*getWidth()),(int)(getHeight()*0.15625));
          }
          catch (IOException e)
          {
              e.printStackTrace();
          }

       try
          {

              pauseImage = scaleImage(Image.createImage("/images/pause.png"),(int)(0.5*getWidth()),(int)(getHeight()*0.15625));
          }
          catch (IOException e)
          {
              e.printStackTrace();
          }



           System.out.println("2");
           try
          {

              menuBgImage=scaleImage(Image.createImage("/images/menu_bg.png"),getWidth(),getHeight());
          }catch(IOException e)
          {
              e.printStackTrace();
          }
           System.out.println("3");
            try
          {

              bgImage = scaleImage(Image.createImage("/images/bg.png"),getWidth(),getHeight());
          } catch(IOException e)
          {
              e.printStackTrace();
          }




              System.out.println("6");
             try
          {

               aboutImage= scaleImage(Image.createImage("/images/About.png"),getWidth(),getHeight());
          } catch(IOException e)
          {
              e.printStackTrace();
          }

           System.out.println("7");
             try
          {

              helpImage = scaleImage(Image.createImage("/images/help.png"),getWidth(),getHeight());
          } catch(IOException e)
          {
              e.printStackTrace();
          }
              System.out.println("8");
           try
          {

               // A 240 by 320 screen gives 50 by 40.
               backImage= scaleImage(Image.createImage("/images/back.png"),(int)(0.20833333333333334*getWidth()),(int)(0.125*getHeight()));
          } catch(IOException e)
          {
              e.printStackTrace();
          }
           System.out.println("9");
            try
          {

               // Full width by 18.75% of the height, which is 60 on a 320-high screen; MenuScreen
               // uses this height as its row height.
               frameImage= scaleImage(Image.createImage("/images/frame.png"),getWidth(),(int)(0.1875*getHeight()));
          } catch(IOException e)
          {
              e.printStackTrace();
          }

          loadButtons();

        // Runs after full-screen mode is set, so GameCanvas receives the full-screen size.
        GameCanvas.screenWidth   = this.getWidth();
        GameCanvas.screenHeight  = this.getHeight();
      }

  // Scales an image to the given width and height with nearest-neighbour
  // sampling in 16.16 fixed point; the alpha channel is kept.

    public static Image scaleImage(Image image, int outWidth, int outHeight)
    {
        // outWidth and outHeight must be above zero, or the ratio division throws
        // ArithmeticException; input sides must stay below 32768 so the shift by 16 does not
        // overflow an int.
        int inWidth = image.getWidth();
        int inHeight = image.getHeight();
        int[] inPix = new int[inWidth * inHeight];
        int[] outPix = new int[outWidth * outHeight];
//get source array
        image.getRGB(inPix, 0, inWidth, 0, 0, inWidth, inHeight);
//16.16 fixed-point ratios
        int ratioWidth = (inWidth << 16) / outWidth;

        // Example: scaling 480 down to 240 gives (480<<16)/240 = 131072, which is 2.0, so output
        // column 3 reads input column (3*131072)>>16 = 6.
        int ratioHeight = (inHeight << 16) / outHeight;
//                x,y are output co-ordinates

        int x2, y2;
        int i = 0;


        for (int y = 0; y < outHeight; y++)
        {
            for (int x = 0; x < outWidth; x++)
            {
                // Shifting right drops the fraction. Because x < outWidth, x2 always stays below
                // inWidth, and likewise y2 stays below inHeight.
                x2 = ((x * ratioWidth) >> 16);
                y2 = ((y * ratioHeight) >> 16);
//                        output pixel = input pixel

                outPix[i++] = inPix[(y2 * inWidth) + x2];
                
                
            }
            
        }

        
      
        return Image.createRGBImage(outPix, outWidth, outHeight, true);
    }

 /**
  * The inner try catches any Exception from the sound and resume images, so click and skip still
  * load after such a failure. An IOException from click ends the method before skip is loaded.
  */
 private void loadButtons()
 {
      try {
    	 Image soundImgTemp = null;
          try{
         
         // The width is doubled because the strip holds two frames side by side: on 240 by 320, wd
         // = 50<<1 = 100 and hd = 50, which gives two 50 by 50 frames.
         int wd = ((int)(getWidth() * 0.20833333333333334)) << 1;
         int hd = (int)(getHeight() * 0.15625);
          soundImgTemp = scaleImage(Image.createImage("/images/sound.png"), wd, hd); 
         Sprite soundSprite = new Sprite(soundImgTemp,soundImgTemp.getWidth()/2,soundImgTemp.getHeight());

          // Same two-frame layout: on 240 by 320, w = 30<<1 = 60 and h = 30, giving 30 by 30
          // frames.
          int w = ((int)(getWidth() * 0.125)) << 1;
    	  int h = (int)(getHeight() * 0.09375);
          Image resumeImgTemp =  scaleImage(Image.createImage("/images/resume.png"),w,h);
          resumeSprite = new Sprite(resumeImgTemp,resumeImgTemp.getWidth()/2,resumeImgTemp.getHeight());
          }catch(Exception e){
              e.printStackTrace();
          }
          System.out.println("17");
        Image  clickImg = Image.createImage("/images/click.png");
        clickImg = scaleImage(clickImg, (int) (0.25 * getWidth()), (int) (0.125 * getHeight()));

          System.out.println("18");
        Image  skipImg = Image.createImage("/images/skip.png");
        skipImg = scaleImage(skipImg, (int) (0.25 * getWidth()), (int) (0.125 * getHeight()));
      
    } catch (IOException e) {
        e.printStackTrace();
    }

    
 }
    protected final void paint( Graphics g)
    {
       
      
        
    }
   /**
    * Does something only when both ad flags are on and the banner's a_25 is set; in that case
    * vservAdBanner must already be assigned.
    */
   public final void refreshAdBanner(){
        if(Midlet.allAdRequest && Midlet.adStatus ){
                if(midlet.vservAdBanner.a_25){
                midlet.vservAdBanner.b();
                }
            }
    }

}
