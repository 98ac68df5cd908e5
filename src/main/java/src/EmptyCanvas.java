/*
 * A Canvas whose paint always throws UnsupportedOperationException, so it cannot be painted.
 */
package src;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//this is an empty canvas
public final class EmptyCanvas extends Canvas{

    protected final void paint(Graphics g){
       throw new UnsupportedOperationException("Not supported yet.");

    }
}
