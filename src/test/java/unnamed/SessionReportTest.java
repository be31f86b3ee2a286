package unnamed;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The session report reaches the analytics stand-in on start; Exit ends the app. */
public class SessionReportTest extends AppTestBase {
	@Test
	public void reportReachesTheServerOnStartAndExitEndsTheApp() throws Exception {
		waitUntil("a session report", new Condition() {
			public boolean holds() {
				return server.reportCount() > 0;
			}
		});
		softKey("Exit");
		waitUntil("the end of the app", new Condition() {
			public boolean holds() {
				return MIDletBridge.getCurrentMIDlet() != UiStyles.midlet;
			}
		});
	}
}
