/*
 * Shows one exclusive choice of twelve categories with a BACK command that builds a new deal list
 * screen. A pick stores the label in AppState.category, maps the index to an id through the
 * parallel id array, resets paging and starts a DealsSearchThread. The uid is read from the first
 * record of the login email store during construction. The static helpers give package code access
 * to the private fields.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.rms.RecordStore;

/**
 * Category filter of the deal list. Picking an entry sets the category label and searches the
 * current city again with that category id ("All" sends none).
 */
public class CategoryScreen3 extends BaseScreen implements CommandListener2, ItemSelectListener
{
    private UAHOY_MIDLET midlet;
    private DisplayManager display;
    private AppContext deals;
    private StringSettings loginInfo;
    private ProfileInfo userProfile;
    private CategoryChoice category;
    private String dealsUrl;
    /**
     * The category id for the next search; it stays "" until a category is picked.
     */
    private String tid = "";
    private String uid = "";
    private String sessionId = "";
    private Thread worker;
    /**
     * Parallel to typeChoiceId: label i is sent as id i, so both arrays must keep the same order
     * and length.
     */
    private String [] typeChoiceText = new String [] {
        "All", "Food", "Entertainment", "Shopping", "Beauty", "Nightlife",
        "Electronics", "Gift", "Books", "Fitness", "Travel", "Others"
    };
    private String [] typeChoiceId = new String [] {
        "", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"
    };
    private ProfileCommand backCommand;

    /**
     * Shows itself at the end of construction, so building it is enough to switch to it.
     */
    public CategoryScreen3(String title, UAHOY_MIDLET midlet, AppContext deals, StringSettings loginInfo, ProfileInfo userProfile) {
        super(title, UiStyles.mainScreenChoice);
        this.midlet = midlet;
        this.deals = deals;
        this.loginInfo = loginInfo;
        this.userProfile = userProfile;
        this.display = DisplayManager.getInstance(this.midlet);
        readStoredEmail();
        category = new CategoryChoice("Category :", Choice.EXCLUSIVE, typeChoiceText, null, UiStyles.choiceItemScreen);
        backCommand = new ProfileCommand("BACK", Command.BACK, 0);

        this.addItem(category);
        this.addCommand(backCommand);
        this.setCommandListener(this);
        this.setItemSelectListener(this);
        this.display.show(this);
    }

    public void onCommand(ProfileCommand command, SizeChangeListener source) {
        if (command == backCommand) {
            // Builds a new deal screen from the same shared deals, login and profile objects
            // rather than returning to an earlier instance.
            new DealsScreen("Deal Display", midlet, deals, loginInfo, userProfile);
        }
    }

    public void onItemSelected(Item item) {
        if (item == category) {
            // Example: picking "Shopping" gives index 3, so tid becomes "3".
            int index = category.getSelectedIndex();
            AppState.category = category.getItemString(index);
            tid = typeChoiceId[index];
            // a new search starts again at the first page, as a new location does
            AppState.dealOffset = 1;
            AppState.dealPosition = 0;
            // Each pick starts its own thread; the field keeps only the latest one.
            worker = new DealsSearchThread(this);
            worker.start();
        }
    }

    // the logged-in email is the uid of the search; a guest has none
    private void readStoredEmail() {
        try {
            RecordStoreHelper helper = new RecordStoreHelper();
            RecordStore recordStore = helper.openStore("Uahoy Login Email");
            Vector records = helper.readAllRecords(recordStore);
            // Only the first stored record is used; an empty store leaves uid as "".
            if (records.size() > 0) {
                uid = records.elementAt(0).toString();
            }
            helper.closeStore(recordStore);
        } catch (Exception e) {
            System.out.println("Exception--" + e);
        }
    }

    /**
     * The screen argument is not read; the value is the shared AppState.location.
     */
    static String getLocation(CategoryScreen3 screen) {
        return AppState.location;
    }

    static String getTid(CategoryScreen3 screen) {
        return screen.tid;
    }

    static String getUid(CategoryScreen3 screen) {
        return screen.uid;
    }

    static String getSessionId(CategoryScreen3 screen) {
        return screen.sessionId;
    }

    static String getDealsUrl(CategoryScreen3 screen) {
        return screen.dealsUrl;
    }

    /**
     * Returns the assigned value, as the assignment expression does.
     */
    static String setDealsUrl(CategoryScreen3 screen, String value) {
        return screen.dealsUrl = value;
    }

    static AppContext setDeals(CategoryScreen3 screen, AppContext value) {
        return screen.deals = value;
    }

    static UAHOY_MIDLET getMidlet(CategoryScreen3 screen) {
        return screen.midlet;
    }

    static AppContext getDeals(CategoryScreen3 screen) {
        return screen.deals;
    }

    static StringSettings getLoginInfo(CategoryScreen3 screen) {
        return screen.loginInfo;
    }

    static ProfileInfo getProfile(CategoryScreen3 screen) {
        return screen.userProfile;
    }

    static DisplayManager getDisplay(CategoryScreen3 screen) {
        return screen.display;
    }
}
