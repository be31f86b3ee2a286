/*
 * Lets the user pick an occupation for the profile change or go BACK, and both paths build a new
 * ChangeProfileScreen with the same midlet, display, deals, login info and profile. The
 * constructor adds the choice and the command, registers itself for both, then shows itself, so
 * constructing it is enough to put it on screen. A pick reaches the profile screen only through
 * AppState, not through the constructor arguments.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

/**
 * Occupation list of the profile change, with the occupations and codes of the registration's
 * OccupationScreen2. Picking one stores its name and code in AppState and returns to the profile
 * change screen.
 */
public class OccupationScreen extends BaseScreen implements
  CommandListener2, ItemSelectListener {

    private UAHOY_MIDLET midlet;
    private StringSettings loginInfo;
    private DisplayManager display;
    private AppContext deals;
    private ProfileInfo userProfile;

    private CategoryChoice occupationChoice;

    private ProfileCommand backCommand;

    public OccupationScreen(String title, UAHOY_MIDLET midlet, DisplayManager display, AppContext deals, StringSettings loginInfo, ProfileInfo userProfile) {
        super(title, UiStyles.mainScreenChoice);

        this.midlet = midlet;
        this.display = display;
        this.deals = deals;
        this.loginInfo = loginInfo;
        this.userProfile = userProfile;

        // The choice's indices are also used to look up OccupationScreen2.occupationCodes, so both
        // arrays must keep the same order and length.
        occupationChoice = new CategoryChoice("Occupation",
                Choice.EXCLUSIVE, OccupationScreen2.occupations, null, UiStyles.choiceItemScreen);

        backCommand = new ProfileCommand("BACK", Command.BACK, 0);

        addItem(occupationChoice);
        addCommand(backCommand);

        setCommandListener(this);
        setItemSelectListener(this);

        // Shown last, after both listeners are set.
        this.display.show(this);
    }

    public void onCommand(ProfileCommand command, SizeChangeListener source) {
        if (command == backCommand) {
            new ChangeProfileScreen("Change ProfileInfo", midlet, display, deals, loginInfo, userProfile);
        }
    }

    public void onItemSelected(Item item) {
        if (item == occupationChoice) {
            int index = occupationChoice.getSelectedIndex();
            // Picking the third entry, index 2, stores the name occupations[2] and the code
            // occupationCodes[2].
            AppState.occupation = occupationChoice.getItemString(index);
            AppState.occupationCode = OccupationScreen2.occupationCodes[index];
            System.out.println("Constants Choice_Type" + AppState.occupation);
            new ChangeProfileScreen("Change ProfileInfo", midlet, display, deals, loginInfo, userProfile);
        }
    }
}
