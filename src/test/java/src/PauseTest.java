/*
 * Pauses and resumes a running game by keys and taps, judging pause by one screen pixel. Pausing
 * keys pair with resuming ones: -2 and -1 with pound, star with fire; a bottom-left tap pauses, a
 * middle tap resumes. Taps on either strip open the banner once and leave the game paused.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PauseTest {

    /**
     * Phone.start starts the MIDlet only once per JVM, so this field shares it.
     */
    private final Midlet midlet = Phone.start();

    @Test
    public void keysAndTapsPauseAndResumeTheGame() {
        Phone.key(-5);
        Phone.key(-5);
        // Splash to menu, menu to game, then past the intro, so the game runs unpaused.
        Phone.key(-5);
        assertFalse(paused());
        int[] pausing = {-2, -1, Canvas.KEY_STAR};
        int[] resuming = {Canvas.KEY_POUND, Canvas.KEY_POUND, -5};
        for (int i = 0; i < pausing.length; i++) {
            Phone.key(pausing[i]);
            assertTrue(paused());
            Phone.key(resuming[i]);
            assertFalse(paused());
        }
        Phone.tap(10, 315);
        assertTrue(paused());
        Phone.tap(120, 160);
        assertFalse(paused());

        assertEquals(1, Phone.bannerOpenings(() -> Phone.tap(120, 10)));
        assertTrue(paused());
        // Pound resumes between the strip taps, so the bottom tap itself must leave the game
        // paused.
        Phone.key(Canvas.KEY_POUND);
        assertEquals(1, Phone.bannerOpenings(() -> Phone.tap(120, 300)));
        assertTrue(paused());
    }

    /** The pause sign shows in the middle of the screen. */
    private boolean paused() {
        return Phone.pixel(130, 130) == Phone.colour(midlet.loadImages.pauseImage);
    }
}
