/*
 * Shows a four-entry account menu and carries out whichever entry is picked. The constructor
 * builds one TextItem per label, gives each the shared Select command and this screen as its
 * listener, then shows the screen. handleAction picks the action from the label at the picked
 * item's index. Changing profile info and logging out both call getRMSData first and then start a
 * worker thread with this screen, so TokenId is already set before the thread starts. The static
 * accessors let other classes in the package read this screen's private state.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.rms.RecordStore;

public class AccountMenuScreen extends BaseScreen implements CommandListener2, ActionListener{
    private StringSettings profile;
    private AppContext navigator;
	private ProfileCommand selectCommand;
	private ProfileCommand backCommand;
	private DisplayManager display ;
	private UAHOY_MIDLET midlet;
	private TextItem[] menuItems=null;
	private Thread worker;
	private ProfileInfo session;
	/**
	 * handleAction matches these exact strings (ignoring case), so renaming a label also means
	 * changing its comparison there.
	 */
	private String[] labels ={"Change Password","Change Profile info","Add Deals","Logout"}; 
	/**
	 * Set only by getRMSData; stays null if the store has no records or reading fails.
	 */
	private String TokenId;
	    
	
	public AccountMenuScreen(String title, UAHOY_MIDLET midlet, AppContext navigator, StringSettings profile, ProfileInfo session) {
		
		super(title, UiStyles.mainScreen6);
		
		this.navigator =navigator;
		this.profile = profile;
		this.session = session;
		this.midlet=midlet;
		System.out.println("--------");
		
		this.display = DisplayManager.getInstance(this.midlet);
		backCommand = new ProfileCommand("BACK", Command.EXIT, 0);
		selectCommand = new ProfileCommand("Select", Command.OK, 1);
		System.out.println("After CMD_CLIK");
		
		// Parallel to labels: menuItems[i] shows labels[i], and handleAction depends on this index
		// match.
		menuItems = new TextItem[labels.length];

		for (int i = 0; i<labels.length; i++) 
		{

			System.out.println("*");

			menuItems[i]=new TextItem("",labels[i].toString(),  3,UiStyles.stringItemStyleGenerateCoupon);
			System.out.println("**");

			menuItems[i].setDefaultCommand(selectCommand);
			System.out.println("***");
			menuItems[i].setListener(this);
			System.out.println("****");

			menuItems[i].setLayout(3);

			System.out.println("**");

			addItem(menuItems[i]);

		}
		System.out.println("********");

     addCommand(backCommand);
        this.setCommandListener(this);
	    display.show(this);

	}
	
	
	
	public void onCommand(ProfileCommand command, SizeChangeListener listener) {
		if (command == backCommand) {
			// These shared values are set before DealsScreen is constructed, so its constructor
			// already sees them.
			AppState.navigation=0;

			AppState.endIndex-=10;
			AppState.screenMode=1;
			new DealsScreen("Deal Display", midlet, navigator, profile, session);

		}
	}
	public void handleAction(ProfileCommand command, Item item) {
	    // Items are compared by identity; labels are distinct, so at most one branch below runs
	    // per selection.
	    for(int q=0;q<labels.length;q++){	
	    if (item==menuItems[q]){
	    	String label =labels[q].toString();
	    	System.out.println("---------------------------------- " + label );
	    	if(label.equalsIgnoreCase("Change Password")){
	    		new ChangePasswordScreen("UAHOY-Change Password",midlet,navigator,profile,session);
	    	}
	    	
	    	
	    	if(label.equalsIgnoreCase("Change Profile info")){
	    		
	    		    // All four flags are set before the token is read and the registration thread
	    		    // starts.
	    		    AppState.cityKnown =true;
	    		    AppState.genderKnown= true;
	    		    AppState.occupationKnown=true;
	    		    AppState.interestsKnown=true;
	    		    	
	    		    getRMSData();
	    		    RegisterProfile(this);
	    	}
	 
	    	
	    	if(label.equalsIgnoreCase("Add Deals")){
	    		// Every draft deal field is cleared so AddDealScreen opens empty; the two dates go
	    		// to null while the rest go to "".
	    		AppState.typeName="";
	    		AppState.description="";
	    		AppState.validFrom=null;
	    		AppState.validTo=null;
	    		AppState.typeText="";
	    		AppState.typeId="";
	    		AppState.categoryName="";
	    		AppState.categoryId="";
	    		AppState.cityName="";
	    		AppState.cityId="";
	    		AppState.value="";
	    		AppState.merchant="";
	    		AppState.dealLocation="";
	    		AppState.phone="";
	    		new AddDealScreen("Add New Deal",midlet,display,navigator,profile,session);
	    	}
	  if(label.equalsIgnoreCase("Logout")){
	    	AppState.logoutPending = true;
	    	getRMSData();
	    	Logout(this);
	    	
	    }
	
	  
	    }
	    
	}
	    }
	public void RegisterProfile(AccountMenuScreen screen) {
		
		
		// worker keeps only the latest thread; starting another replaces the reference but does
		// not stop the earlier one.
		worker = new RegisterProfileThread(this,screen);
		worker.start();
	}
	
	public void Logout(AccountMenuScreen screen) {
		
		
		worker = new LogoutThread( this, screen);
		worker.start();
	}
	
	// Reads the stored login token from the record store
	public void getRMSData(){
		
		
		
		try {
			System.out.println("Enter Into GETRMSDATA");
			RecordStore rs=null;
			RecordStoreHelper RS = new RecordStoreHelper();

			rs= RS.openStore("Uahoy Login TokenId");
			if (rs!=null)
				{
				System.out.println("*************");
				Vector v = RS.readRecords(rs);

				if (v.size() > 0) {
					System.out.println("Vector Size"+v.size());
					System.out.println("Elements" + "<hidden>");
					System.out.println("&&&&&&&&&&&&&&&&7");
					// Only the first record is used as the token; any later records are ignored.
					TokenId = v.elementAt(0).toString();
					System.out.println("TokenId : " + "<hidden>");
					
				}
				}
			RS.closeStore(rs);
		} catch (Exception e) {
			System.out.println("Exception--" +e);
		}}

	static String getTokenId(AccountMenuScreen screen) {
		return screen.TokenId;
	}

	static UAHOY_MIDLET getMidlet(AccountMenuScreen screen) {
		return screen.midlet;
	}

	static AppContext getDeals(AccountMenuScreen screen) {
		return screen.navigator;
	}

	static StringSettings getLoginInfo(AccountMenuScreen screen) {
		return screen.profile;
	}

	static ProfileInfo getProfile(AccountMenuScreen screen) {
		return screen.session;
	}

	static DisplayManager getDisplay(AccountMenuScreen screen) {
		return screen.display;
	}
}
