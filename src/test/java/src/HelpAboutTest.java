/*
 * Opens help (state 2), then about (state 3), where fire and a middle tap each open the banner
 * once, and key -7 or a bottom-right tap returns to the menu, state 1.
 */
package src;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelpAboutTest {

    @Test
    public void helpAndAboutGoBackToTheMenuAndOpenTheBannerElsewhere() {
        MenuScreen menu = Phone.start().menuScreen;
        Phone.key(-5);
        for (int item = 2; item <= 3; item++) {
            Phone.key(-2);
            Phone.key(-5);
            assertEquals(item, menu.state);
            assertEquals(1, Phone.bannerOpenings(() -> Phone.key(-5)));
            assertEquals(1, Phone.bannerOpenings(() -> Phone.tap(120, 160)));
            Phone.key(-7);
            assertEquals(1, menu.state);
            // The selection stays on the item, so fire reopens it for the corner-tap check.
            Phone.key(-5);
            Phone.tap(235, 315);
            assertEquals(1, menu.state);
        }
    }
}
