package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import standin.StandIn;

/**
 * Starts the stand-in server in-process, points the HTTP proxy at it and starts the MIDlet under
 * MicroEmulator's Headless host; then presses keys and soft keys on the current screen and reads
 * what it shows. Each test class runs in a JVM of its own (see pom.xml).
 */
public abstract class AppTestBase {
	protected static StandIn server;
	private static BaseScreen2 lastScreen;

	@BeforeClass
	public static void startApp() throws Exception {
		server = StandIn.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
				"com.org.ahoy.model.UAHOY_MIDLET" });
		waitForScreen(CityEntryForm.class);
	}

	// ------------------------------------------------------------------ reading

	protected static DisplayManager manager() {
		return DisplayManager.getInstance();
	}

	protected static Displayable current() {
		return Display.getDisplay(UiStyles.midlet).getCurrent();
	}

	/** The screen on the canvas (under an alert, if one is shown). */
	protected static BaseScreen2 screen() {
		return manager() == null ? null : manager().currentScreen;
	}

	/** The texts of the shown alert, text box, or the canvas screen's title and items. */
	protected static String shown() {
		Displayable d = current();
		if (d instanceof Alert) {
			return "ALERT " + ((Alert) d).getString();
		}
		if (d instanceof TextBox) {
			return "TEXTBOX " + ((TextBox) d).getString();
		}
		StringBuffer out = new StringBuffer();
		BaseScreen2 s = screen();
		if (s instanceof AlertBase) {
			out.append(s.getTitle()).append('\n');
			collect(((AlertBase) s).root, out);
		}
		return out.toString();
	}

	private static void collect(Item item, StringBuffer out) {
		if (item.label != null && item.label.length() > 0) {
			out.append(item.label).append('\n');
		}
		if (item instanceof TextItem && ((TextItem) item).text != null) {
			out.append(((TextItem) item).text).append('\n');
		}
		if (item instanceof ItemForm) {
			Vector items = ((ItemForm) item).items;
			for (int i = 0; i < items.size(); i++) {
				collect((Item) items.elementAt(i), out);
			}
		}
	}

	/** The focused item of the canvas screen. */
	protected static Item focused() {
		return ((AlertBase) screen()).root.getFocusedLeaf();
	}

	/** Whether the focused item, or an item of the focused form, shows text. */
	protected static boolean focusedShows(String text) {
		StringBuffer texts = new StringBuffer("\n");
		collect(focused(), texts);
		return texts.toString().indexOf("\n" + text + "\n") != -1;
	}

	// ------------------------------------------------------------------ waiting

	protected interface Condition {
		boolean holds();
	}

	protected static void waitUntil(String what, Condition condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			if (condition.holds()) {
				Thread.sleep(100);
				lastScreen = screen();
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what + "; shown: " + shown());
	}

	protected static void waitForScreen(final Class type) throws InterruptedException {
		waitUntil(type.getName(), new Condition() {
			public boolean holds() {
				return type.isInstance(screen()) && current() == manager();
			}
		});
	}

	/** Waits for a screen of the type other than the one the last wait ended on. */
	protected static void waitForNewScreen(final Class type) throws InterruptedException {
		waitUntil("a new " + type.getName(), new Condition() {
			public boolean holds() {
				return type.isInstance(screen()) && screen() != lastScreen && current() == manager();
			}
		});
	}

	/** Searches the city from the city entry screen and waits for its deal list. */
	protected static void search(String city) throws InterruptedException {
		type("Enter City Name", city);
		select("Submit");
		waitForNewScreen(DealsScreen.class);
	}

	/** Logs the demo user in from the login screen of Delhi's first deal, back to the list. */
	protected static void logIn() throws InterruptedException {
		search("Delhi");
		select("Saffron Lane Kitchen");
		waitForNewScreen(LoginScreen.class);
		type("UserId", "demo@example.com");
		type("Password", "demo123");
		select("Login");
		waitForNewScreen(DealsScreen.class);
	}

	protected static void assertShows(String text) {
		assertTrue(shown(), shown().indexOf(text) != -1);
	}

	/** Waits for an alert with the text, then for it to time out. */
	protected static void waitForAlert(final String text) throws InterruptedException {
		waitUntil("alert " + text, new Condition() {
			public boolean holds() {
				return current() instanceof Alert && ((Alert) current()).getString().indexOf(text) != -1;
			}
		});
		waitUntil("end of alert " + text, new Condition() {
			public boolean holds() {
				return !(current() instanceof Alert);
			}
		});
	}

	protected static void waitForText(final String text) throws InterruptedException {
		waitUntil("text " + text, new Condition() {
			public boolean holds() {
				return current() == manager() && shown().indexOf(text) != -1;
			}
		});
	}

	// ------------------------------------------------------------------ keys

	private static DisplayAccess access() {
		return MIDletBridge.getMIDletAccess(UiStyles.midlet).getDisplayAccess();
	}

	/** Presses and releases the key of a game action (Canvas.UP, DOWN, FIRE, ...). */
	protected static void press(int gameAction) throws InterruptedException {
		waitUntilCanvas();
		int code = manager().getKeyCode(gameAction);
		access().keyPressed(code);
		access().keyReleased(code);
		Thread.sleep(50);
	}

	/** Presses and releases the number keys of the digits. */
	protected static void digits(String digits) throws InterruptedException {
		for (int i = 0; i < digits.length(); i++) {
			access().keyPressed(Canvas.KEY_NUM0 + digits.charAt(i) - '0');
			access().keyReleased(Canvas.KEY_NUM0 + digits.charAt(i) - '0');
			Thread.sleep(50);
		}
	}

	/** Opens the picker of the chooser showing text and goes BACK to a new screen of the form. */
	protected static void backFrom(String text, Class picker, Class form) throws InterruptedException {
		select(text);
		waitForNewScreen(picker);
		softKey("BACK");
		waitForNewScreen(form);
	}

	/** Moves the focus down, then up, to the item showing text. */
	protected static void focus(String text) throws InterruptedException {
		for (int i = 0; i < 60 && !focusedShows(text); i++) {
			press(Canvas.DOWN);
		}
		for (int i = 0; i < 60 && !focusedShows(text); i++) {
			press(Canvas.UP);
		}
		assertTrue("no focusable item " + text + " in " + shown(), focusedShows(text));
	}

	/** Focuses the item showing text and presses FIRE. */
	protected static void select(String text) throws InterruptedException {
		focus(text);
		press(Canvas.FIRE);
	}

	/** Opens the text field showing label and types text into the phone's text box. */
	protected static void type(String label, String text) throws InterruptedException {
		for (int i = 0; i < 60 && !label.equals(focused().getLabel()); i++) {
			press(Canvas.DOWN);
		}
		for (int i = 0; i < 60 && !label.equals(focused().getLabel()); i++) {
			press(Canvas.UP);
		}
		assertTrue("no field " + label + " in " + shown(), label.equals(focused().getLabel()));
		press(Canvas.FIRE);
		waitUntil("the text box", new Condition() {
			public boolean holds() {
				return current() instanceof TextBox;
			}
		});
		TextBox box = (TextBox) current();
		box.setString(text);
		softKey(box, "OK");
		waitUntilCanvas();
	}

	private static void waitUntilCanvas() throws InterruptedException {
		for (int i = 0; i < 100 && current() != manager(); i++) {
			Thread.sleep(50);
		}
	}

	/** Opens the date item with label and takes date through its DateField form's OK. */
	protected static void date(String label, Date date) throws InterruptedException {
		select(label);
		waitUntil("date form " + label, new Condition() {
			public boolean holds() {
				return current() instanceof Form;
			}
		});
		Form form = (Form) current();
		((DateField) form.get(0)).setDate(date);
		access().commandAction(UiStyles.okButton, form);
		waitUntil("end of date form " + label, new Condition() {
			public boolean holds() {
				return current() == manager();
			}
		});
	}

	/** Fires the soft-key command of the current displayable with the label. */
	protected static void softKey(String label) {
		Displayable d = current();
		if (d == manager()) {
			Vector commands = new Vector();
			for (Item item = focused(); item != null; item = item.parent) {
				for (int i = 0; item.commands != null && i < item.commands.size(); i++) {
					commands.addElement(item.commands.elementAt(i));
				}
			}
			for (int i = 0; screen().commands != null && i < screen().commands.size(); i++) {
				commands.addElement(screen().commands.elementAt(i));
			}
			for (int i = 0; i < commands.size(); i++) {
				Command c = (Command) commands.elementAt(i);
				if (c.getLabel().equals(label)) {
					access().commandAction(c, d);
					return;
				}
			}
			fail("no soft key " + label + " on " + shown());
		}
		softKey(d, label);
	}

	private static void softKey(Displayable d, String label) {
		if (d instanceof TextBox && label.equals(UiStyles.okButton.getLabel())) {
			access().commandAction(UiStyles.okButton, d);
		} else if (d instanceof TextBox) {
			access().commandAction(UiStyles.cancelButton, d);
		} else {
			fail("no soft key " + label + " on " + d);
		}
	}
}
