import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Record store helpers; each record holds one field's text.
 */
public class RS {
	public static RecordStore j(String name) throws Exception {
		return RecordStore.openRecordStore(name, true);
	}
	/** Record id as text; "" when there is none or it is empty. */
	public static String j(RecordStore q, int id) throws Exception {
		byte[] b = null;
		try {b = q.getRecord(id);} catch (InvalidRecordIDException e) {}
		return (b == null) ? "" : new String(b);
	}
	public static void L(RecordStore q) throws Exception {
		q.closeRecordStore();
	}
	public static void L(String name) throws Exception {
		try {RecordStore.deleteRecordStore(name);} catch (RecordStoreNotFoundException e) {}
	}
	public static void L(RecordStore q, String text) throws Exception {
		byte[] b = text.getBytes();
		q.addRecord(b, 0, b.length);
	}
}
