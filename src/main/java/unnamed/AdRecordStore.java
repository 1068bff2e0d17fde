/*
 * Persists one string as record 1 of a named RMS record store and reads it back. saveData
 * overwrites record 1 once it exists and adds it otherwise. loadData returns that record's text,
 * or an empty string when the store is empty or anything fails. Both methods open and close the
 * store on every call and print and swallow errors, so callers get no failure signal. Bytes are
 * converted with the platform default encoding in both directions.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// ============================================================================

/** Singleton that store and reload the json data to and from device memory */
public final class AdRecordStore {

    private static AdRecordStore instance = null;

    // Save data in persistent memory
    public static void saveData(String text) {
        String name = "com.am.adlib.ADDATA";
        RecordStore rs = null;

        try {
            // Passing true creates the store on first use, so a load before any save still
            // succeeds and sees zero records.
            rs = RecordStore.openRecordStore(name, true);
            byte[] buf = text.getBytes();

            // The first added record gets ID 1, so later saves replace it instead of adding more
            // records.
            if (rs.getNumRecords() != 0) {
                rs.setRecord(1, buf, 0, buf.length);
            } else {
                rs.addRecord(buf, 0, buf.length);
            }
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        } finally {
            try {
                if (rs != null) rs.closeRecordStore();
            } catch (RecordStoreException e) {
                e.toString();
                e.printStackTrace();
            }
        }

    }

    // Load data from persistent memory
    public static String loadData() {
        byte[] buf = null;
        String data = "";
        String name = "com.am.adlib.ADDATA";
        RecordStore rs = null;

        try {
            rs = RecordStore.openRecordStore(name, true);
            if (rs.getNumRecords() != 0) {
                buf = rs.getRecord(1);
                if (buf != null) {
                    int num = rs.getRecord(1, buf, 0);
                    data = new String(buf, 0, num);
                }
            }
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        } finally {
            try {
                if (rs != null) rs.closeRecordStore();

            } catch (RecordStoreException e) {
                e.toString();
                e.printStackTrace();
            }
        }
        return data;
    }

    public static AdRecordStore getInstance() {
        if(instance == null) instance = new AdRecordStore();
        return instance;
    }
}
