/*
 * Picks the sixth list entry, then waits for the canvas to show and for the MIDlet to stop being
 * current.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitShowsFarewellThenEndsTheMidlet() throws Exception {
		Host.start();
		Host.pick(5);
		Host.until(() -> FW.CD == M.T);
		Host.until(() -> MIDletBridge.getCurrentMIDlet() != FW.fw);
	}
}
