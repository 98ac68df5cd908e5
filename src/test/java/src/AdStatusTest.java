/*
 * Feeds status JSON to Midlet.info and checks that only an object whose status member is true
 * turns ads on and stores "1" under the app key, that startApp reads it back, and that rewriting
 * the key keeps one record.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class AdStatusTest {

    @Test
    public void aTrueStatusTurnsAdsOnAndIsKeptForLaterStarts() throws Exception {
        Midlet midlet = Phone.start();
        String key = Phone.field(Midlet.class, "appKey");
        Midlet.adStatus = false;
        // A wrong member name and text that is not JSON both leave ads off and nothing stored.
        midlet.info("{\"state\":\"true\"}");
        midlet.info("not json");
        assertFalse(Midlet.adStatus);
        assertEquals("", SaveStore.getValue(key));

        midlet.info("{\"status\":\"true\"}");
        assertTrue(Midlet.adStatus);
        assertEquals("1", SaveStore.getValue(key));
        Midlet.adStatus = false;
        midlet.startApp();
        assertTrue(Midlet.adStatus);

        // setValue on an existing key must overwrite the record rather than add one.
        SaveStore.setValue(key, "0");
        assertEquals("0", SaveStore.getValue(key));
        RecordStore store = RecordStore.openRecordStore("funplay", false);
        assertEquals(1, store.getNumRecords());
        store.closeRecordStore();
    }
}
