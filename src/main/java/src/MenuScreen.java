/*
 * Draws and drives the menu canvas as a state machine: state 0 is the splash, 1 the menu with a
 * frame on the selected row, 2 help and 3 about. The key and pointer handlers change state and
 * selectedItem and call resetScroll so that the new page slides in. paint draws images held by
 * midlet.loadImages and ends with repaint, so it keeps redrawing while the canvas is shown.
 * selectedItem runs from 0 to 5: values 1 to 4 are the menu rows, and 0 and 5 are the top and
 * bottom ad bands, each topOffset high.
 */
package src;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//this is the main menu screen
public final class MenuScreen extends Canvas {

    private Midlet midlet;
    public int state = 0;
    /**
     * Static and shared: the height of each ad band and the y where the first row starts. It is
     * set to 50 on screens at least 320 tall, and to 35 otherwise.
     */
    public static int topOffset = 50;

    //constructor of the MenuScreen class
    public MenuScreen(Midlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        state = 0;
        selectedItem = 1;
        // The imageY initializer ran before full-screen mode was set; calling resetScroll here
        // restarts imageY at minus the full-screen height.
        resetScroll();
                if (this.getHeight() >= 320) {
                    topOffset = 50;
                } else {
                    topOffset = 35;
                }
    }
    // resets the scroll position so the screen slides in again

 private void resetScroll() {
        scrollPos = 0;
        imageY = -this.getHeight();
    }
    //this is a method to paint all the components of this screen.
    //whenever the used interacts with the screen this function is called
    protected final void paint(Graphics g) {
        if (state == 0) {
            drawScrolling(midlet.loadImages.splashImage, g, 20, 8);
        } else if (state == 1) {
            // States 1 to 3 call drawScrolling twice per paint, so imageY climbs by 16 each paint
            // and a 320-high screen settles after 20 paints.
            drawScrolling(midlet.loadImages.menuBgImage, g, 20, 8);



            drawScrolling(midlet.loadImages.bgImage, g, 20, 8);
            // Row n (1 to 4) is framed at topOffset plus n-1 frame heights; items 0 and 5 get no
            // frame.
            if (imageY >= 0) {
                if (selectedItem == 1) {
                    g.drawImage(midlet.loadImages.frameImage, arrowX, topOffset, Graphics.LEFT | Graphics.TOP);
                } else if (selectedItem == 2) {
                    g.drawImage(midlet.loadImages.frameImage, arrowX, topOffset + midlet.loadImages.frameImage.getHeight(), Graphics.LEFT | Graphics.TOP);
                } else if (selectedItem == 3) {
                    g.drawImage(midlet.loadImages.frameImage, arrowX, topOffset + (midlet.loadImages.frameImage.getHeight() * 2), Graphics.LEFT | Graphics.TOP);
                } else if(selectedItem==4){
                   g.drawImage(midlet.loadImages.frameImage, arrowX, topOffset + (midlet.loadImages.frameImage.getHeight() * 3), Graphics.LEFT | Graphics.TOP);
                }
            }
            // arrowX sways between -21 and 0: starting at -20 it rises by 1 per paint until it
            // reaches 0, then falls until it passes -20, then rises again.
            if (arrowDirection == 0) {
                if (arrowX >= 0) {
                    arrowDirection = 1;
                } else {
                    arrowX++;
                }
            } else if (arrowDirection == 1) {
                if (arrowX < -20) {
                    arrowDirection = 0;
                } else {
                    arrowX--;
                }
            }
            drawAdImages(g);
        } else if (state == 2) {
            drawScrolling(midlet.loadImages.menuBgImage, g, 20, 8);
            drawScrolling(midlet.loadImages.helpImage, g, 20, 8);
            drawAdImages(g);
            drawBackButton(g);

        } else if (state == 3) {
            drawScrolling(midlet.loadImages.menuBgImage, g, 20, 8);
            drawScrolling(midlet.loadImages.aboutImage, g, 20, 8);
            drawAdImages(g);
            drawBackButton(g);
        }

        repaint();

    }

    /**
     * Moves imageY by step each call until it reaches 0; the image itself is drawn at 0,0, so
     * imageY only controls when the frame shows.
     */
    private void drawScrolling(Image img, Graphics g, int x, int step) {
        // In states 1 to 3 the menu background is drawn under the given image; the splash is drawn
        // alone.
        if (state > 0) {
            g.drawImage(midlet.loadImages.menuBgImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        }
        if (imageY >= 0) {
            imageY = 0;
        } else {
            // With step = 8 and a 320-pixel screen, the slide takes 40 paints.
            imageY += step;
        }
        System.out.println("y" + imageY);
        g.drawImage(img, 0, 0, Graphics.LEFT | Graphics.TOP);
        repaint();
    }

    private void drawBackButton(Graphics g) {
        // When Midlet.property is "asha" (case ignored), no back image is drawn and BACK is
        // handled by Midlet.commandAction.
        if (!Midlet.property.equalsIgnoreCase("asha")) {
            g.drawImage(midlet.loadImages.backImage, this.getWidth(), this.getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
        }
    }

    private void drawAdImages(Graphics g) {
        // The first copy of the ad is anchored by its bottom edge at topOffset, filling the top
        // band; the second starts topOffset above the bottom of the screen.
        if (Midlet.adImage != null) {
            g.drawImage(Midlet.adImage, 0, topOffset, Graphics.LEFT | Graphics.BOTTOM);
        }

        if (Midlet.adImage != null) {
            g.drawImage(Midlet.adImage, 0, this.getHeight() - topOffset, Graphics.LEFT | Graphics.TOP);
        }


    }

    protected final void keyPressed(int keyCode) {

        if (state == 0) {
            switch (keyCode) {

                case -5:
                    state = 1;
                    resetScroll();
                    break;
            }
        } else if (state == 1) {
            switch (keyCode) {

                // Code -2 cycles through 1, 2, 3, 4, 5, 0. From 5 it sets 0 and returns, and the
                // ++ then moves 0 to 1.
                case -2:
                    if (selectedItem > 4) {
                        selectedItem = 0;
                        return;
                    }
                    selectedItem++;
                    break;

                // Code -1 runs the same cycle in reverse, moving from 0 to 5.
                case -1:
                    if (selectedItem <= 0) {
                        selectedItem = 5;
                        return;
                    }
                    selectedItem--;
                    break;

                // Rows 1 to 4 start the game, show help, show about, or exit; the ad bands 0 and 5
                // refresh the banner.
                case -5:
                    if (selectedItem == 0) {
                        midlet.loadImages.refreshAdBanner();
                    } else if (selectedItem == 1) {
                        midlet.showGame();

                        resetScroll();

                    } else if (selectedItem == 2) {
                        state = 2;
                        resetScroll();
                    } else if (selectedItem == 3) {
                        state = 3;
                        resetScroll();
                    } else if (selectedItem == 4) {
                        midlet.exitApp();
                    }else if(selectedItem == 5){
                        midlet.loadImages.refreshAdBanner();
                    }
                    break;
            }
        } else if (state == 2) {
            switch (keyCode) {

                case -1:
                case -2:
                    break;
                case -5:
                    midlet.loadImages.refreshAdBanner();
                    break;
                // Returns to the menu without calling resetScroll, so the menu does not slide in
                // again.
                case -7:
                    state = 1;
                    break;
            }
        }else if (state == 3) {
            switch (keyCode) {

                case -1:
                case -2:
                    break;
                case -5:
                    midlet.loadImages.refreshAdBanner();
                    break;
                case -7:
                    state = 1;
                    break;
            }
        }

    }

    protected final void keyReleased(int i) {
        repaint();
    }

    /**
     * Presses only repaint; pointer actions happen on release.
     */
    protected final void pointerPressed(int x, int y) {
        repaint();
    }

    protected final void pointerReleased(int x, int y) {
        //The screen is in splash mode
        if (state == 0) {

            midlet.loadImages.refreshAdBanner();
            state = 1;
            resetScroll();

        } //The screen is in menu mode
        //This should be changed to switch as the number of states increase
        else if (state == 1) {
            // The ad bands are checked first, so they take the tap wherever they overlap a row.
            // With topOffset 50 and 60-pixel rows, the rows span y 50 to 110, 110 to 170, 170 to
            // 230 and 230 to 290. The bounds are exclusive, so a tap exactly on a boundary does
            // nothing.
            if (x > 0 && x < this.getWidth()) {
                if(y<topOffset){
                    selectedItem = 0;
                    midlet.loadImages.refreshAdBanner();
                }else if (y > (this.getHeight() - topOffset)) {
                    selectedItem = 5;

                    midlet.loadImages.refreshAdBanner();

                } else if (y > topOffset && y < topOffset + midlet.loadImages.frameImage.getHeight()) {
                    selectedItem = 1;
                    resetScroll();
                    midlet.showGame();

                } else if (y > topOffset + midlet.loadImages.frameImage.getHeight() && y < topOffset + midlet.loadImages.frameImage.getHeight() * 2) {
                    state = 2;
                    selectedItem = 2;
                    resetScroll();

                } else if (y > (topOffset + midlet.loadImages.frameImage.getHeight() * 2) && y < topOffset + midlet.loadImages.frameImage.getHeight() * 3) {
                    state = 3;
                    selectedItem = 3;
                    resetScroll();

                } else if (y > (topOffset + midlet.loadImages.frameImage.getHeight() * 3) && y < topOffset + midlet.loadImages.frameImage.getHeight() * 4) {
                    selectedItem = 4;

                    midlet.exitApp();
                }

            }

        } else if (state == 2) {
            // Taps inside the bottom-right rectangle where the back image is drawn return to the
            // menu, except in "asha" mode; taps anywhere else refresh the banner.
            if (x > this.getWidth() - midlet.loadImages.backImage.getWidth() && y > this.getHeight() - midlet.loadImages.backImage.getHeight()) {
                if (!Midlet.property.equalsIgnoreCase("asha")) {
                    state = 1;
                    resetScroll();
                }
            } else {
                midlet.loadImages.refreshAdBanner();
            }

        } else if (state == 3) {
            if (x > getWidth() - midlet.loadImages.backImage.getWidth() && y > getHeight() - midlet.loadImages.backImage.getHeight()) {
                if (!Midlet.property.equalsIgnoreCase("asha")) {
                    state = 1;
                    resetScroll();
                }
            } else {
                midlet.loadImages.refreshAdBanner();
            }

        }
        repaint();
    }
    private int scrollStep = 4;
    /**
     * The constructor sets this to 1, so the menu opens with the first row framed.
     */
    private int selectedItem = 0;
    private int scrollPos = 0;
    private int imageY = -this.getHeight();
    private int arrowX = -20;
    private int arrowDirection = 0;

}
