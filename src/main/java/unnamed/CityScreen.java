/*
 * Shows the profile's city names as one exclusive choice and goes back to a newly built
 * registration screen both on BACK and on a pick. A pick writes the name and the code found at the
 * same index of CityChoiceForm.cityCodes, so that array must stay parallel to cityNames. The
 * registration screen is rebuilt from the same shared objects this screen was given.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

/**
 * City list of the registration, with the cities and codes of the profile's CityChoiceForm.
 * Picking a city stores its name and code in AppState and returns to the registration screen,
 * which shows the name.
 */
public class CityScreen extends BaseScreen
		implements CommandListener2, ItemSelectListener {
	private UAHOY_MIDLET midlet;

	private StringSettings context;
	private DisplayManager session;
	private AppContext navigator;
	private ProfileInfo settings;
	private CategoryChoice cityList;
	private ProfileCommand backCommand;

	public CityScreen(String title, UAHOY_MIDLET midlet,
			DisplayManager sessionManager, AppContext navigator,
			StringSettings context, ProfileInfo settings) {

		super(title, UiStyles.mainScreen4);
		this.midlet = midlet;
		session = sessionManager;
		this.navigator = navigator;
		this.context = context;
		this.settings = settings;

		cityList = new CategoryChoice("City", Choice.EXCLUSIVE, CityChoiceForm.cityNames,
				null, UiStyles.choiceItemScreen);

		backCommand = new ProfileCommand("BACK", Command.BACK, 0);

		addItem(cityList);
		addCommand(backCommand);
		setCommandListener((CommandListener2) this);
		setItemSelectListener(this);
		session.show(this);

	}

	public void onCommand(ProfileCommand command, SizeChangeListener listener) {

		if (command == backCommand) {
			// BACK leaves AppState.cityName and cityKey as they were.
			new RegistrationScreen("User Registration", midlet, session,
					navigator, context, settings);
		}

	}

	public void onItemSelected(Item item) {
		if (item == cityList) {
			int currentIndex = cityList.getSelectedIndex();
			AppState.cityName = cityList.getItemString(currentIndex);
			// Example: picking the third name stores cityCodes[2] as the key.
			AppState.cityKey = CityChoiceForm.cityCodes[currentIndex];
			System.out.println("Constants Choice_Type" + AppState.cityName);
			new RegistrationScreen("User Registration", midlet, session,
					navigator, context, settings);

		}
	}
}
