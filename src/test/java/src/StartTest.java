/*
 * Checks the app once the start ad has handed over: the menu canvas is current in splash state 0,
 * the splash image shows in the centre, and the banner holds an ad whose image is in
 * Midlet.adImage.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void startShowsTheSplashWithABannerAdIn() {
        Midlet midlet = Phone.start();

        assertSame(midlet.menuScreen, Phone.current());
        assertEquals(0, midlet.menuScreen.state);
        assertEquals(Phone.colour(midlet.loadImages.splashImage), Phone.pixel(120, 160));
        assertTrue(midlet.vservAdBanner.a_25);
        assertNotNull(Midlet.adImage);
    }
}
