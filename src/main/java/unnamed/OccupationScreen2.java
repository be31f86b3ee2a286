/*
 * Lets the user pick an occupation from an exclusive list during registration. A selection stores
 * the display name and its code in AppState, then builds a new RegistrationScreen. BACK builds the
 * same screen without changing AppState. The same midlet, display and context objects are passed
 * through, so registration continues with the same state.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

public class OccupationScreen2 extends BaseScreen implements
  CommandListener2, ItemSelectListener {

    private UAHOY_MIDLET midlet;
    private StringSettings loginInfo;
    private DisplayManager display;
    private AppContext deals;
    private ProfileInfo profile;

    /**
     * Parallel to occupationCodes, entry for entry; both have 11 entries. For example, "Engineer"
     * is at index 2 and maps to code "1".
     */
    static String[] occupations = {"Student", "Housewife", "Engineer", "Literary/Education", "Art/Music", "Management", "Accounts", "Marketing/Sales", "Business", "Health/Medicine", "Others"};
    static String[] occupationCodes = {"12", "13", "1", "2", "3", "4", "5", "6", "9", "11", "14"};
    private CategoryChoice occupationChoice;
    
    private ProfileCommand backCommand;

    public OccupationScreen2(String title, UAHOY_MIDLET midlet, DisplayManager display, AppContext deals, StringSettings loginInfo, ProfileInfo profile) {
        super(title, UiStyles.mainScreenChoice);

        this.midlet = midlet;
        this.display = display;
        this.deals = deals;
        this.loginInfo = loginInfo;
        this.profile = profile;

        occupationChoice = new CategoryChoice("Occupation",
                Choice.EXCLUSIVE, occupations, null, UiStyles.choiceItemScreen);

        backCommand = new ProfileCommand("BACK", Command.BACK, 0);

        addItem(occupationChoice);
        addCommand(backCommand);

        setCommandListener(this);
        setItemSelectListener(this);

        this.display.show(this);
    }

    public void onCommand(ProfileCommand command, SizeChangeListener screen) {
        if (command == backCommand) {
            new RegistrationScreen("User Registration", midlet, display, deals, loginInfo, profile);
        } 
    }

    public void onItemSelected(Item item) {
        if (item == occupationChoice) {
            // The name comes from the choice item and the code from the array at the same index,
            // so the two arrays must stay aligned.
            int index = occupationChoice.getSelectedIndex();
            AppState.occupationName = occupationChoice.getItemString(index);
            // Stored as the code for the registration data, separate from the display name above.
            AppState.occupationKey = occupationCodes[index];
            System.out.println("Constants Choice_Type" + AppState.occupationName);
            new RegistrationScreen("User Registration", midlet, display, deals, loginInfo, profile);
        }
    }
}
