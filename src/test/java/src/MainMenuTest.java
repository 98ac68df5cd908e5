/*
 * Drives the main menu, where the selection wraps over six places, items 1 to 4 plus the top (0)
 * and bottom (5) ad strips. Fire on a strip opens the banner; fire or a tap on an item opens the
 * game, help (state 2), about (state 3) or exit.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MainMenuTest {

    @Test
    public void upAndDownWrapOverItemsAndStripsAndSelectOrATapOpensAnItem() {
        Midlet midlet = Phone.start();
        MenuScreen menu = midlet.menuScreen;
        Phone.key(-5);
        assertEquals(1, menu.state);
        // From the splash, state 0, a middle tap shows the menu as fire does.
        menu.state = 0;
        Phone.tap(120, 160);
        assertEquals(1, menu.state);

        keys(-2, 7); // 2, 3, 4, 5 (the bottom strip), 0 (the top strip), 1, 2
        Phone.key(-5);
        assertEquals(2, menu.state);
        Phone.key(-7);
        keys(-1, 5); // 1, 0, 5, 4, 3
        Phone.key(-5);
        assertEquals(3, menu.state);
        Phone.key(-7);
        // Back from about keeps the selection on 3, so three ups reach the top strip and one more
        // wraps to the bottom strip.
        keys(-1, 3);
        assertEquals(1, Phone.bannerOpenings(() -> Phone.key(-5)));
        Phone.key(-1);
        assertEquals(1, Phone.bannerOpenings(() -> Phone.key(-5)));
        keys(-2, 2);
        Phone.key(-5);
        assertSame(midlet.gameScreen, Phone.current());
        Phone.key(-7);

        // Item bands are each the frame image's height, stacked from the top offset; a tap at top
        // + n*band + band/2 picks item n+1, so band 1 opens help.
        int top = MenuScreen.topOffset, band = midlet.loadImages.frameImage.getHeight();
        Phone.tap(120, top + band + band / 2);
        assertEquals(2, menu.state);
        Phone.key(-7);
        Phone.tap(120, top + 2 * band + band / 2);
        assertEquals(3, menu.state);
        Phone.key(-7);
        Phone.tap(120, top + band / 2);
        assertSame(midlet.gameScreen, Phone.current());
        Phone.key(-7);
        Phone.tap(120, top + 3 * band + band / 2);
        Phone.waitUntil(Phone::closed);
    }

    private static void keys(int code, int times) {
        for (int i = 0; i < times; i++) {
            Phone.key(code);
        }
    }
}
