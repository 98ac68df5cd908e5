/*
 * Stand-in for the ad SDK (obfuscated, not in the repo): a JSON object read by i.
 */
package unnamed;

import org.json.JSONObject;

public class g {

    private final JSONObject object;

    g(JSONObject object) {
        this.object = object;
    }

    /** The member under key, or null. */
    public Object a(String key) {
        return object.opt(key);
    }
}
