/*
 * Checks the ways back from the game to the menu: key -7, a bottom-right tap and, with the
 * property set to asha, the back command. On help, back returns to menu state 1; on the menu
 * itself it closes the app.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LeaveGameTest {

    @Test
    public void theSoftKeyTheBackButtonOrOnAshaTheBackCommandLeave() {
        Midlet midlet = Phone.start();
        Phone.key(-5);
        Phone.key(-5);
        Phone.key(-7);
        assertSame(midlet.menuScreen, Phone.current());
        Phone.key(-5);
        Phone.tap(235, 315);
        assertSame(midlet.menuScreen, Phone.current());

        Midlet.property = "asha";
        Phone.key(-5);
        Phone.command(Phone.field(midlet, "backCommand"));
        assertSame(midlet.menuScreen, Phone.current());
        Phone.key(-2);
        Phone.key(-5);
        Phone.command(Phone.field(midlet, "backCommand"));
        assertEquals(1, midlet.menuScreen.state);
        Phone.command(Phone.field(midlet, "backCommand"));
        Phone.waitUntil(Phone::closed);
    }
}
