/*
 * Builds and runs a form for entering a new deal. Type, category and city are picked on separate
 * screens, while value, description, merchant, location, phone and a validity date range are typed
 * in here. Entries pass through static AppState fields: handleAction saves the current inputs
 * there before opening a picker screen, and the constructor reads them back to prefill the form
 * and show the chosen type, category and city names. On Submit, onCommand checks that nothing is
 * empty and copies the inputs into private fields. It then loads the stored login email and token
 * from the record store and starts a SubmitThread that is handed this screen.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import java.util.Enumeration;
import java.util.Vector;
import javax.microedition.lcdui.AlertType;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public class AddDealScreen extends BaseScreen implements CommandListener2, ActionListener, ItemSelectListener
{

    private UAHOY_MIDLET midlet;
    private StringSettings session;
    private DisplayManager navigator;
    private AppContext dealCache;
    private ProfileInfo settingsStore;

    private CategoryChoice cityChoice;
    private CategoryChoice checkList;
    private CategoryChoice typeChoice;
    private DateCommands valueField;
    private DateCommands descriptionField;
    private DateCommands merchantField;
    private DateCommands locationField;
    private DateCommands phoneField;
    private DateCommands typeText;
    private DateCommands categoryText;
    private DateCommands cityText;
    private DateItem validToField;
    private DateItem validFromField;
    private ProfileCommand backCommand;
    private ProfileCommand submitCommand;
    private ProfileCommand typeSelector;
    private ProfileCommand categorySelector;
    private ProfileCommand citySelector;
    private Thread submitThread;
    private int monthNumber;
    private String dayText;
    private String yearText;
    private String typeId;
    private String categoryId;
    private String valueText;
    private String descriptionText;
    private String merchantName;
    private String cityId;
    private String locationText;
    private String phoneNumber;
    private String validToDate;
    private String validFromDate;
    private String email;
    private String tokenId;
    private boolean[] selectedFlags;
    private TextItem pressHint;
    private TextItem chooseTypeItem;
    private TextItem chooseCategoryItem;
    private TextItem chooseCityItem;
    
    /**
     * Parallel to cityCodes. Both arrays hold 26 entries, and the name at index i pairs with the
     * code at the same index, so adding or moving a city means editing both arrays together. Index
     * 0, "Select", is a placeholder that onItemSelected rejects.
     */
    private String[] cityNames = {
        "Select", "Delhi", "Noida", "Gurgaon", "Ghaziabad",
        "Faridabad", "Mumbai", "Kolkata", "Chennai",
        "Bangalore", "Jaipur", "Indore", "Pune", "Chandigarh",
        "Hyderabad", "Bhubaneshwar", "Jammu", "Goa", 
        "Trivandrum", "Agra", "Ahmedabad", "Surat",
        "Vadodara", "Guwahati", "Udaipur", "Others"
    };

    /**
     * Worked example: selecting index 2, "Noida", sets cityId to "11".
     */
    private String[] cityCodes = {
        "0", "6", "11", "7", "213", "71", "10", "9", "5", "55",
        "173", "125", "12", "4", "58", "155", "87", "59",
        "120", "208", "2", "63", "54", "33", "177", "777"
    };
    
    private String[] categoryNames = {
        "Select", "Food", "Entertainment", "Shopping", "Beauty",
        "Nightlife", "Electronics", "Gift", "Books", "Fitness",
        "Travel", "Others"
    };

    private String[] indexes = {
        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
        "10", "11"
    };
    
    private String[] offerTypes = {
        "Select", "FLAT Off on ALL", "FLAT Off on Selected",
        "UPTO Off on ALL", "UPTO Off on Selected",
        "BUY x & GET x", "BUY x & GET y", "Other"
    };

    public AddDealScreen(String title, UAHOY_MIDLET midlet, DisplayManager navigator, AppContext dealCache, StringSettings session, ProfileInfo settingsStore)
    {
        super(title, UiStyles.mainScreen4);
        this.midlet = midlet;
        this.navigator = navigator;
        this.dealCache = dealCache;
        this.session = session;
        this.settingsStore = settingsStore;
        System.out.println("Enter***********");
       
        // Holds one flag for each of the twelve indexes entries. It is filled by
        // checkList.getSelectedFlags when that item reports a selection.
        selectedFlags = new boolean[indexes.length];
        
        typeSelector = new ProfileCommand("Select Type", Command.OK, 1);
        categorySelector = new ProfileCommand("Select Category", Command.OK, 1);
        citySelector = new ProfileCommand("Select City", Command.OK, 1);
        pressHint = new TextItem("", "Press Call Button to Choose", 0, UiStyles.stringUserInfo);
        
        // The button label shows whether AppState already holds a type. AppState.typeName must be
        // non-null because length() is called on it. The type button is appended at once so it
        // heads the form, while the category and city buttons are only built here and are appended
        // further down.
        if (AppState.typeName.length() == 0){
        	chooseTypeItem = new TextItem("", "Choose Type", 2, UiStyles.stringItemStyleAddDealButton);
        	chooseTypeItem.setDefaultCommand(typeSelector);
        	chooseTypeItem.setListener(this);
        	chooseTypeItem.setLayout(1);
        	append(chooseTypeItem);
        }
        else{
        	chooseTypeItem = new TextItem("", "Change Type", 2, UiStyles.stringItemStyleAddDealButton);
        	chooseTypeItem.setDefaultCommand(typeSelector);
        	chooseTypeItem.setListener(this);
        	chooseTypeItem.setLayout(1);
        	append(chooseTypeItem);
        }

        if (AppState.categoryName.length() == 0){
        	chooseCategoryItem = new TextItem("", "Choose Category", 2, UiStyles.stringItemStyleAddDealButton);
        	chooseCategoryItem.setDefaultCommand(categorySelector);
        	chooseCategoryItem.setListener(this);
        	chooseCategoryItem.setLayout(1);
        }
        else{
        	chooseCategoryItem = new TextItem("", "Change Category", 2, UiStyles.stringItemStyleAddDealButton);
        	chooseCategoryItem.setDefaultCommand(categorySelector);
        	chooseCategoryItem.setListener(this);
        	chooseCategoryItem.setLayout(1);
        }
        
        if (AppState.cityName.length() == 0){
        	chooseCityItem = new TextItem("", "Choose City", 2, UiStyles.stringItemStyleAddDealButton);
        	chooseCityItem.setDefaultCommand(citySelector);
        	chooseCityItem.setListener(this);
        	chooseCityItem.setLayout(1);
        }
        else{
        	chooseCityItem = new TextItem("", "Change City", 2, UiStyles.stringItemStyleAddDealButton);
        	chooseCityItem.setDefaultCommand(citySelector);
        	chooseCityItem.setListener(this);
        	chooseCityItem.setLayout(1);
        }
        
        // These read-only fields show the names picked on the selector screens. They are built
        // even when the name is empty, because onCommand validates their text whether or not they
        // were appended.
        typeText = new DateCommands(null, AppState.typeName, 100, TextField.UNEDITABLE, UiStyles.textFieldMandatory1);
        categoryText = new DateCommands(null, AppState.categoryName, 100, TextField.UNEDITABLE, UiStyles.textFieldMandatory1);
        cityText = new DateCommands("", AppState.cityName, 100, TextField.UNEDITABLE, UiStyles.textFieldMandatory1);
        
        // The id is copied only together with a non-empty name, so typeId stays null until a type
        // has been chosen. The same rule applies to categoryId and cityId further down.
        if (AppState.typeName.length() > 0){
        	System.out.println("Choice Type In Add Deals"+AppState.typeName);
        	this.typeId = AppState.typeId;
        	append(typeText);
        }
        // Each text field is prefilled from AppState when that value is non-empty. This lets input
        // saved by handleAction reappear when the screen is rebuilt after a picker.
        valueField = new DateCommands("Value", "", 100, TextField.ANY, UiStyles.textFieldMandatory1);
        if (AppState.value.length() > 0)
		{
			valueField.setText(AppState.value);
		}
        descriptionField = new DateCommands("Description", "", 100, TextField.ANY, UiStyles.textFieldMandatory1);
        if (AppState.description.length() > 0)
		{
			descriptionField.setText(AppState.description);
		}
        locationField = new DateCommands("Location", "", 100, TextField.ANY, UiStyles.textFieldMandatory1);
        if (AppState.dealLocation.length() > 0)
		{
			locationField.setText(AppState.dealLocation);
		}
        merchantField = new DateCommands("Merchant", "", 100, TextField.ANY, UiStyles.textFieldMandatory1);
        if (AppState.merchant.length() > 0)
		{
			merchantField.setText(AppState.merchant);
		}
        phoneField = new DateCommands("Phone Num", "", 100, TextField.PHONENUMBER, UiStyles.textFieldMandatory1);
        if (AppState.phone.length() > 0)
		{
			phoneField.setText(AppState.phone);
		}
        // A popup over cityNames; onItemSelected turns its selected index into a code from
        // cityCodes.
        cityChoice = new CategoryChoice("City", Choice.POPUP, cityNames, null, UiStyles.choiceItemStyle2);
        
        validToField = new DateItem("Valid To", DateField.DATE, UiStyles.dateStyle);
        // A null AppState date leaves the field unset, and onCommand then refuses to submit.
        if (AppState.validTo != null)
		{
        	validToField.setDate(AppState.validTo);
		}
        validFromField = new DateItem("Valid From", DateField.DATE, UiStyles.dateStyle);
        if (AppState.validFrom != null)
		{
        	validFromField.setDate(AppState.validFrom);
		}
        backCommand = new ProfileCommand("BACK", Command.BACK, 0);
        submitCommand = new ProfileCommand("Submit", Command.OK, 2);

        System.out.println("1*********");
        // Append order sets the on-screen order: type, category, value, description, merchant,
        // city, location, phone, then the from and to dates. Each chosen name appears directly
        // under its button.
        append(chooseCategoryItem);
        if (AppState.categoryName.length() > 0){
        	this.categoryId = AppState.categoryId;
        	append(categoryText);
        }
        System.out.println("2*********");
        append(valueField);
        System.out.println("3*********");
        append(descriptionField);
        System.out.println("4*********");
        append(merchantField);
        System.out.println("5*********");
        append(chooseCityItem);
        if (AppState.cityName.length() > 0){
        	this.cityId = AppState.cityId;
        	append(cityText);
        }
        System.out.println("6*********");
        append(locationField);
        System.out.println("7*********");
        System.out.println("8*********");
        append(phoneField);
        System.out.println("*************88");
        append(validFromField);
        System.out.println("9*********");
        append(validToField);
        System.out.println("10*********");
        // Commands and listeners are attached, and the screen is shown, only after every item
        // exists.
        addCommand(backCommand);
        addCommand(submitCommand);
        setItemSelectListener(this);
        setCommandListener(this);
        navigator.show(this);
    }

    /**
     * Back builds the account menu screen. Submit validates the form and, if every field is
     * filled, starts the background submission.
     */
    public void onCommand(ProfileCommand command, SizeChangeListener listener)
    {
        if (command == backCommand)
            new AccountMenuScreen("Settings", midlet, dealCache, session, settingsStore);
        
        if (command == submitCommand)	{
        	// All eight texts must be non-empty and both dates must be set. The type, category and
        	// city fields are read-only, so their checks pass only when those names came from
        	// AppState.
        	if (typeText.getText().length() == 0 || categoryText.getText().length() == 0 ||
        			valueField.getText().length() == 0 || descriptionField.getText().length() == 0 || 
        			merchantField.getText().length() == 0 || cityText.getText().length() == 0 ||
        			locationField.getText().length() == 0 || phoneField.getText().length() == 0 || 
        			validFromField.getDate() == null || validToField.getDate() == null){
        		// The error alert has a 1000 ms timeout and is shown with this screen passed
        		// alongside it.
        		TimedMessageAlert alert = new TimedMessageAlert("Message", "One Or More Fields Are Left Empty.",null, AlertType.ERROR);
                alert.setTimeout(1000);
                navigator.show(alert, this);
   			}
        	else{
                String value = "";
                // The values are copied into the fields that the static getters below return, so
                // they are fixed at the moment Submit was accepted.
                this.valueText = valueField.getText();
                this.descriptionText = descriptionField.getText();
                this.merchantName = merchantField.getText();
                this.locationText = locationField.getText();
                this.phoneNumber = phoneField.getText();
                // formatDate reduces the Date.toString() output to day-month-year text.
                this.validFromDate = formatDate(validFromField.getDate().toString());
                System.out.println("Date From"+this.validFromDate);
                this.validToDate = formatDate(validToField.getDate().toString());
                System.out.println("Date To"+this.validToDate);
                // Credentials are loaded first so that email and tokenId are set before
                // startSubmit launches the thread.
                loadStoredCredentials();
                startSubmit(this);
        	}
        	
        }
    }

    /**
     * Index 0 of each list is the "Select" placeholder. Choosing it shows a 1000 ms error alert
     * instead of recording a value.
     */
    public void onItemSelected(Item item)
    {
    	if (typeChoice == item) {
    		if (typeChoice.getSelectedIndex() != 0) {
    			int selectedIndex = typeChoice.getSelectedIndex();
        		System.out.println("Type==>"+typeChoice.getItemString(selectedIndex));
        		// typeId is the selected index itself; for example, index 3 gives "3".
        		this.typeId = String.valueOf(typeChoice.getSelectedIndex());
        		System.out.println("Type1"+this.typeId);
			}
    		else{
    			TimedMessageAlert alert = new TimedMessageAlert("Empty Field.", "Type Not Selected", null, AlertType.ERROR);
     	        alert.setTimeout(1000);
     	        navigator.show(alert, this);
    		}
		}
    	
        if(checkList == item)
            checkList.getSelectedFlags(selectedFlags);
        
        if (cityChoice == item) {
        	if (cityChoice.getSelectedIndex() != 0) {
				int selectedIndex = cityChoice.getSelectedIndex();
                // cityId comes from the parallel cityCodes array; for example, index 2 gives "11".
                this.cityId = cityCodes[selectedIndex];
                System.out.println("City1"+this.cityId);
			}
        	else{
        		TimedMessageAlert alert = new TimedMessageAlert("Empty Field.", "City Not Selected", null, AlertType.ERROR);
     	        alert.setTimeout(1000);
     	        navigator.show(alert, this);
        	}
		}
    }

    // Turns a Date.toString() value ("EEE MMM dd HH:mm:ss zzz yyyy") into "dd-M-yyyy"
    private String formatDate(String dateText)
    {
        String formatted = "";
        // An empty input string gives an empty result.
        if (!dateText.equals(""))
        {
            // The text is split on single spaces into weekday, month, day, time, zone and year.
            // The weekday, time and zone tokens are read and discarded. With fewer than six
            // tokens, nextElement throws NoSuchElementException.
            DelimitedSplitter stringtokenizer = new DelimitedSplitter(dateText, " ");
            Enumeration enumeration = stringtokenizer.tokens.elements();
            if (enumeration.hasMoreElements())
            {
                enumeration.nextElement();
                String monthName = (String)enumeration.nextElement();
                // dayText and yearText are kept exactly as tokenized, so a day such as "05" stays
                // zero-padded while the month becomes an unpadded number.
                dayText = (String)enumeration.nextElement();
                enumeration.nextElement();
                enumeration.nextElement();
                yearText = (String)enumeration.nextElement();
                monthNumber = parseMonth(monthName);
                // Worked example: month "Mar" and day "05" give "05-3-" followed by the year
                // token. An unrecognised month name puts 0 in the middle.
                formatted = (new StringBuffer()).append(dayText).append("-").append(monthNumber).append("-").append(yearText).toString();
                System.out.println((new StringBuffer()).append("Date : ").append(dateText).append("---").append(formatted).toString());
            }
        }
        return formatted;
    }

    /**
     * Matches three-letter English month abbreviations, ignoring case, to the numbers 1 to 12. The
     * names are distinct, so the order of the checks does not matter. Any other text returns 0.
     */
    private int parseMonth(String s)
    {
        int i = 0;
        if (s.equalsIgnoreCase("Jan"))
            i = 1;
        if (s.equalsIgnoreCase("Feb"))
            i = 2;
        if (s.equalsIgnoreCase("Mar"))
            i = 3;
        if (s.equalsIgnoreCase("Apr"))
            i = 4;
        if (s.equalsIgnoreCase("May"))
            i = 5;
        if (s.equalsIgnoreCase("Jun"))
            i = 6;
        if (s.equalsIgnoreCase("Jul"))
            i = 7;
        if (s.equalsIgnoreCase("Oct"))
            i = 10;
        if (s.equalsIgnoreCase("Nov"))
            i = 11;
        if (s.equalsIgnoreCase("Dec"))
            i = 12;
        if (s.equalsIgnoreCase("Aug"))
            i = 8;
        if (s.equalsIgnoreCase("Sep"))
            i = 9;
        return i;
    }

    /**
     * Replaces any earlier thread reference with a new SubmitThread. That thread receives both
     * this screen and the argument, which onCommand passes as this same screen.
     */
    public void startSubmit(AddDealScreen screen)
    {
        submitThread = new SubmitThread(this, screen);
        submitThread.start();
    }

    /**
     * Reads the first record of each of two named record stores into email and tokenId. A store
     * that is missing or empty leaves the matching field at its previous value, which is null on a
     * fresh screen.
     */
    public void loadStoredCredentials()
    {
        try
        {
            System.out.println("Enter Into GETRMSDATA");
            RecordStoreHelper recordstorehelper = new RecordStoreHelper();
            RecordStore recordstore = recordstorehelper.openStore("Uahoy Login Email");
            RecordStore recordstore1 = recordstorehelper.openStore("Uahoy Login TokenId");
            if (recordstore != null)
            {
                System.out.println("*************");
                Vector vector = recordstorehelper.readAllRecords(recordstore);
                if (vector.size() > 0)
                {
                    System.out.println((new StringBuffer()).append("Vector Size").append(vector.size()).toString());
                    System.out.println((new StringBuffer()).append("Elements").append(vector.elementAt(0)).toString());
                    System.out.println("&&&&&&&&&&&&&&&&7");
                    email = vector.elementAt(0).toString();
                    System.out.println((new StringBuffer()).append("Email : ").append(email).toString());
                }
            }
            if (recordstore1 != null)
            {
                Vector vector1 = recordstorehelper.readAllRecords(recordstore1);
                if (vector1.size() > 0)
                {
                    tokenId = vector1.elementAt(0).toString();
                    System.out.println("TokenId loaded");
                }
            }
            recordstorehelper.closeStore(recordstore);
            recordstorehelper.closeStore(recordstore1);
        }
        catch (Exception exception)
        {
            // Any exception is printed and then swallowed, so onCommand still starts the
            // submission with whatever email and tokenId hold.
            System.out.println((new StringBuffer()).append("Exception--").append(exception).toString());
        }
    }

	/**
	 * Each of the three picker buttons first saves the form into AppState and then constructs its
	 * picker screen, passing it the shared midlet, navigator and context objects.
	 */
	public void handleAction(ProfileCommand command, Item item) {
		if (item == chooseTypeItem) {
			// Only non-empty texts and non-null dates are written. Clearing a field therefore
			// leaves the older AppState value in place, and the constructor prefills it again on
			// the next rebuild.
			if (valueField.getText().length()>0) {
				AppState.value = valueField.getText();
			}
			if (typeText.getText().length()>0) {
				AppState.typeText = typeText.getText();
			}
			if (descriptionField.getText().length()>0) {
				AppState.description = descriptionField.getText();
			}
			if (merchantField.getText().length()>0) {
				AppState.merchant = merchantField.getText();
			}
			if (locationField.getText().length()>0) {
				AppState.dealLocation = locationField.getText();
			}
			if (phoneField.getText().length()>0) {
				AppState.phone = phoneField.getText();
			}
			if (validFromField.getDate() != null) {
				AppState.validFrom = validFromField.getDate();
			}
			if (validToField.getDate() != null) {
				AppState.validTo = validToField.getDate();
			}
			new DealTypeForm("Select Type", midlet, navigator, dealCache, session, settingsStore);
		}
		if (item == chooseCategoryItem) {
			if (valueField.getText().length()>0) {
				AppState.value = valueField.getText();
			}
			if (typeText.getText().length()>0) {
				AppState.typeText = typeText.getText();
			}
			if (descriptionField.getText().length()>0) {
				AppState.description = descriptionField.getText();
			}
			if (merchantField.getText().length()>0) {
				AppState.merchant = merchantField.getText();
			}
			if (locationField.getText().length()>0) {
				AppState.dealLocation = locationField.getText();
			}
			if (phoneField.getText().length()>0) {
				AppState.phone = phoneField.getText();
			}
			if (validFromField.getDate() != null) {
				AppState.validFrom = validFromField.getDate();
			}
			if (validToField.getDate() != null) {
				AppState.validTo = validToField.getDate();
			}
			new CategoryScreen("Select Category", midlet, navigator, dealCache, session, settingsStore);
		}
		if (item == chooseCityItem) {
			if (valueField.getText().length()>0) {
				AppState.value = valueField.getText();
			}
			if (typeText.getText().length()>0) {
				AppState.typeText = typeText.getText();
			}
			if (descriptionField.getText().length()>0) {
				AppState.description = descriptionField.getText();
			}
			if (merchantField.getText().length()>0) {
				AppState.merchant = merchantField.getText();
			}
			if (locationField.getText().length()>0) {
				AppState.dealLocation = locationField.getText();
			}
			if (phoneField.getText().length()>0) {
				AppState.phone = phoneField.getText();
			}
			if (validFromField.getDate() != null) {
				AppState.validFrom = validFromField.getDate();
			}
			if (validToField.getDate() != null) {
				AppState.validTo = validToField.getDate();
			}
			// The city button opens CategoryScreen2, which is also titled "Select Category".
			new CategoryScreen2("Select Category", midlet, navigator, dealCache, session, settingsStore);
		}
	}
	/**
	 * Package-level static accessors give other classes read access to this screen's private
	 * state. The submitted text and date fields stay null until onCommand accepts a Submit.
	 */
	static String getTypeId(AddDealScreen obj){
    	return obj.typeId;
    }
	
	static String getCategoryId(AddDealScreen obj){
    	return obj.categoryId;
    }

    static String getDescription(AddDealScreen adddealscreen)
    {
        return adddealscreen.descriptionText;
    }

    static String getValue(AddDealScreen adddealscreen)
    {
        return adddealscreen.valueText;
    }

    static String getMerchant(AddDealScreen adddealscreen)
    {
        return adddealscreen.merchantName;
    }

    static String getPhone(AddDealScreen adddealscreen)
    {
        return adddealscreen.phoneNumber;
    }

    static String getValidFromDate(AddDealScreen adddealscreen)
    {
        return adddealscreen.validFromDate;
    }

    static String getValidToDate(AddDealScreen adddealscreen)
    {
        return adddealscreen.validToDate;
    }

    static String getLocation(AddDealScreen adddealscreen)
    {
        return adddealscreen.locationText;
    }

    static String getCityId(AddDealScreen adddealscreen)
    {
        return adddealscreen.cityId;
    }

    static String getEmail(AddDealScreen adddealscreen)
    {
        return adddealscreen.email;
    }

    static String getTokenId(AddDealScreen adddealscreen)
    {
        return adddealscreen.tokenId;
    }

    static UAHOY_MIDLET getMidlet(AddDealScreen adddealscreen)
    {
        return adddealscreen.midlet;
    }

    static AppContext getDeals(AddDealScreen adddealscreen)
    {
        return adddealscreen.dealCache;
    }

    static StringSettings getLoginInfo(AddDealScreen adddealscreen)
    {
        return adddealscreen.session;
    }

    static ProfileInfo getProfile(AddDealScreen adddealscreen)
    {
        return adddealscreen.settingsStore;
    }

    static DisplayManager getDisplay(AddDealScreen adddealscreen)
    {
        return adddealscreen.navigator;
    }
}
