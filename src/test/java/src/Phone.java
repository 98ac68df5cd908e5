package src;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The game started by MicroEmulator headless at 240x320, once per test JVM, with keys, taps,
 * commands and paints passed through the host's event queue as the host passes a user's.
 */
final class Phone {

    /**
     * Shared by all tests of the JVM, since the host starts the MIDlet once; what one test leaves,
     * the next sees.
     */
    static Midlet midlet;

    static Midlet start() {
        if (midlet == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "src.Midlet"});
            midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
            // Started once the menu canvas shows and, with ad requests on, the first banner ad is in.
            waitUntil(() -> current() == midlet.menuScreen && (Midlet.adImage != null || !Midlet.allAdRequest));
        }
        return midlet;
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    static boolean closed() {
        // A null context is taken as the MIDlet having been destroyed.
        return MIDletBridge.getMIDletContext(midlet) == null;
    }

    static void key(int code) {
        // Press and release both go out before settling, so handlers on either have run when key
        // returns.
        access().keyPressed(code);
        access().keyReleased(code);
        settle();
    }

    /** Holds the key down while frames are painted. */
    static void hold(int code, int frames) {
        access().keyPressed(code);
        // The check never holds, so exactly frames paints run with the key down.
        paintUntil(frames, () -> false);
        access().keyReleased(code);
        settle();
    }

    static void tap(int x, int y) {
        access().pointerPressed(x, y);
        access().pointerReleased(x, y);
        settle();
    }

    static void command(Command command) {
        // Sent on the event thread, as the host sends commands, not from the test thread.
        onUi(() -> access().commandAction(command, current()));
        settle();
    }

    /** How often the banner was opened while the action ran. */
    static int bannerOpenings(Runnable action) {
        // System.out is swapped for the run and restored even when the action throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        // split with limit -1 keeps trailing empty parts, so n matches give n + 1 parts: "x ad
        // banner opened" gives 2 parts, one opening.
        return printed.toString().split("ad banner opened", -1).length - 1;
    }

    /** Paints the current screen, as the host does, until done holds or frames have been painted. */
    static boolean paintUntil(int frames, Check done) {
        boolean[] met = new boolean[1];
        onUi(() -> {
            // An off-screen image of the device size; nothing is shown.
            Image screen = Image.createImage(240, 320);
            // The check runs before each paint, so a check that already holds, or 0 frames, paints
            // nothing.
            for (int i = 0; i < frames && !done.holds(); i++) {
                access().paint(screen.getGraphics());
            }
            met[0] = done.holds();
        });
        return met[0];
    }

    /** The colour at x, y of the current screen, painted once. */
    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        onUi(() -> {
            Image screen = Image.createImage(240, 320);
            access().paint(screen.getGraphics());
            screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        });
        return rgb[0];
    }

    static int colour(Image image) {
        int[] rgb = new int[1];
        // Only the top-left pixel is read, as ARGB.
        image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
        return rgb[0];
    }

    /** A private field of the owner, an object or a class. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            // A Class owner means a static field, read with a null instance.
            Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            // Lookup failures become assertion errors so tests need not declare them.
            throw new AssertionError(e);
        }
    }

    /** Runs the action on the host's event thread once all that is queued before it has run. */
    static void onUi(Runnable action) {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];
        // callSerially queues behind earlier events, so the action sees their effects.
        Display.getDisplay(midlet).callSerially(() -> {
            try {
                action.run();
            } catch (Throwable e) {
                // Kept and rethrown on the test thread, where JUnit reports it.
                failure[0] = e;
            } finally {
                done.countDown();
            }
        });
        try {
            // A stuck event thread fails the test after 60 seconds instead of hanging it.
            if (!done.await(60, TimeUnit.SECONDS)) {
                throw new AssertionError("the event thread did not answer");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    /** Waits for the events queued so far, and for those they queue, such as a screen change. */
    static void settle() {
        // The first round drains what was queued, the second what those events queued in turn.
        onUi(() -> { });
        onUi(() -> { });
    }

    static void waitUntil(Check check) {
        // Polls every 20 ms for up to 10 seconds, for work on other threads that settle cannot
        // wait for.
        long end = System.currentTimeMillis() + 10000;
        while (!check.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    interface Check {
        boolean holds();
    }
}
