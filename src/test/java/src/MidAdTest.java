/*
 * Checks that during a game, timer ticks eventually move midAdMode from 1 to 2, and the mid ad
 * then hands control back so the game screen shows again and is kept as the screen to resume.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class MidAdTest {

    @Test
    public void anEscalationShowsAMidAdAndReturnsToTheGame() {
        Midlet midlet = Phone.start();
        Phone.key(-5);
        Phone.key(-5);
        // The stand-in shows no ad screen: a form stands for it.
        Display.getDisplay(midlet).setCurrent(new Form("ad"));
        Phone.settle();
        Midlet.timerPeriod = 45000; // a roll every other tick
        SpawnTimerTask task = new SpawnTimerTask(midlet, midlet.menuScreen, Midlet.emptyCanvas);
        // The loop stops once the mode leaves 1, capped at 1000 runs so an unchanging mode fails
        // the assertion instead of hanging.
        for (int tick = 0; tick < 1000 && Midlet.midAdMode == 1; tick++) {
            task.run();
        }
        assertEquals(2, Midlet.midAdMode);
        Phone.waitUntil(() -> Phone.current() == midlet.gameScreen);
        assertSame(midlet.gameScreen, midlet.resumeScreen);
    }
}
