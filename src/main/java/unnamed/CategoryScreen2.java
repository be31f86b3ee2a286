/*
 * Shows a city picker and records the chosen city before opening the deal-entry screen. The
 * constructor builds the choice list from cityNames and adds a BACK command. It then registers
 * itself for command and item-select callbacks and shows itself at once. Selecting a city writes
 * its name and matching id into AppState, then constructs an AddDealScreen with the same midlet,
 * display, deals, login and profile objects; BACK constructs one too, without touching AppState.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

public class CategoryScreen2 extends BaseScreen implements CommandListener2,ItemSelectListener {
	private UAHOY_MIDLET midlet;
	private StringSettings loginInfo;
	private DisplayManager display;
	private AppContext deals;
	private ProfileInfo userProfile;
	private String[] cityNames
    											= { "Delhi",
    													"Noida", 
    													"Gurgaon", 
    													  "Ghaziabad", 
    												"Faridabad",
    											"Mumbai", "Kolkata", "Chennai", "Bangalore", 
    											"Jaipur", "Indore", "Pune", "Chandigarh",
    											"Hyderabad", "Bhubaneshwar", "Jammu",
    											"Goa", "Trivandrum","Agra","Ahmedabad",
    											"Surat", "Vadodara", "Guwahati","Udaipur",
    										"Others" };
    
    /**
     * Parallel to cityNames: both hold 25 entries, so one list index picks the same city in each,
     * e.g. index 0 pairs "Delhi" with "6" and index 24 pairs "Others" with "777".
     */
    private String[] cityIds
						= {    
				
		"6", "11", "7",  "213",
        "71","10","9","5", 
         "55","173",
		"125", "12", "4","58",
		"155", "87", "59", "120",
		"208", "2","63","54",
		"33", "177","777"};
    private CategoryChoice list;
	private ProfileCommand backCommand;

    public CategoryScreen2(String title, UAHOY_MIDLET midlet, DisplayManager display,
			AppContext deals, StringSettings loginInfo, ProfileInfo userProfile) {
		super(title,UiStyles.mainScreenChoice);
		this.midlet = midlet;
		this.display = display;
		this.deals = deals;
		this.loginInfo = loginInfo;
		this.userProfile = userProfile;
		 
		list = new CategoryChoice("Category", 1, cityNames, null,UiStyles.choiceItemScreen);
		backCommand = new ProfileCommand("BACK", 2, 0);
		append(list);
		addCommand(backCommand);
		setCommandListener(this);
		setItemSelectListener(this);
		display.show(this);
	}

	@Override
	public void onCommand(ProfileCommand command,
			SizeChangeListener displayable) {
		// Only this screen's own BACK command is handled; any other command does nothing.
		if (command == backCommand) {

			new AddDealScreen("Add New Deal", midlet, display,
					deals, loginInfo, userProfile);
		}

	}

	@Override
    public void onItemSelected(Item item) 
    {
      if (item == list) 
      {
    	 
    	   
    	int index = list.getSelectedIndex();
    
	// cityName gets the shown name and cityId the id at the same index.
	AppState.cityName = list.getItemString(index);

		// The index is used without a bounds check, so cityIds needs an entry at every position
		// cityNames has.
		AppState.cityId = cityIds[index];
	
		

				System.out.println("Constants Choice_Type" + AppState.cityName);

					new AddDealScreen("Add Deals", midlet, display,

							deals, loginInfo, userProfile);
					
					
					}
}
}
