package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

public class GenderChoiceForm extends BaseScreen implements CommandListener2,
		ItemSelectListener {
	private UAHOY_MIDLET midlet;

	private StringSettings context;
	private SessionManager session;
	private AppContext navigator;
	private Settings settings;
	/**
	 * The choice list is built from this array, so a selected index also indexes genderNames.
	 */
	private String genderNames[] = { "Male", "Female" };

	private CategoryChoice genderList;
	private Command2 backCommand;

	public GenderChoiceForm(String title, UAHOY_MIDLET midlet,
			SessionManager sessionManager, AppContext navigator,
			StringSettings context, Settings settings) {

		super(title, mainScreenChoice);
		this.midlet = midlet;
		session = sessionManager;
		this.navigator = navigator;
		this.context = context;
		this.settings = settings;

		genderList = new CategoryChoice("Gender", 1,
				genderNames, null, choiceItemScreen);
		backCommand = new Command2("BACK", 2, 0);

		addItem(genderList);
		setCommandListener((CommandListener2) this);
		setItemSelectListener(this);
		session.setSizeChangeListener(this);

	}

	public void onCommand(Command2 command, SizeChangeListener listener) {

		if (command == backCommand) {
			new ChangeProfileScreen("Change ProfileInfo", midlet, session,
					navigator, context, settings);
		}

	}

	/**
	 * The name and gender are stored in AppState, then the profile screen is rebuilt.
	 */
	public void onItemSelected(Item item) {
		if (item == genderList) {
			int currentIndex = genderList.getSelectedIndex();
			AppState.genderChoice = genderList.getString(currentIndex);
			AppState.genderName = genderNames[currentIndex];
			System.out.println("Constants Choice_Type" + AppState.genderChoice);
			new ChangeProfileScreen("Change ProfileInfo", midlet, session,
					navigator, context, settings);

		}
	}

}
