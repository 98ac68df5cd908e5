/*
 * Stand-in for the ad SDK (obfuscated, not in the repo): the banner. No ad network is reached: an
 * ad asked for arrives at once as a blank image, and opening it only prints that it did.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class e {

    /** Tells that an ad is in. */
    public boolean a_25;
    private final d listener;
    private Image ad;

    public e(d listener) {
        this.listener = listener;
    }

    /** Asks for an ad and hands it to the listener. */
    public void a_2() {
        ad = Image.createImage(240, 50);
        a_25 = true;
        listener.vservAdReceived(this);
    }

    /** The ad's type. */
    public String a() {
        return "image";
    }

    /** The ad. */
    public Object a_4() {
        return ad;
    }

    /** Opens the banner. */
    public void b() {
        System.out.println("ad banner opened");
    }
}
