import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Record store helpers; each record holds one field's text.
 */
public class RS {
	public static RecordStore open(String name) throws Exception {
		// true creates the store when it does not exist yet.
		return RecordStore.openRecordStore(name, true);
	}
	/** Record id as text; "" when there is none or it is empty. */
	public static String getRecord(RecordStore store, int id) throws Exception {
		byte[] b = null;
		// An id that was deleted or never used gives "" instead of an exception.
		try {b = store.getRecord(id);} catch (InvalidRecordIDException e) {}
		// Decoded with the default charset, as addRecord encodes it.
		return (b == null) ? "" : new String(b);
	}
	public static void close(RecordStore store) throws Exception {
		store.closeRecordStore();
	}
	public static void delete(String name) throws Exception {
		// Deleting a store that does not exist is not an error.
		try {RecordStore.deleteRecordStore(name);} catch (RecordStoreNotFoundException e) {}
	}
	public static void addRecord(RecordStore store, String text) throws Exception {
		byte[] b = text.getBytes();
		store.addRecord(b, 0, b.length);
	}
}
