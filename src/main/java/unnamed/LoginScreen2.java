/*
 * Builds and shows the login screen. It holds a scaled logo panel and a panel with user id and
 * password fields, a Login button and a register link, plus Reset and Exit commands. Login, by
 * command or button, checks that neither field is empty or still holds its placeholder label, then
 * hands the values to a LoginTask thread. Reset needs only the email and starts a ResetTask. The
 * register link clears the registration fields in AppState and opens the registration screen.
 * Worker threads reach this screen's private fields through the static accessors at the end.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.AlertType;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

public class LoginScreen2 extends BaseScreen
		implements CommandListener2, ActionListener {

	/**
	 * The user id field starts empty, limited to 100 characters, with ANY input allowed.
	 */
	private  DateCommands userIdField;

	private  DateCommands passwordField;

	private UAHOY_MIDLET midlet;

	private DisplayManager display;

	private  ProfileCommand loginCommand;

	private  ProfileCommand registerCommand;

	private  ProfileCommand resetCommand;
	
  	private ProfileCommand exitCommand; 

	private  TextItem loginButton;

	private  TextItem registerButton;

	private AppContext deals;

	private StringSettings loginInfo;

	private ProfileInfo userProfile;

	/**
	 * Holds the most recently started task. Each start method replaces it.
	 */
	private Thread worker;

	private String userName = "";

	private String pendingText = "";

	/**
	 * Remains null until loadSavedCity finds a record in the saved-city store. It is read through
	 * getCityName.
	 */
	private String cityName = null;

	/**
	 * Set only when Login or Reset is handled, so getEmail returns null before either has run.
	 */
	private String email;

	private String password;

	private  TitledForm mainPanel = null;

	private Image logoImage = null;

	private ImageItem2 logoItem = null;

	private TextItem blankItem = null;

	private  TitledForm loginPanel = null;

	private ImageScaler logoLoader;

	private int logoWidth;

	private int logoHeight;

	public LoginScreen2(String title, UAHOY_MIDLET midlet, AppContext deals,
			StringSettings loginInfo, ProfileInfo userProfile) {

		super(title, Styles.LOGIN_FORM);

		this.midlet = midlet;
		this.deals = deals;
		this.loginInfo = loginInfo;
		this.userProfile = userProfile;

		this.display = DisplayManager.getInstance(this.midlet);

		userIdField = new DateCommands("UserId", "", 100,
				TextField.ANY, Styles.TEXT_FIELD);

		// TextField.PASSWORD marks the field as password input
		passwordField = new DateCommands("Password", "", 100,
				TextField.PASSWORD, Styles.TEXT_FIELD);

		mainPanel = new TitledForm(null, Styles.LOGO_PANEL);

		try {
			logoImage = Image.createImage("/logo_mid3.png");

				// The logo is sized to the screen. On a 240x320 display this gives 180 by
				// (int)(320*0.32)=102 pixels.
				logoWidth = (int) (getScreenWidth() * 0.75);
				logoHeight = (int) (getScreenHeight() * 0.32);

		} catch (IOException e) {
			System.out.println(new StringBuffer().append(
					"Exception In Loading Image").append(e).toString());
			e.printStackTrace();
		}
		
		try{
		logoLoader = new ImageScaler();
		/* Call to the scaleImage method of ImageScaler */
		logoItem = logoLoader.scaleImage(logoWidth, logoHeight, logoImage);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		blankItem = new TextItem("", "", Styles.BLANK_ITEM);

		mainPanel.addItem(logoItem);

		mainPanel.setFocusIndex(0);

		// The integer type codes are passed as literals. Login, register and reset share type 4
		// and differ in priority, while Exit uses type 2.
		loginCommand = new ProfileCommand("Login", 4, 2);

		registerCommand = new ProfileCommand("Register", 4,
				1);

		resetCommand = new ProfileCommand("Reset",
				4, 3);

		exitCommand = new ProfileCommand("Exit",
				2, 2);

		loginPanel = new TitledForm(null, Styles.LOGIN_PANEL);

		// The button's text is also the visible label, and its command routes a tap to
		// handleAction through setListener(this).
		loginButton = new TextItem("", "Login", 2, Styles.LOGIN_BUTTON);

		loginButton.addCommand(loginCommand);

		loginButton.setListener(this);

		loginButton.setLayout(3);

		registerButton = new TextItem("", "Not A Member Yet ?",
				0, Styles.REGISTER_LINK);

		registerButton.addCommand(registerCommand);

		registerButton.setListener(this);

		registerButton.setLayout(3);

		loginPanel.addItem(userIdField);

		loginPanel.addItem(passwordField);

		loginPanel.addItem(blankItem);

		loginPanel.addItem(loginButton);

		loginPanel.addItem(registerButton);

		addPanel(mainPanel);

		addPanel(loginPanel);

		addCommand(resetCommand);
		
		addCommand(exitCommand);
		
		display.show(this);

		setCommandListener(this);

	}

	public void onCommand(ProfileCommand command, SizeChangeListener source) {

		if (command == loginCommand) {
			// Get userId & Password from Fields
			email = userIdField.getText();

			password = passwordField.getText();

			System.out.println(new StringBuffer().append("Username :   ")
					.append(email)
					.append("---").append("Password :").append("  ").append(
							"****").toString());

			// Rejects a blank field or a field still holding its placeholder label, compared
			// case-insensitively. For example, an email of "userid" or a password of "PASSWORD"
			// both trigger the alert.
			if (email.equals("") || password.equals("")
					|| email.equalsIgnoreCase("UserId")
					|| password.equalsIgnoreCase("Password")) {

				TimedMessageAlert msgAlert = new TimedMessageAlert(
						"Error", "Enter Email and Password", null,
						AlertType.ERROR);
				
				display.show(msgAlert);
			} else {

				startLoginTask(email, password, this);

			}
		}

		if (command == resetCommand) {
			email = userIdField.getText();

			System.out.println(new StringBuffer().append("EmailId").append(email).toString());

			// Reset needs only a non-blank email that is not the "UserId" placeholder. Here the
			// alert is shown over this screen.
			if (email.length() == 0 || email.equalsIgnoreCase("UserId")) {
				System.out.println("Enter");
				TimedMessageAlert msgAlert = new TimedMessageAlert(
						"Error", "Please Enter Your EmailId", null,
						AlertType.INFO);

				display.show(msgAlert, this);
			} else {
				
				startResetTask(email, this);

			}

		}
		
		if (command == exitCommand) {
			try {
				// exitApp can throw MIDletStateChangeException. The exception is only printed and
				// the screen stays up.
				this.midlet.exitApp();
			} catch (MIDletStateChangeException e) {
				e.printStackTrace();
			}
		}

	}

	public void handleAction(ProfileCommand command, Item item) {

		// Repeats the Login command's validation and task start, so the button and the command
		// behave the same.
		if (item == loginButton) {
			// Get username & password from fields

			email = userIdField.getText();

			password = passwordField.getText();

			System.out.println(new StringBuffer().append("Username :   ")
					.append(email)
					.append("---").append("Password :").append("  ").append(
							"****").toString());

			if (email.equals("") || password.equals("")
					|| email.equalsIgnoreCase("UserId")
					|| password.equalsIgnoreCase("Password")) {

				TimedMessageAlert msgAlert = new TimedMessageAlert(
						"Error", "Enter Email and Password", null,
						AlertType.ERROR);

				display.show(msgAlert);

			} else {
			
				startLoginTask(email, password, this);

			}

		}
		if (item == registerButton) {

			// Clears every registration field held in AppState and sets registerFlag before the
			// registration screen is built from those values.
			AppState.firstName = "";
			AppState.lastName = "";
			AppState.email = "";
			AppState.mobile = "";
			AppState.zip = "";
			AppState.country = "";
			AppState.pendingImage = null;
			AppState.registerFlag = true;
			AppState.dob = null;
			AppState.pincode = "";
			AppState.state = 0;
			AppState.addressLine = "";

			new RegistrationScreen("User Registration",
					this.midlet, this.display, this.deals, this.loginInfo,
					this.userProfile);
		}

	}

	/**
	 * The screen argument is passed to LoginTask alongside this. In every call shown here both are
	 * the same instance.
	 */
	public void startLoginTask(String email, String password,
			LoginScreen2 screen) {

		worker = new LoginTask(this, email, password, screen);

		worker.start();

	}
	
	public void startResetTask(String email, LoginScreen2 screen) {

		worker = new ResetTask(this, email, screen);

		worker.start();

	}

	/**
	 * Only the location and the screen are passed to RegisterTask.
	 */
	public void startRegisterTask(String location, String email,
			LoginScreen2 screen) {

		worker = new RegisterTask(this, location, screen);

		worker.start();

	}

	public void loadSavedCity() {
		try {
			System.out.println("Enter Into GETRMSDATA");

			RecordStoreHelper helper = new RecordStoreHelper();

			// Reads the first record of the saved-city store into cityName. Any exception,
			// including a missing store, is printed and leaves cityName unchanged.
			RecordStore store = helper
					.openStore("Uahoy City Select Name");

			if (store != null) {
				System.out.println("*************");
				Vector data = helper.readRecords(store);

				if (data.size() > 0) {
					System.out.println(new StringBuffer().append("Vector Size")
							.append(data.size()).toString());
					System.out.println(new StringBuffer().append("Elements")
							.append(data.elementAt(0)).toString());
					System.out.println("&&&&&&&&&&&&&&&&7");
					cityName = data.elementAt(0).toString();

					System.out.println(new StringBuffer().append(
							"City : ").append(cityName).toString());

				}
			}
			// Runs whether or not a record was found, so the store is closed after every
			// successful open.
			helper.closeStore(store);
		} catch (Exception e) {

			System.out.println(new StringBuffer().append("Exception--").append(
					e).toString());
		}
	}
	
	/**
	 * Static accessors that let classes in the package read and replace this screen's private
	 * fields, given the instance.
	 */
	static String setUserName(LoginScreen2 screen, String value) {
		screen.userName = value;
		return value;
	}

	static UAHOY_MIDLET getMidlet(LoginScreen2 screen) {
		return screen.midlet;
	}

	static AppContext getDeals(LoginScreen2 screen) {
		return screen.deals;
	}

	static StringSettings getLoginInfo(LoginScreen2 screen) {
		return screen.loginInfo;
	}

	static ProfileInfo getProfile(LoginScreen2 screen) {
		return screen.userProfile;
	}

	static String getUserName(LoginScreen2 screen) {
		return screen.userName;
	}

	static DisplayManager getDisplay(LoginScreen2 screen) {
		return screen.display;
	}

	static String getCityName(LoginScreen2 screen) {
		return screen.cityName;
	}

	static String getEmail(LoginScreen2 screen) {
		return screen.email;
	}

	static String setPendingText(LoginScreen2 screen, String value) {
		screen.pendingText = value;
		return value;
	}

	static String getPendingText(LoginScreen2 screen) {
		return screen.pendingText;
	}

	static AppContext setDeals(LoginScreen2 screen, AppContext value) {
		screen.deals = value;
		return value;
	}
	
}
