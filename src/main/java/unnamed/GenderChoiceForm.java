/*
 * Shows an exclusive Male/Female list and stores the choice in AppState before constructing a
 * ChangeProfileScreen. BACK constructs the same screen without touching AppState. The constructor
 * registers this form as command and item-select listener and displays it through the session.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

public class GenderChoiceForm extends BaseScreen implements CommandListener2,
		ItemSelectListener {
	private UAHOY_MIDLET midlet;

	private StringSettings context;
	private DisplayManager session;
	private AppContext navigator;
	private ProfileInfo settings;
	/**
	 * The order fixes the indexes used on selection: index 0 is Male and index 1 is Female.
	 */
	private String genderNames[] = { "Male", "Female" };

	private CategoryChoice genderList;
	private ProfileCommand backCommand;

	public GenderChoiceForm(String title, UAHOY_MIDLET midlet,
			DisplayManager sessionManager, AppContext navigator,
			StringSettings context, ProfileInfo settings) {

		super(title, UiStyles.mainScreenChoice);
		this.midlet = midlet;
		session = sessionManager;
		this.navigator = navigator;
		this.context = context;
		this.settings = settings;

		genderList = new CategoryChoice("Gender", Choice.EXCLUSIVE,
				genderNames, null, UiStyles.choiceItemScreen);
		backCommand = new ProfileCommand("BACK", Command.BACK, 0);

		addItem(genderList);
		addCommand(backCommand);
		setCommandListener((CommandListener2) this);
		setItemSelectListener(this);
		session.show(this);

	}

	public void onCommand(ProfileCommand command, SizeChangeListener listener) {

		if (command == backCommand) {
			new ChangeProfileScreen("Change ProfileInfo", midlet, session,
					navigator, context, settings);
		}

	}

	public void onItemSelected(Item item) {
		if (item == genderList) {
			int currentIndex = genderList.getSelectedIndex();
			AppState.gender = genderList.getItemString(currentIndex);
			// genderCode receives the label itself rather than a separate code, so choosing index
			// 1 sets both gender and genderCode to "Female".
			AppState.genderCode = genderNames[currentIndex];
			System.out.println("Constants Choice_Type" + AppState.gender);
			new ChangeProfileScreen("Change ProfileInfo", midlet, session,
					navigator, context, settings);

		}
	}

}
