package src;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The start job with ad requests off, in a JVM of its own since the host starts the MIDlet once. */
public class StartWithoutAdsTest {

    @Test
    public void withAdRequestsOffTheAppIsBuiltAndStartedAtOnce() {
        // Set before start, since the host starts the MIDlet once per JVM; with it off no ad image
        // is awaited.
        Midlet.allAdRequest = false;
        Midlet midlet = Phone.start();

        assertSame(midlet.menuScreen, Phone.current());
        assertNull(Midlet.adImage);
    }
}
