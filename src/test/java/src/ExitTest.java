/*
 * From the menu, three downs reach the fourth item, exit; fire on it waits for the end ad to close
 * the app.
 */
package src;

import org.junit.Test;

public class ExitTest {

    @Test
    public void exitClosesTheAppAfterTheEndAd() {
        Phone.start();
        Phone.key(-5);
        Phone.key(-2);
        Phone.key(-2);
        Phone.key(-2);
        Phone.key(-5);
        Phone.waitUntil(Phone::closed);
    }
}
