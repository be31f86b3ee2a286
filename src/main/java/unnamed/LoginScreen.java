/*
 * Builds the login screen with a scaled logo above a form of user id and password fields, a login
 * button and a register link. Login, reached through the command or the button, checks the fields
 * and then starts a LoginThread. Reset sends the user id to a ForgetPasswordThread. Register
 * clears the registration fields in AppState and opens RegistrationScreen. Package-level static
 * accessors let other classes read and replace this screen's private state.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import java.io.IOException;
import javax.microedition.lcdui.AlertType;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public class LoginScreen extends BaseScreen implements CommandListener2, ActionListener
{

  private DateCommands userIdField;

  private DateCommands passwordField;

  private UAHOY_MIDLET midlet;

  private DisplayManager navigator;

  private ProfileCommand loginCommand;

  private ProfileCommand registerCommand;

  private ProfileCommand backCommand;

  private ProfileCommand resetCommand;

  private TextItem loginButton;

  private TextItem registerLink;

  private AppContext user;

  private StringSettings dealInfo;

  private ProfileInfo session;

  /**
   * Latest background thread; each login or reset overwrites it.
   */
  private Thread worker;

  /**
   * Read and written only through setLoginUrl and getLoginUrl.
   */
  private String loginUrl = "";

  private String username;

  private String password;

  private TitledForm logoForm = null;

  private Image logoImage = null;

  private ImageItem2 logoItem = null;

  private TextItem emptyItem = null;

  private TitledForm loginForm = null;

  private ImageScaler logoBuilder;

  /**
   * Set only when the logo loads; otherwise both stay 0 for the scaling call.
   */
  private int logo_width;

  private int logo_height;

  public LoginScreen(String aTitle, UAHOY_MIDLET midlet, AppContext user,
      StringSettings dealinfo, ProfileInfo session)
  {

    super(aTitle, UiStyles.mainScreen2);
    this.midlet = midlet;
    this.user = user;
    this.dealInfo = dealinfo;
    this.session = session;
    navigator = DisplayManager.getInstance(this.midlet);

    userIdField = new DateCommands("UserId", "",
        100, TextField.ANY, UiStyles.textFieldMandatory1);
    passwordField = new DateCommands("Password", "",
        100, TextField.PASSWORD, UiStyles.textFieldMandatory1);

    logoForm = new TitledForm(null, UiStyles.imageItemLogo1);
    try
    {
      logoImage = Image.createImage("/logo_mid3.png");

      // For example, a 240x320 screen gives 180 wide and 102 high, since 320 * .32 = 102.4
      // truncates to 102.
      this.logo_width = (int) (getScreenWidth() * .75);
      this.logo_height = (int) (getScreenHeight() * .32);
    }
    catch (IOException e)
    {
      System.out.println("Exception In Loading Image" + e);
      e.printStackTrace();
    }

    // Runs even when loading failed. Any exception here is caught and logoItem stays null.
    try
    {
      logoBuilder = new ImageScaler();
      logoItem = logoBuilder.scaleImage(logo_width, logo_height, this.logoImage);

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    logoForm.addItem(logoItem);
    logoForm.setLayout(0);

    emptyItem = new TextItem("", "", UiStyles.spaceItemLogin1);

    loginCommand = new ProfileCommand("Login", 4, 2);
    registerCommand = new ProfileCommand("Register", 4, 1);
    resetCommand = new ProfileCommand("Reset", 4, 3);
    backCommand = new ProfileCommand("BACK", 2, 2);

    loginForm = new TitledForm(null, UiStyles.allItemsCityEntry);

    loginButton = new TextItem("", "Login", 2,
        UiStyles.stringItemStyle10);
    loginButton.setDefaultCommand(this.loginCommand);
    loginButton.setListener(this);
    loginButton.setLayout(3);

    registerLink = new TextItem("", "Not A Member Yet ?", 0,
        UiStyles.stringItemStyle2);
    registerLink.setDefaultCommand(this.registerCommand);
    registerLink.setListener(this);
    registerLink.setLayout(3);

    loginForm.addItem(userIdField);
    loginForm.addItem(passwordField);
    loginForm.addItem(emptyItem);
    loginForm.addItem(loginButton);
    loginForm.addItem(registerLink);

    this.addItem(logoForm);
    this.addItem(loginForm);
    this.addCommand(backCommand);
    this.addCommand(resetCommand);
    navigator.show((SizeChangeListener) this);
    this.setCommandListener(this);

  }

  public void onCommand(ProfileCommand command, SizeChangeListener source)
  {

    if (command == this.loginCommand)
    {
      this.username = userIdField.getText();
      this.password = passwordField.getText();

      System.out.println("Username :   " + this.username + "---" + "Password :"
          + "  " + "****");

      // Rejects empty fields and fields still equal to their labels, ignoring case, so "userid" or
      // "PASSWORD" fails. The same check is repeated in handleAction, so both copies must change
      // together.
      if ((!this.username.equals("")) && (!this.password.equals(""))
          && (!this.username.equalsIgnoreCase("UserId"))
          && (!this.password.equalsIgnoreCase("Password")))
      {
        this.login(this.username, this.password, this);
      }
      else
      {
        TimedMessageAlert errorAlert = new TimedMessageAlert("Error",
            "Enter Email and Password", null, AlertType.ERROR);
        // Shown without a next screen, unlike the reset warning, which returns to this screen.
        navigator.show((SizeChangeListener) errorAlert);
      }
    }
    if (command == this.backCommand)
    {
      // Goes back by building a DealsScreen with the same context objects.
      new DealsScreen("Deal Display", this.midlet, this.user, this.dealInfo,
          this.session);
    }
    if (command == this.resetCommand)
    {
      this.username = userIdField.getText();
      System.out.println("EmailId" + this.username);
      // Reset needs only a user id that is neither empty nor the label "UserId"; the password is
      // ignored.
      if ((this.username.length() != 0)
          && (!this.username.equalsIgnoreCase("UserId")))
      {
        this.resetPassword(this.username);
      }
      else
      {
        System.out.println("Enter");
        TimedMessageAlert errorAlert = new TimedMessageAlert("Error",
            "Please Enter Your EmailId", null, AlertType.WARNING);
        navigator.show(errorAlert, this);
      }
    }
  }

  /**
   * Handles item activations, the login button and register link, while onCommand handles soft
   * commands. Both paths start the same login.
   */
  public void handleAction(ProfileCommand command, Item item)
  {

    if (item == this.loginButton)
    {
      this.username = userIdField.getText();
      this.password = passwordField.getText();

      System.out.println("Username :   " + this.username + "---" + "Password :"
          + "  " + "****");

      if ((!this.username.equals("")) && (!this.password.equals(""))
          && (!this.username.equalsIgnoreCase("UserId"))
          && (!this.password.equalsIgnoreCase("Password")))
      {
        this.login(this.username, this.password, this);
      }
      else
      {
        TimedMessageAlert errorAlert = new TimedMessageAlert("Error",
            "Enter Email and Password", null, AlertType.ERROR);
        navigator.show((SizeChangeListener) errorAlert);
      }
    }
    if (item == this.registerLink)
    {
      // Clears every registration field and sets newProfile, so RegistrationScreen starts from a
      // blank profile.
      AppState.firstName = "";
      AppState.lastName = "";
      AppState.email = "";
      AppState.mobile = "";
      AppState.dob = null;
      AppState.pincode = "";
      AppState.profileImage = null;
      AppState.newProfile = true;
      AppState.state = 0;
      AppState.zip = "";
      AppState.occupation = "";
      AppState.country = "";
      new RegistrationScreen("User Registration", midlet, navigator, user,
          dealInfo, session);
    }
  }

  /**
   * The caller passes this screen as the login argument, so the thread receives it twice.
   */
  public void login(String username, String password, LoginScreen login)
  {
    this.worker = new LoginThread(this, username, password, login);
    this.worker.start();
  }

  public void resetPassword(String email)
  {
    this.worker = new ForgetPasswordThread(this, email);
    this.worker.start();
  }

  /**
   * Returns its argument so the call can be used inside an expression.
   */
  static String setLoginUrl(LoginScreen loginScreen, String loginUrl)
  {
    loginScreen.loginUrl = loginUrl;
    return loginUrl;
  }

  static UAHOY_MIDLET getMidlet(LoginScreen loginScreen)
  {
    return loginScreen.midlet;
  }

  /**
   * Returns the field named user, which is the AppContext passed in as user.
   */
  static AppContext getDeals(LoginScreen loginScreen)
  {
    return loginScreen.user;
  }

  static StringSettings getLoginInfo(LoginScreen loginScreen)
  {
    return loginScreen.dealInfo;
  }

  static ProfileInfo getProfile(LoginScreen loginScreen)
  {
    return loginScreen.session;
  }

  static String getLoginUrl(LoginScreen loginScreen)
  {
    return loginScreen.loginUrl;
  }

  /**
   * Replaces the settings that getLoginInfo returns afterwards.
   */
  static StringSettings setLoginInfo(LoginScreen loginScreen,
      StringSettings dealInfo)
  {
    loginScreen.dealInfo = dealInfo;
    return dealInfo;
  }

  static DisplayManager getDisplay(LoginScreen loginScreen)
  {
    return loginScreen.navigator;
  }
}
