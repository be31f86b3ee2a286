package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordStoreHelper {
    /**
     * Opens or creates a record store.
     * 
     * @param storeName the name of the record store to open or create
     * @return the opened RecordStore instance
     */
    public RecordStore openStore(String storeName) throws RecordStoreException {
        return RecordStore.openRecordStore(storeName, true);
    }

    /**
     * Closes the record store.
     * 
     * @param store the RecordStore to close
     */
    public void closeStore(RecordStore store) throws RecordStoreException {
        store.closeRecordStore();
    }

    /**
     * Deletes a record store if any record stores exist.
     * 
     * @param storeName the name of the record store to delete
     */
    public void deleteStore(String storeName) throws RecordStoreException {
        if (RecordStore.listRecordStores() != null) {
            RecordStore.deleteRecordStore(storeName);
        }
    }

    /**
     * Reads all records from the record store as Strings.
     * 
     * @param store the RecordStore to read from
     * @return a Vector of Strings containing each record
     */
    public Vector readAllRecords(RecordStore store) throws RecordStoreException {
        Vector records = new Vector();
        byte[] recordData = null;
        RecordEnumeration enumeration = store.enumerateRecords(null, null, false);

        while (enumeration.hasNextElement()) {
            recordData = null;
            recordData = enumeration.nextRecord();
            records.addElement(new String(recordData, 0, recordData.length));
        }
        enumeration.destroy();
        return records;
    }

    /**
     * Adds a new record to the record store.
     * 
     * @param store the RecordStore to add to
     * @param data the byte array to store as a record
     */
    public void addRecord(RecordStore store, byte[] data) throws RecordStoreException {
        store.addRecord(data, 0, data.length);
    }

    /** The other names callers use for the methods above. */
    public RecordStore open(String storeName) throws RecordStoreException {
        return openStore(storeName);
    }

    public RecordStore openRecordStore(String storeName) throws RecordStoreException {
        return openStore(storeName);
    }

    public void close(RecordStore store) throws RecordStoreException {
        closeStore(store);
    }

    public Vector readRecords(RecordStore store) throws RecordStoreException {
        return readAllRecords(store);
    }

    public Vector readAll(RecordStore store) throws RecordStoreException {
        return readAllRecords(store);
    }

    public void writeRecord(RecordStore store, byte[] data) throws RecordStoreException {
        addRecord(store, data);
    }
}
