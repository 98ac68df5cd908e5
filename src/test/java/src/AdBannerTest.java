/*
 * Checks the banner ad: SpawnTimerTask replaces it after enough runs, its image fills both menu
 * strips, a tap opens it only once it holds an ad, and the game's health gauge moves up when ads
 * are off.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class AdBannerTest {

    @Test
    public void theTimerAsksForBannersThatFillTheStripsAndOpenOnceIn() {
        Midlet midlet = Phone.start();
        unnamed.e banner = midlet.vservAdBanner;
        SpawnTimerTask task = new SpawnTimerTask(midlet, midlet.menuScreen, Midlet.emptyCanvas);
        // Ticks 6 to 59 are 54 runs that must keep the same banner; the 55th run swaps in a new
        // one.
        for (int tick = 6; tick < 60; tick++) {
            task.run();
        }
        assertSame(banner, midlet.vservAdBanner);
        task.run();
        assertNotSame(banner, midlet.vservAdBanner);

        int ad = Phone.colour(Midlet.adImage), top = MenuScreen.topOffset;
        Phone.key(-5);
        assertEquals(ad, Phone.pixel(120, top - 1));
        assertEquals(ad, Phone.pixel(120, 320 - top));
        // A new banner has no ad, so a top-strip tap opens nothing until a_2 hands it one through
        // the listener.
        midlet.vservAdBanner = new unnamed.e(midlet);
        assertEquals(0, Phone.bannerOpenings(() -> Phone.tap(120, 10)));
        midlet.vservAdBanner.a_2();
        assertEquals(1, Phone.bannerOpenings(() -> Phone.tap(120, 10)));

        // In the game the health gauge sits below the top strip, or at the top with no ad.
        Phone.key(-2);
        Phone.key(-5);
        Phone.key(-5);
        int health = Phone.colour(Phone.<Image>field(midlet.gameScreen, "healthImage"));
        assertEquals(health, Phone.pixel(200, top + 1));
        Midlet.adStatus = false;
        midlet.vservAdReceived(midlet.vservAdBanner);
        assertEquals(health, Phone.pixel(200, 1));
    }
}
