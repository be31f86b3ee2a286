package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

/**
 * Occupation list of the profile change, with the occupations and codes of the registration's
 * OccupationScreen2. Picking one stores its name and code in AppState and returns to the profile
 * change screen.
 */
public class OccupationScreen extends BaseScreen implements
  CommandListener2, ItemSelectListener {

    private UAHOY_MIDLET midlet;
    private StringSettings dealInfo;
    private DisplayManager navigator;
    private AppContext user;
    private ProfileInfo session;

    private CategoryChoice occupationChoice;

    private ProfileCommand backCommand;

    public OccupationScreen(String aTitle, UAHOY_MIDLET midlet, DisplayManager navigator, AppContext user, StringSettings dealInfo, ProfileInfo session) {
        super(aTitle, UiStyles.mainScreenChoice);

        this.midlet = midlet;
        this.navigator = navigator;
        this.user = user;
        this.dealInfo = dealInfo;
        this.session = session;

        occupationChoice = new CategoryChoice("Occupation",
                1, OccupationScreen2.occupations, null, UiStyles.choiceItemScreen);

        backCommand = new ProfileCommand("BACK", 2, 0);

        addItem(occupationChoice);
        addCommand(backCommand);

        setCommandListener((CommandListener2) this);
        setItemSelectListener((ItemSelectListener) this);

        this.navigator.show(this);
    }

    public void onCommand(ProfileCommand command, SizeChangeListener sizeList) {
        if (command == backCommand) {
            new ChangeProfileScreen("Change ProfileInfo", midlet, navigator, user, dealInfo, session);
        }
    }

    public void onItemSelected(Item item) {
        if (item == occupationChoice) {
            int index = occupationChoice.getSelectedIndex();
            AppState.occupation = occupationChoice.getItemString(index);
            AppState.occupationCode = OccupationScreen2.occupationCodes[index];
            System.out.println("Constants Choice_Type" + AppState.occupation);
            new ChangeProfileScreen("Change ProfileInfo", midlet, navigator, user, dealInfo, session);
        }
    }
}
