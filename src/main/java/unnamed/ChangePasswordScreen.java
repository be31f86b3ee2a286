/*
 * Presents a form with old, new and confirm password fields and a Submit button, and shows itself
 * as soon as it is constructed. Back opens an AccountMenuScreen in its place. Submit is checked
 * locally: a failed check shows a one-second error alert over this screen, and a passing one reads
 * the stored token and then hands both passwords to a PasswordChangeThread. That thread reaches
 * this screen's private state only through the static accessors at the bottom, so tokenId has to
 * be filled in before the thread starts.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import java.util.Vector;
import javax.microedition.lcdui.AlertType;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

/**
 * Acts as its own command and item-action listener. Every field is set in the constructor except
 * tokenId, requestUrl and worker, which change during a submit.
 */
public class ChangePasswordScreen extends BaseScreen implements
		CommandListener2, ActionListener {

	private DisplayManager client;
	private UAHOY_MIDLET midlet;
	private AppContext screenFactory;
	private StringSettings settingsStore;
	private ProfileInfo profile;
	private ProfileCommand backCommand;
	private ProfileCommand submitCommand;
	private DateCommands oldPassword;
	private DateCommands newPassword;
	private DateCommands confirmPassword;
	private TextItem submitButton;
	private String email;
	private String tokenId;
	private String requestUrl;

	private Thread worker;
	private TextItem spacer = null;

	public ChangePasswordScreen(String title, UAHOY_MIDLET midlet,
			AppContext screenFactory, StringSettings settingsStore, ProfileInfo profile) {

		super(title, UiStyles.mainScreen5);
		this.screenFactory = screenFactory;
		this.settingsStore = settingsStore;
		this.profile = profile;
		this.midlet = midlet;

		client = DisplayManager.getInstance(this.midlet);

		// Each password field accepts up to 100 characters and masks its input, and all three
		// share the mandatory-field style.
		this.oldPassword = new DateCommands("Old Password ", "", 100, TextField.PASSWORD,
				UiStyles.textFieldMandatory1);

		this.newPassword = new DateCommands("New Password", "", 100,
				TextField.PASSWORD, UiStyles.textFieldMandatory1);

		this.confirmPassword = new DateCommands("Confirm Password", "", 100,
				TextField.PASSWORD, UiStyles.textFieldMandatory1);

		submitCommand = new ProfileCommand("Submit", Command.OK, 2);
		spacer = new TextItem("", "");
		submitButton = new TextItem("", "Submit", 2,UiStyles.stringItemStyle);
		// Making submitCommand the button's default command, with this screen as its listener,
		// routes a press of the button into handleAction.
		submitButton.setDefaultCommand(submitCommand);
		submitButton.setListener(this);
		submitButton.setLayout(3);

		this.backCommand = new ProfileCommand("BACK", Command.BACK, 1);

		append(this.oldPassword);
		append(this.newPassword);
		append(this.confirmPassword);
		append(this.spacer);
		append(this.submitButton);
		addCommand(this.backCommand);

		this.setCommandListener(this);
		client.show(this);

	}

	public void onCommand(ProfileCommand command, SizeChangeListener source) {
		// Only Back is handled here; Submit arrives through handleAction instead.
		if (command == this.backCommand) {

			new AccountMenuScreen("Settings", midlet, screenFactory,
					settingsStore, profile);
		}

	}

	public void handleAction(ProfileCommand cmd, Item item) {
		if(item == submitButton)
		{
		String currentPassword = this.oldPassword.getText();
		String newPassword = this.newPassword.getText();
		String confirmPassword = this.confirmPassword.getText();
		// The checks run in a fixed order and stop at the first failure: an empty field, then the
		// new password's length, then a mismatch. Each failure has its own alert.
		if (currentPassword.length() != 0 && newPassword.length() != 0
				&& confirmPassword.length() != 0) {
			// The test is strictly greater than 4, so a four-character password such as abcd is
			// rejected and abcde passes.
			if (newPassword.length() > 4) {

				if (!newPassword.equals(confirmPassword)) {

					TimedMessageAlert alert = new TimedMessageAlert("Error",
							"The passwords you entered do not match.", null,
							AlertType.ERROR);
					alert.setTimeout(1000);
					client.show(alert, this);

				} else {

					// The token is read first because the worker thread fetches it through
					// getTokenId. If no token record exists, tokenId keeps whatever it held
					// before, which is null on a fresh screen.
					readTokenFromStore();
					changePassword(currentPassword, newPassword);
				}
			} else{
				TimedMessageAlert alert = new TimedMessageAlert("Error",
						"password length should be greater than 4 characters.",
						null, AlertType.ERROR);
				alert.setTimeout(1000);
				client.show(alert, this);
			}	
		} else {

			TimedMessageAlert alert = new TimedMessageAlert("Error",
					"One Or More Fields Are Left Empty.", null, AlertType.ERROR);
			alert.setTimeout(1000);
			client.show(alert, this);
		}
	   }

	}

	public void readTokenFromStore() {

		try {
			System.out.println("Enter Into GETRMSDATA");

			RecordStoreHelper helper = new RecordStoreHelper();
			RecordStore recstore = helper.openStore("Uahoy Login TokenId");

			if (recstore != null) {
				System.out.println("*************");
				Vector vec = helper.readRecords(recstore);

				if (vec.size() > 0) {
					System.out.println("Vector Size" + vec.size());
					System.out.println("Elements");

					System.out.println("&&&&&&&&&&&&&&&&7");

					// Only the first record is used as the token; any further records are ignored.
					tokenId = vec.elementAt(0).toString();
					System.out.println("Email : " + email);

				}

			}

			helper.closeStore(recstore);

		} catch (Exception e) {
			// A failure while opening, reading or closing is printed and swallowed, so the submit
			// still goes ahead with the previous tokenId.
			System.out.println("Exception--" + e);
		}

	}

	public void changePassword(String currentPassword, String newPassword) {

		// The change runs on a new thread, so handleAction returns without waiting for it. The
		// thread receives this screen and uses the static accessors to reach its state.
		worker = new PasswordChangeThread(this, currentPassword, newPassword);
		worker.start();
	}

	/**
	 * Stores the URL on the given screen and returns the same string, so the caller can set it and
	 * use it in one expression.
	 */
	static String setRequestUrl(ChangePasswordScreen changePasswordScreen,
			String requestUrl) {
		changePasswordScreen.requestUrl = requestUrl;
		return requestUrl;
	}

	static String getTokenId(ChangePasswordScreen changePasswordScreen) {
		return changePasswordScreen.tokenId;
	}

	static UAHOY_MIDLET getMidlet(ChangePasswordScreen changePasswordScreen) {
		return changePasswordScreen.midlet;
	}

	static AppContext getDeals(
			ChangePasswordScreen changePasswordScreen) {
		return changePasswordScreen.screenFactory;
	}

	static StringSettings getLoginInfo(
			ChangePasswordScreen changePasswordScreen) {
		return changePasswordScreen.settingsStore;
	}

	static ProfileInfo getProfile(ChangePasswordScreen changePasswordScreen) {
		return changePasswordScreen.profile;
	}

	static String getRequestUrl(
			ChangePasswordScreen changePasswordScreen) {
		return changePasswordScreen.requestUrl;
	}

	static DisplayManager getDisplay(ChangePasswordScreen changePasswordScreen) {
		return changePasswordScreen.client;
	}

}
