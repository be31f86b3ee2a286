package unnamed;

import java.util.Vector;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/** Click To Call hands "tel:" and the deal's mobile number to the phone. */
public class ClickToCallTest extends AppTestBase {
	@Test
	public void clickToCallRequestsTheDealsMobileNumber() throws Exception {
		final Vector messages = new Vector();
		// MicroEmulator's host reports a MIDlet's platformRequest as an info message.
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable e) {
				messages.addElement(text);
			}
		});
		logIn();
		select("Velvet Touch Salon");
		waitForNewScreen(DealDetailScreen.class);
		select("Click To Call");
		waitUntil("the call request", new Condition() {
			public boolean holds() {
				return messages.contains("MIDlet requests that the device handle the following URL: tel:9810000104");
			}
		});
	}
}
