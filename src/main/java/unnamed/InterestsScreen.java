/*
 * Lets the user pick interest categories from a multiple-choice list and saves them as category
 * ids. OK with nothing checked shows a one-second alert and stays on this screen. Otherwise the
 * checked names go into AppState.selectedInterests, are mapped back to ids and stored as a
 * comma-separated AppState.categoryIds, and ChangeProfileScreen is opened. Back reopens
 * ChangeProfileScreen and leaves both shared values alone. selLocationChoices holds the checked
 * state shared by the item listener and the OK handler.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import java.util.Vector;
import javax.microedition.lcdui.AlertType;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

public class InterestsScreen extends BaseScreen implements CommandListener2, ItemSelectListener {
    private DisplayManager display;
	private UAHOY_MIDLET midlet;
	private AppContext navigator;
	private boolean[] selLocationChoices;
	/**
	 * Categories and CatId are parallel arrays: Categories[i] has the id CatId[i].
	 */
	private String[] Categories = {"Food","Entertainment","Shopping","Beauty","Nightlife","Electronics","Gift","Books","Fitness","Travel","Others"};
	private String[] CatId = {"1","2","3","4","5","6","7","8","9","10","11"};
	private ProfileCommand backCommand;
	private ProfileCommand yesCommand;
	private ProfileInfo session;
    private StringSettings profile;
	private CategoryChoice locationChoice;
	public InterestsScreen(String title, UAHOY_MIDLET midlet, DisplayManager display, AppContext navigator, StringSettings profile, ProfileInfo session) {
		super(title, UiStyles.mainScreenChoice);
		
		this.midlet = midlet;
		this.display = display;
		this.navigator = navigator;
		this.profile = profile;
		this.session = session;
		// A new boolean array starts all false, so the list opens with nothing checked.
		selLocationChoices = new boolean[CatId.length];

		locationChoice = new CategoryChoice("ILike", Choice.MULTIPLE, 
				Categories, null, UiStyles.choiceItemScreen);
		
		backCommand = new ProfileCommand("BACK", Command.BACK, 1);
		yesCommand = new ProfileCommand("OK", Command.BACK, 0);
		locationChoice.setSelectedFlags(selLocationChoices);
		addItem(locationChoice);
		addCommand(yesCommand);
		addCommand(backCommand);
		setCommandListener(this);
		setItemSelectListener(this);
		this.display.show(this);
	}

	
	public void onCommand(ProfileCommand command, SizeChangeListener source) {
		if (command == backCommand) {

			new ChangeProfileScreen("Change ProfileInfo",midlet,display,navigator,profile,session);
		}
		if (command == yesCommand) {
			// getSelectedFlags fills the array and returns how many are checked, so 0 means
			// nothing is selected.
			if(locationChoice.getSelectedFlags(selLocationChoices)==0)
			{
			TimedMessageAlert alert = new TimedMessageAlert(
					"Message",AppState.noSelectionMessage,
					null, AlertType.INFO);

			// 1000 ms timeout; passing this screen as the second argument returns to it after the
			// alert.
			alert.setTimeout(1000);
			display.show(alert, this);	
			}
			else
			{
				String catId ="";
			
				// A new Vector replaces any earlier selection instead of adding to it.
				AppState.selectedInterests = new Vector();
                System.out.println("GetLength" + selLocationChoices.length);
                
                	 if (selLocationChoices.length > 0) {
	            		for (int i = 0; i < selLocationChoices.length; ++i) {
	            		    if (selLocationChoices[i]==true) {
	            		    	System.out.println(locationChoice.getItemString(i));
	            		    	AppState.selectedInterests.addElement(locationChoice.getItemString(i));
	            		    }
	            		}
            	
            }
               // Map the selected category names to their ids as a comma-separated list
               for(int i=0;i<Categories.length;i++){
            	   // Ids come out in Categories order, not selection order: checking Books then
            	   // Food gives "1,8,".
            	   for(int j=0;j<AppState.selectedInterests.size();j++){
            		   if(AppState.selectedInterests.elementAt(j).toString().equalsIgnoreCase(Categories[i])){
            			   catId +=CatId[i] + ",";
            		   }
            	   }
               }
               // Drops the trailing comma, so "1,8," becomes "1,8".
               AppState.categoryIds=catId.substring(0, catId.length()-1); 
               
                System.out.println("Print Ilike"+AppState.categoryIds);
         
            				
				new ChangeProfileScreen("Change ProfileInfo",midlet,display,navigator,profile,session);
			  
			}
		}
	}	
	public void onItemSelected(Item item) {
			if (locationChoice == item) {
				// Keeps the flags current on each change; OK reads them again anyway.
				locationChoice.getSelectedFlags(selLocationChoices);

		}
	}
}
