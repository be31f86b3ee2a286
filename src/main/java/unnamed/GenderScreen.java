/*
 * Lets the user pick a gender from an exclusive two-entry list, then returns to a new
 * RegistrationScreen built with the same context objects. A pick is written into the shared
 * AppState before the registration screen is created, so that screen can read it. Back returns
 * without touching AppState.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

public class GenderScreen extends BaseScreen implements CommandListener2, ItemSelectListener {
    private UAHOY_MIDLET midlet;
    private StringSettings settingsStore;
    private DisplayManager client;
    private AppContext screenFactory;
    private ProfileInfo profile;
    private String[] genders;
    private CategoryChoice genderChoice;
    private ProfileCommand backCommand;

    public GenderScreen(String title, UAHOY_MIDLET midlet, DisplayManager client, AppContext screenFactory, StringSettings settingsStore, ProfileInfo profile) {
        super(title, UiStyles.mainScreenChoice);
        // The order matters because onItemSelected indexes this array with the choice's selected
        // index. It has to match the order of the choice's entries.
        this.genders = new String[]{"Male", "Female"};
        this.midlet = midlet;
        this.client = client;
        this.screenFactory = screenFactory;
        this.settingsStore = settingsStore;
        this.profile = profile;
        this.genderChoice = new CategoryChoice("Gender", Choice.EXCLUSIVE, this.genders, null, UiStyles.choiceItemScreen);
        this.backCommand = new ProfileCommand("BACK", Command.BACK, 0);
        append(this.genderChoice);
        addCommand(this.backCommand);
        setCommandListener(this);
        setItemSelectListener(this);
        this.client.show(this);
    }

    public void onCommand(ProfileCommand command, SizeChangeListener source) {
        if (command == this.backCommand) {
            new RegistrationScreen("User Registration", this.midlet, this.client, this.screenFactory, this.settingsStore, this.profile);
        }
    }

    public void onItemSelected(Item item) {
        if (item == this.genderChoice) {
            int index = this.genderChoice.getSelectedIndex();
            // chosenGender takes the displayed entry text, and genderName takes the array entry at
            // the same index. Since the labels are built from this array, both hold the same
            // string.
            AppState.chosenGender = this.genderChoice.getItemString(index);
            AppState.genderName = this.genders[index];
            System.out.println(new StringBuffer().append("Constants Choice_Type").append(AppState.chosenGender).toString());
            new RegistrationScreen("User Registration", this.midlet, this.client, this.screenFactory, this.settingsStore, this.profile);
        }
    }
}
