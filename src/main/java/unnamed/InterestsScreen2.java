package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import java.util.Vector;
import javax.microedition.lcdui.AlertType;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

/**
 * Interests picker: a single multi-select list of categories. On OK the
 * chosen labels are translated into their numeric codes, stored in
 * `AppState.interestIds` as a comma-joined string, and the flow continues
 * to `RegistrationScreen`. `BACK` returns to `RegistrationScreen` as well.
 */
public class InterestsScreen2 extends BaseScreen implements CommandListener2,
		ItemSelectListener {

	private UAHOY_MIDLET midlet;
	private StringSettings store;
	private DisplayManager navigator;
	private AppContext session;
	private ProfileInfo settings;

	/** Selectable category labels. Order determines the code at
	 *  matching indices in `categoryCodes`. */
	private String[] categories = new String[]{"Food", "Entertainment", "Shopping", "Beauty", "Nightlife", "Electronics",
											   "Gift", "Books", "Fitness", "Travel", "Others"};

	/** Parallel numeric codes for `categories`; `onCommand` uses the pair
	 *  of arrays to rewrite the selection into `AppState.interestIds`. */
	private String[] categoryCodes = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
	private boolean[] selected;
	private CategoryChoice likeList;
	private ProfileCommand backButton;
	private ProfileCommand okButton;

	public InterestsScreen2(String title, UAHOY_MIDLET midlet, 
			DisplayManager navigator, AppContext session, StringSettings store, 
			ProfileInfo settings) {
		
		super(title, UiStyles.mainScreenChoice);
		this.midlet = midlet;
		this.navigator = navigator;
		this.session = session;
		this.store = store;
		this.settings = settings;
		// One flag per code, in the same order as `categories`; the loop below reads index i of
		// this array as label i of `likeList`.
		selected = new boolean[categoryCodes.length];
		
		likeList = new CategoryChoice("ILike", Choice.MULTIPLE, categories, null,
				UiStyles.choiceItemScreen);
		
		backButton = new ProfileCommand("BACK", Command.BACK, 1);
		
		okButton = new ProfileCommand("OK", Command.BACK, 1);
		
		likeList.setSelectedFlags(selected);
		append(likeList);
		addCommand(okButton);
		addCommand(backButton);
		setCommandListener(this);
		setItemSelectListener(this);
		navigator.show(this);
	}

	public void onCommand(ProfileCommand command, SizeChangeListener listener) {
		
		if (command == backButton) {
			new RegistrationScreen("User Registration", midlet, navigator, session,
					store, settings);
		}
		
		if (command == okButton) {
			// With nothing ticked, only an alert is shown and the screen stays open, so the code
			// string below is built only from at least one selection.
			if (likeList.getSelectedFlags(selected) == 0) {
				TimedMessageAlert alert=new TimedMessageAlert("Message", AppState.noSelectionMessage,
						null,
						AlertType.INFO);
				alert.setTimeout(1000);

				navigator.show(alert, this);

			} else {
			
				String interestCodes="";

				// A new Vector each time, so a second OK replaces the earlier choice instead of
				// adding to it.
				AppState.selectedInterests=new Vector<Object>();
				System.out.println("GetLength"+selected.length);

				if (selected.length>0) {
					for(int i=0;i<selected.length;i++){
						if(selected[i]==true) {
							System.out.println(likeList.getItemString(i));
							AppState.selectedInterests.addElement(likeList.getItemString(i));
						}
					}

				}

				// The outer loop runs over `categories`, so codes come out in list order, not pick
				// order: ticking Travel and then Food gives "1,10". Labels match ignoring case.
				for(int i=0;i<categories.length;i++){
					for(int j=0;j<AppState.selectedInterests.size();j++){
						if(AppState.selectedInterests.elementAt(j).toString().equalsIgnoreCase(categories[i])){
							interestCodes=interestCodes+categoryCodes[i]+",";
						}
					}
				}

				// drop the trailing comma
				AppState.interestIds=interestCodes.substring(0,interestCodes.length()-1 );
				System.out.println("Print Ilike"+AppState.interestIds);
				
		
			    new RegistrationScreen("User Registration", midlet,
						navigator, session, store, settings);
			}
		} 
	}

	public void onItemSelected(Item item) {
		if (likeList == item) {
			likeList.getSelectedFlags(selected);
		}
	}
}
