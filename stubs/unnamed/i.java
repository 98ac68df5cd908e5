/*
 * Stand-in for the ad SDK (obfuscated, not in the repo): its JSON reader. The parsing is
 * org.json's.
 */
package unnamed;

import org.json.JSONObject;
import org.json.JSONTokener;

public class i {

    private final String text;

    public i(String text) {
        this.text = text;
    }

    /** Reads the value; an object comes as a g. */
    public Object a_3() {
        Object value = new JSONTokener(text).nextValue();
        return value instanceof JSONObject ? new g((JSONObject) value) : value;
    }
}
