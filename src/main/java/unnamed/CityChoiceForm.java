/*
 * Shows an exclusive list of city names and records the user's pick in AppState as both a name and
 * a code. The constructor builds the list and a BACK command, registers itself for both command
 * and item-select callbacks, then displays itself through the session. Choosing a city or pressing
 * BACK both construct a ChangeProfileScreen with the same collaborators; only a selection changes
 * AppState.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

public class CityChoiceForm extends BaseScreen
		implements CommandListener2, ItemSelectListener {
	private UAHOY_MIDLET midlet;

	private StringSettings context;
	private DisplayManager session;
	private AppContext navigator;
	private ProfileInfo settings;
	/**
	 * Parallel to cityCodes: both hold 25 entries and share indexes, so a name added without a
	 * matching code makes selecting it throw an index error.
	 */
	static String cityNames[] = { "Delhi", "Noida", "Gurgaon", "Ghaziabad",
			"Faridabad", "Mumbai", "Kolkata", "Chennai", "Bangalore",
			"Jaipur", "Indore", "Pune", "Chandigarh", "Hyderabad",
			"Bhubaneshwar", "Jammu", "Goa", "Trivandrum", "Agra", "Ahmedabad",
			"Surat", "Vadodara", "Guwahati", "Udaipur", "Others" };
	static String cityCodes[] = { "6", "11", "7", "213", "71", "10", "9", "5",
			"55", "173", "125", "12", "4", "58", "155", "87", "59", "120",
			"208", "2", "63", "54", "33", "177", "777" };

	private CategoryChoice cityList;
	private ProfileCommand backCommand;

	public CityChoiceForm(String title, UAHOY_MIDLET midlet,
			DisplayManager session, AppContext navigator,
			StringSettings context, ProfileInfo settings) {

		super(title, UiStyles.mainScreen4);
		this.midlet = midlet;
		this.session = session;
		this.navigator = navigator;
		this.context = context;
		this.settings = settings;

		cityList = new CategoryChoice("City", Choice.EXCLUSIVE, cityNames,
				null, UiStyles.choiceItemScreen);

		backCommand = new ProfileCommand("BACK", Command.BACK, 0);

		addItem(cityList);
		addCommand(backCommand);
		setCommandListener(this);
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
		if (item == cityList) {
			int currentIndex = cityList.getSelectedIndex();
			AppState.city = cityList.getItemString(currentIndex);
			// The list index picks the code from the parallel array, so choosing the second entry,
			// Noida, stores code "11" alongside the name.
			AppState.cityCode = cityCodes[currentIndex];
			System.out.println("Constants Choice_Type" + AppState.city);
			new ChangeProfileScreen("Change ProfileInfo", midlet, session,
					navigator, context, settings);

		}
	}
}
