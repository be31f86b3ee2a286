/*
 * Shows a screen where the user types a city and starts a deal search for it. The constructor
 * builds two panels: a scaled logo, and a city field with a Submit item. It then registers itself
 * for commands and shows itself. Submitting a non-empty city writes it to AppState.location, sets
 * AppState.state to 1, loads the saved email and starts a DealsSearchTask on its own thread. The
 * static accessors at the end let other classes, such as that task, read the form's private state
 * and replace its city and deals.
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

public class CityEntryForm extends BaseScreen implements CommandListener2, ActionListener {
   private DateCommands cityField;
   private TextItem submitItem;
   private UAHOY_MIDLET midlet;
   private DisplayManager dialogs;
   private ProfileCommand okCommand;
   private ProfileCommand backCommand;
   private ProfileCommand exitCommand;
   /**
    * Starts empty, and readStoredEmail replaces it only when the record store holds at least one
    * record; getEmail hands it to other classes.
    */
   private String email = "";
   private String city;
   private Thread searchThread;
   private String text = "";
   private ImageScaler imageScaler;
   private AppContext deals;
   // the city of the list that Back returns to, whatever this form searched since
   private String listLocation = AppState.location;
   private StringSettings store;
   private ProfileInfo settings;
   private TitledForm headerForm = null;
   private Image logoImage = null;
   private ImageItem2 logoItem = null;
   private TextItem spacerItem = null;
   private TitledForm cityForm = null;
   private int logoWidth;
   private int logoHeight;

   public CityEntryForm(String title, UAHOY_MIDLET midlet, AppContext deals, StringSettings store, ProfileInfo settings) {
      super(title, UiStyles.mainScreen2);
      this.midlet = midlet;
      this.deals = deals;
      this.store = store;
      this.settings = settings;
      this.dialogs = DisplayManager.getInstance(this.midlet);
      this.cityField = new DateCommands("Enter City Name", "", 100, TextField.ANY, UiStyles.textFieldMandatory);
      this.headerForm = new TitledForm(null, UiStyles.imageItemLogo1);

      try {
         this.logoImage = Image.createImage("/logo_mid3.png");
         // The logo is sized from the screen: on a 240x320 screen it becomes 180x102 (320 * 0.32 =
         // 102.4, truncated). If loading throws, the image stays null, both sizes stay 0, and
         // those values go to the scaler.
         this.logoWidth = (int)(this.getScreenWidth() * 0.75);
         this.logoHeight = (int)(this.getScreenHeight() * 0.32);
      } catch (IOException e) {
         System.out.println(new StringBuffer().append("Exception In Loading Image").append(e).toString());
         e.printStackTrace();
      }

      try {
         this.imageScaler = new ImageScaler();
         this.logoItem = this.imageScaler.scaleImage(this.logoWidth, this.logoHeight, this.logoImage);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.headerForm.addItem(this.logoItem);
      this.headerForm.setLayout(0);
      this.spacerItem = new TextItem("", "");
      // Which command the form gets depends on whether AppState.location already holds a city when
      // the form is built: Back when it does, Exit when it is empty. The other command field stays
      // null.
      if (AppState.location.length() > 0) {
         this.okCommand = new ProfileCommand("Ok", 4, 2);
         this.backCommand = new ProfileCommand("Back", 2, 1);
      } else {
         this.okCommand = new ProfileCommand("Ok", 4, 0);
         this.exitCommand = new ProfileCommand("Exit", 7, 1);
      }

      this.cityForm = new TitledForm(null, UiStyles.allItemsCityEntry);
      this.submitItem = new TextItem("", "Submit", 2, UiStyles.stringItemStyle);
      // Ok is attached to the Submit item, and this form listens to it; handleAction checks only
      // which item fired, not which command.
      this.submitItem.addCommand(this.okCommand);
      this.submitItem.setListener(this);
      this.submitItem.setAlignment(3);
      this.cityForm.addItem(this.cityField);
      this.cityForm.addItem(this.spacerItem);
      this.cityForm.addItem(this.submitItem);
      this.addPanel(this.headerForm);
      this.addPanel(this.cityForm);
      if (AppState.location.length() > 0) {
         this.addCommand(this.backCommand);
      } else {
         this.addCommand(this.exitCommand);
      }

      // The command listener is registered before the form is shown, so no command arrives
      // unhandled.
      this.setCommandListener((CommandListener2)this);
      this.dialogs.show((SizeChangeListener)this);
   }

   /**
    * Back restores the city saved in listLocation, resets the page offset to 0, lowers pageSize by
    * 10 and sets state 1 before it builds a DealsScreen, which is not kept here. Exit asks the
    * midlet to quit and prints any state-change exception.
    */
   public void onCommand(ProfileCommand command, SizeChangeListener screen) {
      if (command == this.backCommand) {
         AppState.location = this.listLocation;
         AppState.pageOffset = 0;
         AppState.pageSize -= 10;
         AppState.state = 1;
         new DealsScreen("Deal Display", this.midlet, this.deals, this.store, this.settings);
      }

      if (command == this.exitCommand) {
         try {
            this.midlet.exitApp();
         } catch (MIDletStateChangeException e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * The typed text is written to AppState.location before it is checked, so an empty entry leaves
    * the location empty while the error alert is shown over this form.
    */
   public void handleAction(ProfileCommand command, Item item) {
      if (item == this.submitItem) {
         AppState.location = this.cityField.getText();
         if (AppState.location.length() == 0) {
            TimedMessageAlert alert = new TimedMessageAlert("Error", " Please Enter CityName", null, AlertType.ERROR);
            this.dialogs.show(alert, this);
         } else {
            AppState.state = 1;
            // The email is read before the search thread starts, so the task can fetch it through
            // getEmail.
            this.readStoredEmail();
            this.startSearch(AppState.location, this);
         }
      }

   }

   /**
    * Each submit creates and starts a new thread; the field keeps only the latest one.
    */
   public void startSearch(String location, CityEntryForm form) {
      this.searchThread = new DealsSearchTask(this, location, form);
      this.searchThread.start();
   }

   /**
    * Only the first record is used as the email. Any exception is printed and leaves the email
    * unchanged. The store is closed whether or not it opened.
    */
   public void readStoredEmail() {
      try {
         System.out.println("Enter Into GETRMSDATA");
         RecordStoreHelper helper = new RecordStoreHelper();
         RecordStore recordStore = helper.openStore("Uahoy Login Email");
         if (recordStore != null) {
            System.out.println("*************");
            Vector records = helper.readRecords(recordStore);
            if (records.size() > 0) {
               System.out.println(new StringBuffer().append("Vector Size").append(records.size()).toString());
               System.out.println(new StringBuffer().append("Elements").append(records.elementAt(0)).toString());
               System.out.println("&&&&&&&&&&&&&&&&7");
               this.email = records.elementAt(0).toString();
               System.out.println(new StringBuffer().append("Email : ").append(this.email).toString());
            }
         }

         helper.closeStore(recordStore);
      } catch (Exception e) {
         System.out.println(new StringBuffer().append("Exception--").append(e).toString());
      }

   }

   /**
    * These setters return the value they assign, as a plain assignment does.
    */
   static String setCity(CityEntryForm form, String value) {
      return form.city = value;
   }

   static String getEmail(CityEntryForm form) {
      return form.email;
   }

   static String getCity(CityEntryForm form) {
      return form.city;
   }

   static UAHOY_MIDLET getMidlet(CityEntryForm form) {
      return form.midlet;
   }

   static AppContext getDeals(CityEntryForm form) {
      return form.deals;
   }

   static AppContext setDeals(CityEntryForm form, AppContext value) {
      return form.deals = value;
   }

   static StringSettings getLoginInfo(CityEntryForm form) {
      return form.store;
   }

   static ProfileInfo getProfile(CityEntryForm form) {
      return form.settings;
   }

   static DisplayManager getDisplay(CityEntryForm form) {
      return form.dialogs;
   }
}
