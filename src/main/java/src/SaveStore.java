/*
 * Keeps string values by key in the "funplay" record store, with each record holding "#" + key +
 * "#" + value. Every call opens the store, scans all records for the marker and closes it again.
 * setValue falls back to addRecord when no record matched.
 */
package src;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SaveStore {

    private static String storeName = "funplay";
    private static RecordStore rs;

    /**
     * Returns the text after the marker from the last matching record, "" if none matches, and
     * null on a RecordStoreException; for example, the record "#k#1" gives "1" for "k".
     */
    public static String getValue(String id) {
        String str, result = "";
        String strId;
        try {
            rs = RecordStore.openRecordStore(storeName, true);
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                strId = "#" + id + "#";
                str = new String(rs.getRecord(i));
                if (str.indexOf(strId) >= 0) {
                    result = str.substring(str.indexOf(strId) + strId.length());
                }
            }
            rs.closeRecordStore();
            return result;
        } catch (RecordStoreException e) {
            return null;
        }
    }

    /**
     * Rewrites every matching record. Once a record matches, result is never empty, so a length of
     * 0 means there was no match and the value is appended instead. Returns "" on success, or the
     * exception message on failure.
     */
    public static String setValue(String id, String value) {
        String result = "", strId;
        String str;
        try {
            rs = RecordStore.openRecordStore(storeName, true);
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                strId = "#" + id + "#";
                str = new String(rs.getRecord(i));
                if (str.indexOf(strId) >= 0) {
                    result = "#" + id + "#" + value;
                    rs.setRecord(i, result.getBytes(), 0, result.getBytes().length);
                }
            }
            rs.closeRecordStore();
            if (result.length() == 0) {
                return addRecord(id, value);
            }
            return "";
        } catch (RecordStoreException e) {
            return e.getMessage();
        }
    }

    private static String addRecord(String id, String value) {
        String record;
        try {
            rs = RecordStore.openRecordStore(storeName, true);
            record = "#" + id + "#" + value;
            rs.addRecord(record.getBytes(), 0, record.getBytes().length);
            rs.closeRecordStore();
            return "";
        } catch (RecordStoreException e) {
            return e.getMessage();
        }
    }
}
