/*
 * Stand-in for the ad SDK (obfuscated, not in the repo): starting the SDK with the app id. No ad
 * network is reached.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class a {

    public a(MIDlet midlet, Hashtable params) {
        System.out.println("ad SDK started for app " + params.get("appId"));
    }
}
