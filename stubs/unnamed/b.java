/*
 * Stand-in for the ad SDK (obfuscated, not in the repo): a full-screen ad. It shows none and hands
 * control back to the app, from its own thread as the SDK does once its ad is done: after a start
 * ad the app is built and started, after a mid ad it resumes, after an end ad it quits.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class b extends Thread {

    private final f app;
    private final String showAt;

    public b(MIDlet midlet, Hashtable params) {
        app = (f) midlet;
        showAt = (String) params.get("showAt");
        start();
    }

    public void run() {
        try {
            // The time the ad would take: the caller (startApp, for the start ad) returns first.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            return;
        }
        if ("start".equals(showAt)) {
            app.constructorMainApp();
            app.startMainApp();
        } else if ("mid".equals(showAt)) {
            app.resumeMainApp();
        } else if ("end".equals(showAt)) {
            app.quit();
        }
    }
}
