/*
 * Builds a registration form, keeps its entries across visits to the city, gender, occupation and
 * interest picker screens, checks them on submit and hands the values to a RegisterThread. The
 * constructor seeds the fields and earlier choices from the static AppState. handleAction copies
 * the current non-empty entries back into AppState before opening a picker, so any form built
 * later shows them again. onCommand checks the input, stores it in instance fields and starts the
 * worker, which reads the values through the static getters.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import java.util.Enumeration;
import javax.microedition.lcdui.AlertType;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.TextField;

public class RegistrationScreen extends BaseScreen implements CommandListener2, ActionListener, ItemSelectListener 
{
	private UAHOY_MIDLET midlet;
	private ProfileInfo profile;
	private StringSettings loginInfo;
	private AppContext deals;
	private DisplayManager display;
	/**
	 * Editable text fields, each prefilled from AppState when a value is stored there.
	 */
	private DateCommands emailField, mobileField, passwordField, confirmPasswordField, firstNameField, lastNameField;
	/**
	 * Choice items handled by onItemSelected; a selected index maps onto the key arrays below.
	 */
	private CategoryChoice cityChoice, genderChoice, occupationChoice, likeChoice;
	private DateItem dobField;
	private ProfileCommand backCommand, submitCommand;
	private Thread worker;

	/**
	 * Assigned on submit, except cityKey, genderValue and occupationKey, which come from AppState
	 * in the constructor or from onItemSelected; likes starts empty.
	 */
	private String email, mobile, password, confirmPassword, firstName, lastName, cityKey,
	genderValue, occupationKey, likes = "", dateString, day, year;
	private int month;
	/**
	 * One flag per interest key, filled by getSelectedFlags when the interest choice changes.
	 */
	private boolean[] likeSelected;
	
	/**
	 * Button-style items; selecting one runs handleAction, which opens the matching picker screen.
	 */
	private TextItem cityChooser,genderChooser,occupationChooser,likeChooser;
	private ProfileCommand citySelect,genderSelect,occupationSelect,likeSelect;
	
	/**
	 * Read-only items showing values chosen earlier; submit treats empty text in them as a missing
	 * choice.
	 */
	private DateCommands cityDisplay,genderDisplay,occupationDisplay, likeFields[];

	/**
	 * Index 0 is the "Select" placeholder, so cityNames[i] pairs with cityKeys[i - 1]: index 1,
	 * Delhi, gives key "6".
	 */
	private String[] cityNames = { "Select", "Delhi", "Noida", "Gurgaon", "Ghaziabad",
			"Faridabad", "Mumbai", "Kolkata", "Chennai", "Bangalore", "Jaipur",
			"Indore", "Pune", "Chandigarh", "Hyderabad", "Bhubaneshwar",
			"Jammu", "Goa", "Trivandrum", "Agra", "Ahmedabad", "Surat",
			"Vadodara", "Guwahati", "Udaipur", "Others" };
			
	/**
	 * Holds 25 keys, one for each real city name after the placeholder.
	 */
	private String[] cityKeys = { "6", "11", "7", "213", "71", "10", "9",
			"5", "55", "173", "125", "12", "4", "58", "155", "87", "59",
			"120", "208", "2", "63", "54", "33", "177", "777" };
			
	private String[] genderNames = { "Select", "Male", "Female" };
	
	/**
	 * Index 0 is a placeholder here too: index 2, Housewife, gives occupationKeys[1], which is
	 * "13".
	 */
	private String[] occupationNames = { "Select", "Student", "Housewife",
			"Engineer", "Literary/Education", "Art/Music", "Management",
			"Accounts", "Marketing/Sales", "Business", "Health/Medicine",
			"Others" };
			
	private String[] occupationKeys = { "12", "13", "1", "2", "3", "4", "5",
			"6", "9", "11", "14" };
			
	/**
	 * Same length as likeKeys and has no placeholder, so the indexes line up one to one.
	 */
	private String[] likeNames = { "Food", "Entertainment", "Shopping",
			"Beauty", "Nightlife", "Electronics", "Gift", "Books", "Fitness",
			"Travel", "Others" };
			
	private String[] likeKeys = { "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "10", "11" };

	public RegistrationScreen(String title, UAHOY_MIDLET midlet, DisplayManager display,
			AppContext deals, StringSettings loginInfo,
			ProfileInfo profile) {
		super(title, UiStyles.mainScreen4);
		this.midlet = midlet;
		this.display = display;
		this.deals = deals;
		this.loginInfo = loginInfo;
		this.profile = profile;

		likeSelected = new boolean[likeKeys.length];

		citySelect = new ProfileCommand("Select City", Command.OK, 1);
		genderSelect = new ProfileCommand("Select Gender", Command.OK, 1);
		likeSelect = new ProfileCommand("Select ILike", Command.OK, 1);
		occupationSelect = new ProfileCommand("Select Occupation", Command.OK, 1);
		
		// Choosers are shown as buttons (appearance 2) with left layout (1)
		if(AppState.cityName.length() == 0){			
			// The label reads "Choose City" while AppState has no city yet and "Change City" after
			// one is picked; both branches attach the same command and listener.
			cityChooser = new TextItem("","Choose City",2,UiStyles.stringItemStyleAddDealButton);				
			 cityChooser.addCommand(citySelect);	       
		     cityChooser.setListener(this);
			 cityChooser.setLayout(1);
		}else{
			cityChooser = new TextItem("","Change City",2,UiStyles.stringItemStyleAddDealButton);				
			 cityChooser.addCommand(citySelect);	       
		     cityChooser.setListener(this);
			cityChooser.setLayout(1);			
		}
		
		// Gender, occupation and interests follow the same Choose/Change rule, based on their
		// AppState values.
		if(AppState.genderName.length() == 0){			
			genderChooser = new TextItem("","Choose Gender",2,UiStyles.stringItemStyleAddDealButton);				
			 genderChooser.addCommand(genderSelect);	       
		     genderChooser.setListener(this);
			 genderChooser.setLayout(1);
		}else{
			 genderChooser = new TextItem("","Change Gender",2,UiStyles.stringItemStyleAddDealButton);				
			 genderChooser.addCommand(genderSelect);	       
		     genderChooser.setListener(this);
			 genderChooser.setLayout(1);			
		}		 
		
		if(AppState.occupationName.length() == 0){			
			occupationChooser = new TextItem("","Choose Occupation",2,UiStyles.stringItemStyleAddDealButton);				
			 occupationChooser.addCommand(occupationSelect);	       
		     occupationChooser.setListener(this);
			 occupationChooser.setLayout(1);
		}else{
			occupationChooser = new TextItem("","Change Occupation",2,UiStyles.stringItemStyleAddDealButton);				
			 occupationChooser.addCommand(occupationSelect);	       
		     occupationChooser.setListener(this);
			occupationChooser.setLayout(1);			
		}		
		
		if(AppState.interestIds.length() == 0){			
			likeChooser = new TextItem("","Choose ILike",2,UiStyles.stringItemStyleAddDealButton);				
			 likeChooser.addCommand(likeSelect);	       
		     likeChooser.setListener(this);
			 likeChooser.setLayout(1);
		}else{
			likeChooser = new TextItem("","Change ILike",2,UiStyles.stringItemStyleAddDealButton);				
			 likeChooser.addCommand(likeSelect);	       
		     likeChooser.setListener(this);
			 likeChooser.setLayout(1);			
		}		
		
		// Shows the stored names; an empty AppState value leaves these empty, so the submit check
		// fails until a choice is made.
		cityDisplay= new DateCommands(null,AppState.cityName,100,TextField.UNEDITABLE,UiStyles.textFieldMandatory1);
		genderDisplay= new DateCommands(null,AppState.genderName,100,TextField.UNEDITABLE,UiStyles.textFieldMandatory1);
		occupationDisplay= new DateCommands(null,AppState.occupationName,100,TextField.UNEDITABLE,UiStyles.textFieldMandatory1);
		
		int width = getItemWidth();
		System.out.println("Width" + width);
		// Each text field is filled only when AppState holds a non-empty value, so a new form
		// opens blank.
		emailField = new DateCommands("Email", "", width, TextField.ANY,UiStyles.textFieldMandatory1);		
		if(AppState.email.length()>0)
			emailField.setText(AppState.email);
		

		mobileField = new DateCommands("Mobile", "", width, TextField.PHONENUMBER,UiStyles.textFieldMandatory1);
		if(AppState.mobile.length()>0)
			mobileField.setText(AppState.mobile);

		passwordField = new DateCommands("Password", "", width, TextField.PASSWORD,UiStyles.textFieldMandatory1);
		if(AppState.password.length()>0)
			passwordField.setText(AppState.password);		

		confirmPasswordField = new DateCommands("Confirm Password", "", width,
				TextField.PASSWORD,UiStyles.textFieldMandatory1);
		if(AppState.confirmPassword.length()>0)
			confirmPasswordField.setText(AppState.confirmPassword);

		firstNameField = new DateCommands("First Name", "", width, TextField.ANY,UiStyles.textFieldMandatory1);		
		if(AppState.firstName.length()>0)
			firstNameField.setText(AppState.firstName);

		lastNameField = new DateCommands("Last Name", "", width, TextField.ANY,UiStyles.textFieldMandatory1);
		if(AppState.lastName.length()>0)
			lastNameField.setText(AppState.lastName);

		cityChoice = new CategoryChoice("City", Choice.POPUP, cityNames,
				null, UiStyles.choiceItemStyle2);

		genderChoice = new CategoryChoice("Gender", Choice.POPUP,
				genderNames, null,UiStyles.choiceItemStyle2);

		dobField = new DateItem("DOB",DateField.DATE, UiStyles.dateStyle);		
		// The birth date is restored only when one was saved earlier.
		if(AppState.dob != null){
			dobField.setDate(AppState.dob);
		}

		occupationChoice = new CategoryChoice("Occupation", Choice.POPUP,
				occupationNames, null, UiStyles.choiceItemStyle2);

		likeChoice = new CategoryChoice("I Like", Choice.MULTIPLE, likeNames,
				null,UiStyles.choiceItemStyleMultiple);
		System.out.println("**");

		backCommand = new ProfileCommand("BACK", Command.BACK, 0);

		submitCommand = new ProfileCommand("Submit", Command.OK, 2);
		System.out.println("**");

		addItem(emailField);
		addItem(mobileField);
		System.out.println("***");
		addItem(passwordField);
		addItem(confirmPasswordField);
		System.out.println("****");
		addItem(firstNameField);
		addItem(lastNameField);
		System.out.println("*****");
		
		addItem(cityChooser);
		// A display item is added right after its chooser only when a value exists, and the
		// matching key is seeded from AppState so a submit sees the earlier choice.
		if(AppState.cityName.length()>0){
			cityKey = AppState.cityKey;
			addItem(cityDisplay);
		}
		
		addItem(genderChooser);
		if(AppState.genderName.length()>0){
			genderValue = AppState.genderName;
			addItem(genderDisplay);
		}

		System.out.println("******");
		
		addItem(dobField);
		
		addItem(occupationChooser);
		if(AppState.occupationName.length()>0){
			occupationKey = AppState.occupationKey;
			addItem(occupationDisplay);
		}

		addItem(likeChooser);
		// Adds one read-only item for each interest listed in AppState.selectedInterests.
		if(AppState.interestIds.length()>0){
			likeFields = new DateCommands[likeNames.length];
			for(int i=0;i<AppState.selectedInterests.size();i++){			
				likeFields[i] = new DateCommands(null, AppState.selectedInterests.elementAt(i).toString(), 100, TextField.UNEDITABLE,UiStyles.textFieldMandatory1);				
				addItem(likeFields[i]);
			}
		}
					
		addCommand(backCommand);
		addCommand(submitCommand);

		// Listeners are registered before the screen is shown.
		setItemSelectListener(this);
		setCommandListener(this);
		this.display.show(this);
	}

	/**
	 * Back builds a LoginScreen from the same shared objects; Submit runs the checks in order
	 * (empty fields, mobile length, password length, password match), and each failure shows an
	 * alert and stops.
	 */
	public void onCommand(ProfileCommand command,
			SizeChangeListener sizeChangeListener) {

		if (command == backCommand) {
			new LoginScreen("Dealhub-Login", midlet, deals, loginInfo,
					profile);
		}

		if (command == submitCommand) {
			// Mobile is not in this list, but an empty mobile fails the length check below.
			if(emailField.getText().length() == 0 ||
				passwordField.getText().length() == 0 ||
				confirmPasswordField.getText().length() == 0 || 
				firstNameField.getText().length() == 0 || 
				lastNameField.getText().length() == 0 ||
				cityDisplay.getText().length() == 0 ||
				genderDisplay.getText().length() == 0 ||
				dobField.getDate() == null ||
				occupationDisplay.getText().length() == 0  ||
				AppState.interestIds.length() == 0){
				
				TimedMessageAlert alert = new TimedMessageAlert("Message", "One Or More Fields Are Left Empty.", null, AlertType.ERROR);    	    	
                display.show(alert, this);
				
			}else {	
				String confirmPassword, password;
				password = passwordField.getText();
				confirmPassword = confirmPasswordField.getText();
				String mobile = mobileField.getText();
				// Only lengths 10, 11 and 13 pass; a 12-character number is rejected and the
				// method returns at once.
				if((mobile.length() == 10 || mobile.length() == 11 || mobile.length() == 13)){
					
				}else{
					TimedMessageAlert alert = new TimedMessageAlert(
						     "Error","Invalid Mobile number ! Valid Format 1)8130****** 2)08130****** 3)+919130******* .",null,AlertType.WARNING);		         
	                display.show(alert, this);
	                return;
				}
				
				// The password needs at least five characters, so "abcd" is rejected.
				if(password.length() > 4){			
					if (password.equals(confirmPassword)) {
						
						if(mobile.length() < 10 && mobile.length() > 11 ){
							TimedMessageAlert alert = new TimedMessageAlert(
								     "Error","Invalid Mobile number ! Valid Format 1)8130****** 2)08130****** 3)+919130******* .",null,AlertType.ERROR);		         
				    		display.show(alert, this);
							return;
						}else{
							likes = AppState.interestIds;
							System.out.println("ILike" + likes);
							
							email = emailField.getText();
							this.mobile = mobileField.getText();
							this.password = passwordField.getText();
							this.confirmPassword = confirmPasswordField.getText();
							firstName = firstNameField.getText();
							lastName = lastNameField.getText();
							// formatDate also sets the day, month and year fields that the
							// birth-date getters return.
							dateString = formatDate(dobField.getDate().toString());
							System.out.println("Date" + dobField.getDate());

							 // Runs only after every value is assigned, because the thread reads
							 // them through the static getters.
							 startWorker(this);	    				    						    			

							
						}
					} else {
						TimedMessageAlert alert = new TimedMessageAlert(
							     "Error","The passwords you entered do not match.",null,AlertType.ERROR);		         
			    		display.show(alert, this);
					}
				}else{
					
					TimedMessageAlert alert = new TimedMessageAlert(
						     "Error","password length should be greater than 4 characters.",null,AlertType.ERROR);		         
				    display.show(alert, this);
						
					}	
			}

		}
	}

	/**
	 * Selecting index 0, the placeholder, shows an alert and leaves the earlier key or value
	 * unchanged.
	 */
	public void onItemSelected(Item item) {

		if (cityChoice == item) {
			if (cityChoice.getSelectedIndex() != 0) {
				int index = cityChoice.getSelectedIndex();
				System.out.println("City==>" + cityChoice.getItemString(index));
				System.out.println("CityKey==>" + cityKeys[index - 1]);
				// Shifts by one past the placeholder; for example, index 25, Others, gives
				// cityKeys[24], "777".
				cityKey = cityKeys[index - 1];
			} else {
				TimedMessageAlert alert = new TimedMessageAlert(
						"Empty Field.", "City Not Selected.", null,
						AlertType.ERROR);
				display.show(alert, this);
			}
		}

		if (genderChoice == item) {
			if (genderChoice.getSelectedIndex() != 0) {
				int index = genderChoice.getSelectedIndex();
				genderValue = genderChoice.getItemString(index);
			} else {
				TimedMessageAlert alert = new TimedMessageAlert(
						"Empty Field.", "Gender Not Selected.", null,
						AlertType.ERROR);
				display.show(alert, this);
			}

		}

		if (occupationChoice == item) {
			if (occupationChoice.getSelectedIndex() != 0) {
				int index = occupationChoice.getSelectedIndex();
				System.out.println("Occupation===>" + occupationChoice.getItemString(index));
				System.out.println("Occupation Key===>" + occupationKeys[index - 1]);
				occupationKey = occupationKeys[index - 1];
			} else {
				TimedMessageAlert alert = new TimedMessageAlert(
						"Empty Field.", "Occupation Not Selected.", null,
						AlertType.ERROR);
				display.show(alert, this);
			}
		}

		if (likeChoice == item) {
			// Copies the current check state of every interest into likeSelected.
			likeChoice.getSelectedFlags(likeSelected);
		}
	}

	// Turns a Date.toString() value ("EEE MMM dd HH:mm:ss zzz yyyy") into "yyyy-M-dd"
	private String formatDate(String date) {
		// An empty input returns an empty string and leaves day, month and year untouched.
		String formatted = "";
		if (!date.equals("")) {
			DelimitedSplitter ds = new DelimitedSplitter(date, " ");

			Enumeration enumT = ds.tokens.elements();
			if (enumT.hasMoreElements()) {

				// Skips the weekday token; the next two tokens are the month name and the day.
				enumT.nextElement();
				String monthName = (String) enumT.nextElement();
				day = (String) enumT.nextElement();
				// Skips the time and zone tokens; the sixth token is the year.
				enumT.nextElement();
				enumT.nextElement();

				year = (String) enumT.nextElement();
				
				// Stored in the field, so getBirthMonth returns it as well.
				month = monthNumber(monthName);

				formatted = year + "-" + month + "-" + day;
			  System.out.println("Date : " + date + "---" + formatted);				
			}
		}
		return formatted;
	}

	/**
	 * Compares ignoring case; "aug" gives 8, and any name that matches none gives 0.
	 */
	private int monthNumber(String month) {
		int monthNumber = 0;
		if (month.equalsIgnoreCase("Jan"))
			monthNumber = 1;
		if (month.equalsIgnoreCase("Feb"))
			monthNumber = 2;
		if (month.equalsIgnoreCase("Mar"))
			monthNumber = 3;
		if (month.equalsIgnoreCase("Apr"))
			monthNumber = 4;
		if (month.equalsIgnoreCase("May"))
			monthNumber = 5;
		if (month.equalsIgnoreCase("Jun"))
			monthNumber = 6;
		if (month.equalsIgnoreCase("Jul"))
			monthNumber = 7;
		if (month.equalsIgnoreCase("Oct"))
			monthNumber = 10;
		if (month.equalsIgnoreCase("Nov"))
			monthNumber = 11;
		if (month.equalsIgnoreCase("Dec"))
			monthNumber = 12;
		if (month.equalsIgnoreCase("Aug"))
			monthNumber = 8;
		if (month.equalsIgnoreCase("Sep"))
			monthNumber = 9;

		return monthNumber;
	}

	
	/**
	 * Each call makes a new RegisterThread and replaces the reference held in worker.
	 */
	public void startWorker(RegistrationScreen screen)
    {
		 this.worker = new RegisterThread(this,screen);
         this.worker.start();
    }	

	 /**
	  * Before opening a picker, saves each non-empty entry and the birth date to AppState so a
	  * later form can restore them; an emptied field leaves the older stored value in place.
	  */
	 public void handleAction(ProfileCommand cmd, Item item) {
			
			if (item == cityChooser) {
				
				if(emailField.getText().length() > 0){
					AppState.email = emailField.getText();
				}
				if(mobileField.getText().length() > 0){
					AppState.mobile = mobileField.getText();
				}
				if(passwordField.getText().length() > 0){
					AppState.password = passwordField.getText();			
				}
				if(confirmPasswordField.getText().length() > 0){
					AppState.confirmPassword = confirmPasswordField.getText();			
				}
				if(firstNameField.getText().length() > 0){
					AppState.firstName = firstNameField.getText();			
				}
				if(lastNameField.getText().length()>0){
					AppState.lastName = lastNameField.getText();						
				}
				if(dobField.getDate() != null){
					AppState.dob = dobField.getDate();						
				}
				new CityScreen("Choose City", midlet, display, deals, loginInfo,profile);				
			}else if (item == genderChooser) {
				if(emailField.getText().length() > 0){
					AppState.email = emailField.getText();
				}
				if(mobileField.getText().length() > 0){
					AppState.mobile = mobileField.getText();
				}
				if(passwordField.getText().length() > 0){
					AppState.password = passwordField.getText();			
				}
				if(confirmPasswordField.getText().length() > 0){
					AppState.confirmPassword = confirmPasswordField.getText();			
				}
				if(firstNameField.getText().length() > 0){
					AppState.firstName = firstNameField.getText();			
				}
				if(lastNameField.getText().length()>0){
					AppState.lastName = lastNameField.getText();						
				}
				if(dobField.getDate() != null){
					AppState.dob = dobField.getDate();						
				}
				new GenderScreen("Choose Gender", midlet, display, deals, loginInfo,profile);				
			}else if (item == occupationChooser) {
				if(emailField.getText().length() > 0){
					AppState.email = emailField.getText();
				}
				if(mobileField.getText().length() > 0){
					AppState.mobile = mobileField.getText();
				}
				if(passwordField.getText().length() > 0){
					AppState.password = passwordField.getText();			
				}
				if(confirmPasswordField.getText().length() > 0){
					AppState.confirmPassword = confirmPasswordField.getText();			
				}
				if(firstNameField.getText().length() > 0){
					AppState.firstName = firstNameField.getText();			
				}
				if(lastNameField.getText().length()>0){
					AppState.lastName = lastNameField.getText();						
				}
				if(dobField.getDate() != null){
					AppState.dob = dobField.getDate();						
				}
				new OccupationScreen2("Choose City", midlet, display, deals, loginInfo,profile);								
			}else if (item == likeChooser) {	
				// Cleared before the interest picker opens, unlike the other three branches.
				AppState.likeChanged = false;
				
				if(emailField.getText().length() > 0){
					AppState.email = emailField.getText();
				}
				if(mobileField.getText().length() > 0){
					AppState.mobile = mobileField.getText();
				}
				if(passwordField.getText().length() > 0){
					AppState.password = passwordField.getText();			
				}
				if(confirmPasswordField.getText().length() > 0){
					AppState.confirmPassword = confirmPasswordField.getText();			
				}
				if(firstNameField.getText().length() > 0){
					AppState.firstName = firstNameField.getText();			
				}
				if(lastNameField.getText().length()>0){
					AppState.lastName = lastNameField.getText();						
				}
				if(dobField.getDate() != null){
					AppState.dob = dobField.getDate();						
				}				
				
				new InterestsScreen2("Choose City", midlet, display, deals, loginInfo,profile);				
			}			
		}


	

	/**
	 * These static accessors return values set during submit; before a submit the string ones are
	 * null, except likes, which is empty, and the month is 0.
	 */
	static String getEmail(RegistrationScreen screen) {
        return screen.email;
    }

	static String getMobileNumber(RegistrationScreen screen) {
        return screen.mobile;
    }

	static String getPassword(RegistrationScreen screen) {
        return screen.password;
    }

	static String getFirstName(RegistrationScreen screen) {
        return screen.firstName;
    }

	static String getLastName(RegistrationScreen screen) {
        return screen.lastName;
    }

		
	static String getGender(RegistrationScreen screen) {
        return screen.genderValue;
    }

	/**
	 * Day, month and year come from formatDate, so they reflect the date as it was at the last
	 * submit.
	 */
	static String getBirthDay(RegistrationScreen screen) {
        return screen.day;
    }


	static int getBirthMonth(RegistrationScreen screen) {
        return screen.month;
    }

	static String getBirthYear(RegistrationScreen screen) {
        return screen.year;
    }	

	/**
	 * Holds the AppState.interestIds string copied at submit, not the likeSelected flags.
	 */
	static String getCategory(RegistrationScreen screen) {
        return screen.likes;
    }

	
	/**
	 * Returns the occupation key, not the occupation name.
	 */
	static String getOccupation(RegistrationScreen screen) {
        return screen.occupationKey;
    }

	
	/**
	 * The shared objects passed to the constructor, exposed so the worker can reach them.
	 */
	static UAHOY_MIDLET getMidlet(RegistrationScreen screen) {
        return screen.midlet;
    }

	
	static AppContext getDeals(RegistrationScreen screen) {
        return screen.deals;
    }
	
	
	static StringSettings getLoginInfo(RegistrationScreen screen) {
        return screen.loginInfo;
    }

	
	static ProfileInfo getProfile(RegistrationScreen screen) {
        return screen.profile;
    }	
	
	static DisplayManager getDisplay(RegistrationScreen screen) {
        return screen.display;
    }		
	
}
