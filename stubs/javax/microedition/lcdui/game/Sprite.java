/*
 * Replacement of the host's Sprite (MicroEmulator 2.0.4), which must come before the emulator's
 * jar on the class path. The host's collidesWith(Sprite, true) reads the pixels of the wrong
 * frame: it places frames as if stacked in rows and reads the other sprite at the calling
 * sprite's frame, so any check made past frame 0 throws and freezes the game. This one holds only
 * the members the game calls; frames lie left to right, then top to bottom, in the image.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

    private final Image image;
    private final int columns;
    private final int frameCount;
    private int[] sequence;
    private int frame;

    public Sprite(Image image) {
        this(image, image.getWidth(), image.getHeight());
    }

    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        this.image = image;
        columns = image.getWidth() / frameWidth;
        frameCount = columns * (image.getHeight() / frameHeight);
        setFrameSequence(null);
    }

    /** null restores the default sequence, every frame in order. */
    public void setFrameSequence(int[] sequence) {
        // An empty or out-of-range sequence is taken as is here, unlike MIDP, which throws
        // IllegalArgumentException.
        if (sequence == null) {
            sequence = new int[frameCount];
            for (int i = 0; i < frameCount; i++) {
                sequence[i] = i;
            }
        }
        this.sequence = sequence;
        frame = 0;
    }

    public final int getFrame() {
        return frame;
    }

    /**
     * Any index is kept in this stub, unlike MIDP, which throws IndexOutOfBoundsException outside
     * the sequence.
     */
    public void setFrame(int index) {
        frame = index;
    }

    public void nextFrame() {
        frame = (frame + 1) % sequence.length;
    }

    public final void paint(Graphics g) {
        if (isVisible()) {
            g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), 0, getX(), getY(),
                    Graphics.TOP | Graphics.LEFT);
        }
    }

    /** At pixel level two pixels meet when neither is fully transparent. */
    public final boolean collidesWith(Sprite other, boolean pixelLevel) {
        if (!isVisible() || !other.isVisible()) {
            return false;
        }
        int left = Math.max(getX(), other.getX());
        int top = Math.max(getY(), other.getY());
        int width = Math.min(getX() + getWidth(), other.getX() + other.getWidth()) - left;
        int height = Math.min(getY() + getHeight(), other.getY() + other.getHeight()) - top;
        if (width <= 0 || height <= 0) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int[] mine = pixels(left, top, width, height);
        int[] theirs = other.pixels(left, top, width, height);
        for (int i = 0; i < mine.length; i++) {
            if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
                return true;
            }
        }
        return false;
    }

    /** The current frame's pixels in the given screen area, which lies within this sprite. */
    private int[] pixels(int left, int top, int width, int height) {
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, frameX() + left - getX(), frameY() + top - getY(), width, height);
        return rgb;
    }

    private int frameX() {
        return sequence[frame] % columns * getWidth();
    }

    private int frameY() {
        return sequence[frame] / columns * getHeight();
    }
}
