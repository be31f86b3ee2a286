/*
 * Edits a logged-in user's profile on a form screen. Email and mobile are shown read-only, first
 * and last name and date of birth can be edited, and city, gender, occupation and interests are
 * picked on separate screens opened from "Choose"/"Change" items. The constructor fills the form
 * from the ProfileInfo and from the static AppState, whose known-flags decide which of the two
 * supplies city, gender, occupation and interests. On Submit, onCommand validates the input, maps
 * choice indexes to ids, builds the interest id list and formats the birth date, then reads a
 * token from the record store and starts a TokenLoader thread. The static accessors at the end of
 * the class expose the values collected on submit. handleAction copies typed values into AppState
 * before it opens a sub-screen.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import javax.microedition.lcdui.AlertType;

import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Three listener roles share one object: onCommand handles the Back and Submit soft commands,
 * handleAction handles the default command of the Change items, and onItemSelected reacts to
 * choice changes.
 */
public class ChangeProfileScreen extends BaseScreen implements CommandListener2, ActionListener, ItemSelectListener {
	private static final String BACK_LABEL = "BACK";
	private static final String SIGN_UP_LABEL = "Submit";
	private UAHOY_MIDLET midlet;

	private StringSettings loginInfo;

	private DisplayManager display;
	private AppContext deals;

	private ProfileCommand backCommand;
	private DateCommands mobileField, emailField;
	private DateCommands firstNameField, lastNameField;
	private DateCommands cityField, genderField, occupationField;
	private DateItem dobField;

	private ProfileCommand submitCommand;
	private CategoryChoice cityChoice, genderChoice, occupationChoice, interestsChoice;
	private ProfileInfo userProfile;

	/**
	 * Holds the TokenLoader thread started by startWorker after a valid submit.
	 */
	private Thread worker;
	/**
	 * These values are filled only on submit or on a choice change, so they stay null until then.
	 */
	private String mobile, email, firstName, lastName, cityKey, genderValue;
	/**
	 * day and year are set as a side effect of formatDob, and iLikeKeys starts empty so an
	 * untouched screen yields an empty list.
	 */
	private String dob, day, year, occupationKey, iLikeKeys = "";
	/**
	 * Numeric month from monthNumber, 1 to 12, or 0 for an unknown name.
	 */
	private int month;
	/**
	 * One flag per interestsId entry. The constructor sets the flags from the profile and
	 * onItemSelected overwrites them from the multiple choice.
	 */
	private boolean[] interestSelected;
	private String tokenId;
	private TextItem pressCallItem, changeCityItem, changeGenderItem,
			changeOccupationItem, changeILikeItem;
	private ProfileCommand cityPrompt, genderPrompt, occupationPrompt, iLikePrompt;
	/**
	 * Sized to interest.length, but only the first selectedInterests.size() slots are filled.
	 */
	private DateCommands interests[];

	private String cityName[] = { "Select", "Delhi", "Noida", "Gurgaon",
			"Ghaziabad", "Faridabad", "Mumbai", "Kolkata", "Chennai",
			"Bangalore", "Jaipur", "Indore", "Pune", "Chandigarh", "Hyderabad",
			"Bhubaneshwar", "Jammu", "Goa", "Trivandrum", "Agra", "Ahmedabad",
			"Surat", "Vadodara", "Guwahati", "Udaipur", "Others", };

	// ids line up with cityName, skipping the leading "Select"
	private String citiesId[] = { "6", "11", "7", "213", "71", "10", "9", "5",
			"55", "173", "125", "12", "4", "58", "155", "87", "59", "120", "208",
			"2", "63", "54", "33", "177", "777"};

	/**
	 * Submit sends the chosen label itself, such as "Male", rather than an id.
	 */
	private String genderName[] = { "Select", "Male", "Female" };
	private String occupationName[] = { "Select", "Student", "Housewife",
			"Engineer", "Literary/Education", "Art/Music", "Management",
			"Accounts", "Marketing/Sales", "Business", "Health/Medicine",
			"Others" };

	// ids line up with occupationName, skipping the leading "Select"
	private String occupationId[] = { "12", "13", "1", "2", "3", "4", "5", "6",
			"9", "11", "14" };

	/**
	 * Parallel to interestsId: the label at index i has the id at index i.
	 */
	private String interest[] = { "Food", "Entertainment", "Shopping",
			"Beauty", "Nightlife", "Electronics", "Gift", "Books", "Fitness",
			"Travel", "Others" };

	private String interestsId[] = { "1", "2", "3", "4", "5", "6", "7", "8",
			"9", "10", "11" };

	/**
	 * Builds the whole form and shows it with display.show(this) at the end, so constructing the
	 * object is enough to navigate here.
	 */
	public ChangeProfileScreen(String title, UAHOY_MIDLET midlet, DisplayManager display,
			AppContext deals, StringSettings loginInfo, ProfileInfo userProfile) {
		super(title, UiStyles.mainScreen4);
		System.out.println("Enter Into ProfileChange");
		this.midlet = midlet;
		this.display = display;
		this.deals = deals;
		this.loginInfo = loginInfo;
		this.userProfile = userProfile;
		// One flag per interest id, all false until the profile or the choice sets them.
		interestSelected = new boolean[interestsId.length];

		// These prompts become default commands of the Change items; handleAction tells the items
		// apart by the item, not by these commands.
		cityPrompt = new ProfileCommand("Select City", 4, 1);
		genderPrompt = new ProfileCommand("Select Gender", 4, 1);
		iLikePrompt = new ProfileCommand("Select ILike", 4, 1);
		occupationPrompt = new ProfileCommand("Select Occupation", 4,
				1);

		// When a known-flag is set, the profile value replaces AppState's value. handleAction
		// clears the flag before opening a sub-screen, so any value placed in AppState meanwhile
		// is not overwritten here.
		if (AppState.cityKnown)
			AppState.city = userProfile.getCity();
		if (AppState.genderKnown)
			AppState.gender = userProfile.getGender();
		if (AppState.occupationKnown) {

			// occupationIndex returns a 1-based position that lines up with occupationName, where
			// 0 is "Select". For example, id "13" is second in occupationId, so the index is 2,
			// which gives "Housewife". An unknown id gives 11, which is "Others".
			AppState.occupation = occupationName[occupationIndex(userProfile
					.getOccupationId())];
			System.out.println("Print Occupation" + userProfile.getOccupationId());
		}
		// The label reads "Choose" when no value is held and "Change" otherwise; both open the
		// same city screen.
		if (AppState.city.length() == 0) {
			changeCityItem = new TextItem("", "Choose City",
					2, UiStyles.stringItemStyleAddDealButton);
			changeCityItem.setDefaultCommand(cityPrompt);
			changeCityItem.setListener(this);

			changeCityItem.setLayout(1);

		} else {
			changeCityItem = new TextItem("", "Change City",
					2, UiStyles.stringItemStyleAddDealButton);
			changeCityItem.setDefaultCommand(cityPrompt);
			changeCityItem.setListener(this);
			changeCityItem.setLayout(1);
		}
		if (AppState.gender.length() == 0) {
			changeGenderItem = new TextItem("", "Choose Gender",
					2, UiStyles.stringItemStyleAddDealButton);
			changeGenderItem.setDefaultCommand(genderPrompt);
			changeGenderItem.setListener(this);
			changeGenderItem.setLayout(1);

		} else {
			changeGenderItem = new TextItem("", "Change Gender",
					2, UiStyles.stringItemStyleAddDealButton);
			changeGenderItem.setDefaultCommand(genderPrompt);
			changeGenderItem.setListener(this);
			changeGenderItem.setLayout(1);
		}
		if (AppState.occupation.length() == 0) {
			changeOccupationItem = new TextItem("", "Choose Occupation",
					2, UiStyles.stringItemStyleAddDealButton);
			changeOccupationItem.setDefaultCommand(occupationPrompt);
			changeOccupationItem.setListener(this);
			changeOccupationItem.setLayout(1);

		} else {
			changeOccupationItem = new TextItem("", "Change Occupation",
					2, UiStyles.stringItemStyleAddDealButton);
			changeOccupationItem.setDefaultCommand(occupationPrompt);
			changeOccupationItem.setListener(this);
			changeOccupationItem.setLayout(1);
		}
		if (AppState.iLike.length() == 0) {
			changeILikeItem = new TextItem("", "Change ILike",
					2, UiStyles.stringItemStyleAddDealButton);
			changeILikeItem.setDefaultCommand(iLikePrompt);
			changeILikeItem.setListener(this);
			changeILikeItem.setLayout(1);

		} else {
			changeILikeItem = new TextItem("", "Change ILike",
					2, UiStyles.stringItemStyleAddDealButton);
			changeILikeItem.setDefaultCommand(iLikePrompt);
			changeILikeItem.setListener(this);
			changeILikeItem.setLayout(1);
		}
		pressCallItem = new TextItem("", "Press Call Button to Choose",
				0, UiStyles.stringUserInfo);
		// Read-only fields that show values picked on other screens; each is appended further down
		// only when its value is non-empty.
		cityField = new DateCommands(null, AppState.city,
				100, TextField.UNEDITABLE, UiStyles.textFieldMandatory1);
		genderField = new DateCommands(null, AppState.gender,
				100, TextField.UNEDITABLE, UiStyles.textFieldMandatory1);
		occupationField = new DateCommands(null,
				AppState.occupation, 100, TextField.UNEDITABLE, UiStyles.textFieldMandatory1);

		// Email and mobile are uneditable and get their text from the profile just below.
		emailField = new DateCommands("Email: ", "",
				100, TextField.UNEDITABLE, UiStyles.textFieldMandatory1);
		mobileField = new DateCommands("Mobile: ",
				"", 100, TextField.UNEDITABLE, UiStyles.textFieldMandatory1);
		firstNameField = new DateCommands("First Name: ", "",100, TextField.ANY,UiStyles.textFieldMandatory1);
		lastNameField = new DateCommands("Last Name: ", "",100,TextField.ANY,UiStyles.textFieldMandatory1);
		cityChoice = new CategoryChoice("City: ", 4,
				cityName, null,UiStyles.choiceItemStyle2);
		genderChoice = new CategoryChoice("Gender: ",
				4, genderName, null,UiStyles.choiceItemStyle2);
		dobField = new DateItem("DOB: ", 1,UiStyles.dateStyle);
		occupationChoice = new CategoryChoice("Occupation: ",
				4, occupationName, null,UiStyles.choiceItemStyle2);

		interestsChoice = new CategoryChoice("I Like: ", 2,
				interest, null,UiStyles.choiceItemStyleMultiple);

		emailField.setText(userProfile.getEmail());
		mobileField.setText(userProfile.getMobile());
		firstNameField.setText(userProfile.getFirstName());
		lastNameField.setText(userProfile.getLastName());
		System.out.println("****" + userProfile.getCity());
		// For example, a profile city of "Noida" selects index 2. A null city throws inside the
		// loop after one step and so selects 0, "Select".
		int cityIndex =cityIndex(userProfile.getCity());
		cityChoice.setSelected(cityIndex, true);
		int genderIndex =genderIndex(userProfile.getGender());
		genderChoice.setSelected(genderIndex, true);
		int occupationIndex=occupationIndex(userProfile.getOccupationId());
		occupationChoice.setSelected(occupationIndex, true);
		// Expects a year-month-day string such as "1990-07-15"; malformed input throws out of the
		// constructor because parseDate catches nothing.
		Date birthDate = parseDate(userProfile.getDob());
		System.out.println("Date" + birthDate.toString());
		dobField.setDate(birthDate);
		// Interest ids arrive as a comma-separated string, for example "2,5". Each matching token
		// adds the interest label ("Entertainment", "Nightlife") and sets its flag. The labels
		// follow interestsId order, not token order.
		if (AppState.interestsKnown) {
			String iLikeST = userProfile.getInterestIds();
			DelimitedSplitter list = new DelimitedSplitter(iLikeST, ",");
			Vector array = list.tokens;

			// The list is reset only when interests are known from the profile; otherwise the list
			// in AppState is kept as it is.
			AppState.selectedInterests = new Vector();
			
			for (int i = 0; i < interestsId.length; i++) {
				for (int j = 0; j < array.size(); j++) {
					if (array.elementAt(j).toString().equalsIgnoreCase(
							interestsId[i])) {
						AppState.selectedInterests.addElement(interest[i]);
						System.out.println("^^^^^^^^^^");
						interestSelected[i] = true;
						System.out.println("(((((((((((");
					}
				}

			}
		}
		System.out.println("<<<<<<<<<<<<<<<<");
		backCommand = new ProfileCommand(BACK_LABEL, 2,0);
		submitCommand = new ProfileCommand(SIGN_UP_LABEL, 4,2);

		// The append order fixes the form layout: email, mobile, names, city, gender, birth date,
		// occupation, then interests.
		append(emailField);
		append(mobileField);
		append(firstNameField);
		append(lastNameField);
		append(changeCityItem);
		if (AppState.city.length() > 0) {
			append(cityField);
		}
		
		append(changeGenderItem);
		if (AppState.gender.length() > 0) {
			append(genderField);

		}
		append(dobField);
		append(changeOccupationItem);
		if (AppState.occupation.length() > 0) {
			append(occupationField);
		}
		append(changeILikeItem);
		// Adds one read-only field per selected interest label.
		if (AppState.selectedInterests.size() > 0) {
			interests = new DateCommands[interest.length];
			for (int i = 0; i < AppState.selectedInterests.size(); i++) {
				interests[i] = new DateCommands(null,
						AppState.selectedInterests.elementAt(i).toString(),
						100, TextField.UNEDITABLE, UiStyles.textFieldMandatory1);

				append(interests[i]);
			}
		}

		addCommand(backCommand);
		addCommand(submitCommand);
		setItemSelectListener(this);
		setCommandListener(this);
		this.display.show(this);

	}

	/**
	 * Back only constructs the settings screen. Submit requires email, both names, a gender other
	 * than the "Select" placeholder and a date before it goes any further.
	 */
	public void onCommand(ProfileCommand c, SizeChangeListener parent) {
		if (c == backCommand) {
			new AccountMenuScreen("Settings", midlet, deals, loginInfo,
					userProfile);
		}
		if (c == submitCommand) {
			if (emailField.getText().length() != 0
					&& firstNameField.getText().length() != 0
					&& lastNameField.getText().length() != 0
					&& genderChoice.getSelectedIndex() != 0
					&& dobField.getDate() != null) {
				System.out.println("Enter into Else");
				
				String tempKey = "";

				System.out.println("Before If");
				String mobileNo = mobileField.getText();
				// Accepts a mobile number of 10, 11 or 13 characters, matching the three formats
				// in the message: plain digits, a leading 0, or a "+91" prefix.
				if (mobileNo.length() != 10 && mobileNo.length() != 11
						&& mobileNo.length() != 13) {
					TimedMessageAlert messageAlert = new TimedMessageAlert(
							"Error",
							"Invalid Mobile number ! Valid Format 1)8130****** 2)08130****** 3)+919130******* .",
							null, AlertType.WARNING);
					messageAlert.setTimeout(1000);
					display.show(messageAlert, this);
				} else {
					if(mobileNo.length() < 10 && mobileNo.length() > 11){
						TimedMessageAlert messageAlert = new TimedMessageAlert(
								"Error",
								"Invalid Mobile number ! Valid Format 1)8130****** 2)08130****** 3)+919130******* .",
								null, AlertType.ERROR);
						messageAlert.setTimeout(1000);
						display.show(messageAlert, this);
					} else {
						System.out.println("*");
						// Subtracting 1 skips the "Select" placeholder in cityName. A non-empty
						// AppState.cityCode takes precedence over the choice.
						int cityIndex = cityChoice.getSelectedIndex();
						cityKey = citiesId[cityIndex - 1];
						if(AppState.cityCode.length()>0)
							cityKey = AppState.cityCode;
						System.out.println("**");
						int genderIndex = genderChoice.getSelectedIndex();
						// The gender label is sent as is unless AppState.genderCode holds a value.
						genderValue = genderChoice.getItemString(genderIndex);
						if(AppState.genderCode.length()>0){
							genderValue = AppState.genderCode;
						}
						System.out.println("***");
						int occupationIndex = occupationChoice.getSelectedIndex();
						// Same offset as the city: occupation choice index n maps to
						// occupationId[n-1], unless AppState.occupationCode is set.
						occupationKey = occupationId[occupationIndex - 1];
						if(AppState.occupationCode.length()>0)
							occupationKey = AppState.occupationCode;
						System.out.println("****");
						System.out.println("GetLength"+interestSelected.length);
						// builds a comma separated list of the selected interest ids
						for (int i = 0; i < interest.length; i++) {
							// Ids follow the order of the interest array; for example, selected
							// "Books" and "Food" give "1,8,".
							for (int j = 0; j < AppState.selectedInterests.size(); j++) {
								if (AppState.selectedInterests.elementAt(j)
										.toString().equalsIgnoreCase(interest[i])) {

									tempKey = tempKey + interestsId[i] + ",";
								}
							}

						}
					}
					System.out.println("*****");
					// Drops the trailing comma, so "1,8," becomes "1,8"; an empty list stays
					// empty.
					iLikeKeys = tempKey.length() > 0 ? tempKey.substring(0, tempKey.length() - 1) : tempKey;
					System.out.println("ILike" + iLikeKeys);
					email = emailField.getText();
					mobile = mobileField.getText();
					firstName = firstNameField.getText();
					lastName = lastNameField.getText();
					// formatDob also sets the day, month and year fields read through getDay,
					// getMonth and getYear.
					dob = formatDob(dobField.getDate().toString());
					System.out.println("Date" + dobField.getDate());

					// The token is read before the thread starts, so tokenId is already set when
					// the worker can reach it through getTokenId.
					loadTokenId();
					startWorker(this);
				}
			} else {
				// The alert closes after one second and returns to this screen.
				TimedMessageAlert messageAlert = new TimedMessageAlert(
						"Message", "One Or More Fields Are Left Empty.", null,
						AlertType.ERROR);
				messageAlert.setTimeout(1000);
				display.show(messageAlert, this);

			}
		}
	}

	/**
	 * Each choice change updates its key at once. Picking the "Select" placeholder leaves the key
	 * unchanged and shows an alert.
	 */
	public void onItemSelected(Item item) {
		if (cityChoice == item) {
			if(cityChoice.getSelectedIndex()!= 0){			
			int index = cityChoice.getSelectedIndex();
			System.out.println("City==>"+ cityChoice.getItemString(index));
			System.out.println("CityKey==>" + citiesId[index - 1]);
			cityKey = citiesId[index - 1];
			}else{
				TimedMessageAlert errorMessageAlert = new TimedMessageAlert(
						"Empty Field.", "City Not Selected.", null,
						AlertType.ERROR);

				errorMessageAlert.setTimeout(1000);
				display.show(errorMessageAlert, this);
			}
		}
		if (genderChoice == item) {
			if(genderChoice.getSelectedIndex()!= 0){
			int index = genderChoice.getSelectedIndex();
			genderValue = genderChoice.getItemString(index);
			}else{
				TimedMessageAlert errorMessageAlert = new TimedMessageAlert(
						"Empty Field.", "Gender Not Selected.", null,
						AlertType.ERROR);

				errorMessageAlert.setTimeout(1000);
				display.show(errorMessageAlert, this);
			}
		}
		if (occupationChoice == item) {
			if(occupationChoice.getSelectedIndex()!= 0){
			int index = occupationChoice.getSelectedIndex();
			System.out.println("Occupation===>"+ occupationChoice.getItemString(index));
			System.out.println("Occupation Key===>" + occupationId[index - 1]);
			occupationKey = occupationId[index - 1];

		}else{
			TimedMessageAlert errorMessageAlert = new TimedMessageAlert(
					"Empty Field.", "Occupation Not Selected.", null,
					AlertType.ERROR);

			errorMessageAlert.setTimeout(1000);
			display.show(errorMessageAlert, this);
		}
		}
		if (interestsChoice == item) {
			// Copies the current checked state of all interests into interestSelected.
			interestsChoice.getSelectedFlags(interestSelected);
		}
	}

	/**
	 * Returns the index of the first cityName that the given city starts with. For example, "Delhi
	 * NCR" gives 1. No match gives cityName.length - 1 (25, "Others"), and null gives 0.
	 */
	public int cityIndex(String city) {
		int i = 0;

		try {
			for (int s = 0; s < cityName.length; s++) {
				i++;
				if (city.startsWith(cityName[s])) {
					System.out.println("Enter into If loop" + i);
					break;
				}

			}
		} catch (Exception e) {
			System.out.println("Exception in City" + e);
		}
		System.out.println("Index" + i);
		return i - 1;
	}

	/**
	 * Case-insensitive exact match against genderName. For example, "female" gives 2. A value
	 * matching nothing runs the loop to its end and yields the last index.
	 */
	public int genderIndex(String gender) {
		int j = 0;
		try {
			for (int a = 0; a < genderName.length; a++) {
				j++;
				if (gender.equalsIgnoreCase(genderName[a])) {

					break;
				}
			}

		} catch (Exception e) {
			System.out.println("Exception in Gender" + e);
		}
		return j - 1;

	}

	/**
	 * Unlike the other two lookups, this one returns the 1-based position of the matching id,
	 * because occupationName has the extra "Select" entry at 0. A missing id returns
	 * occupationId.length, and null is caught and returns 1.
	 */
	public int occupationIndex(String occupation) {
		int k = 0;
		try {
			for (int b = 0; b < occupationId.length; b++) {
				k++;
				if (occupation.equalsIgnoreCase(occupationId[b])) {

					return k;
				}
			}
		} catch (Exception e) {
			System.out.println("Exception in Occupation" + e);
		}
		return k;

	}

	/**
	 * Needs at least three "-" separated numeric tokens in year, month, day order. Fewer tokens
	 * make elementAt throw, and non-numbers make parseInt throw. The time of day is left at the
	 * current time.
	 */
	public Date parseDate(String dates) {
		String day, month, year;
		DelimitedSplitter list = new DelimitedSplitter(dates, "-");
		Vector array = list.tokens;

		year = array.elementAt(0).toString();
		month = array.elementAt(1).toString();
		day = array.elementAt(2).toString();
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, Integer.parseInt(year));
		cal.set(Calendar.DATE, Integer.parseInt(day));

		// Calendar months are zero-based, so "07" becomes 6, which is July.
		cal.set(Calendar.MONTH, Integer.parseInt(month) - 1);
		System.out.println("Date" + cal.getTime());
		return cal.getTime();

	}

	// turns a Date.toString() value into year-month-day
	private String formatDob(String date) {
		// Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy". The weekday, time and zone
		// tokens are skipped, so "Mon Jul 15 10:00:00 GMT 1990" becomes "1990-7-15", with the
		// month not zero-padded.
		String dob = "";
		if (!date.equals("")) {

			DelimitedSplitter list = new DelimitedSplitter(date, " ");

			Enumeration elements = list.tokens.elements();
			if (elements.hasMoreElements()) {

				elements.nextElement();
				String month = (String) elements.nextElement();
				day = (String) elements.nextElement();
				elements.nextElement();
				elements.nextElement();
				year = (String) elements.nextElement();
				this.month = monthNumber(month);
				dob = year + "-" + this.month + "-" + day;
				System.out.println("Date : " + date + "---" + dob);
			}
		}
		return dob;
	}

	/**
	 * Maps a three-letter English month abbreviation, in any case, to 1 to 12; anything else
	 * returns 0.
	 */
	private int monthNumber(String month) {
		int m = 0;
		if (month.equalsIgnoreCase("Jan"))
			m = 1;
		if (month.equalsIgnoreCase("Feb"))
			m = 2;
		if (month.equalsIgnoreCase("Mar"))
			m = 3;
		if (month.equalsIgnoreCase("Apr"))
			m = 4;
		if (month.equalsIgnoreCase("May"))
			m = 5;
		if (month.equalsIgnoreCase("Jun"))
			m = 6;
		if (month.equalsIgnoreCase("Jul"))
			m = 7;
		if (month.equalsIgnoreCase("Oct"))
			m = 10;
		if (month.equalsIgnoreCase("Nov"))
			m = 11;
		if (month.equalsIgnoreCase("Dec"))
			m = 12;
		if (month.equalsIgnoreCase("Aug"))
			m = 8;
		if (month.equalsIgnoreCase("Sep"))
			m = 9;

		return m;
	}

	/**
	 * onCommand passes this as screen, so both TokenLoader arguments are the same object there.
	 */
	public void startWorker(ChangeProfileScreen screen) {
		worker = new TokenLoader(this, screen);
		worker.start();
	}

	/**
	 * Reads the login token from a single-record store. An empty or missing store leaves tokenId
	 * unchanged, and errors are only printed, so the worker can still start with a null token.
	 */
	public void loadTokenId() {
		RecordStore recordStore = null;
		try {
			System.out.println("Enter Into GETRMSDATA");
			RecordStoreHelper recordStoreHelper = new RecordStoreHelper();
			/* opens record store */
			recordStore = recordStoreHelper
					.openStore("Uahoy Login TokenId");
			/* check if record store exists */
			if (recordStore != null) {
				System.out.println("*************");
				/* read all records */
				Vector v = recordStoreHelper.readAllRecords(recordStore);
				if (v.size() > 0) {
					System.out.println("Vector Size" + v.size());
					System.out.println("Elements" + v.elementAt(0));
					System.out.println("&&&&&&&&&&&&&&&&7");
					// Only the first record is used, which is the one record that writeRecord
					// keeps.
					tokenId = v.elementAt(0).toString();
					System.out.println("TokenId : " + tokenId);
				}
			}
			/* close record store */
			recordStoreHelper.closeStore(recordStore);
		} catch (Exception rme) {
			System.out.println("Exception--" + rme);
		}
	}

	/**
	 * Each branch clears the matching known-flag, saves any non-empty typed fields and the date
	 * into AppState, then constructs the selection screen for that attribute.
	 */
	public void handleAction(ProfileCommand cmd, Item item) {
		if (item == changeCityItem) {
			AppState.cityKnown = false;
			if (emailField.getText().length() > 0) {
				AppState.email = emailField.getText();
			}
			if (mobileField.getText().length() > 0) {
				AppState.mobile = mobileField.getText();
			}
			if (firstNameField.getText().length() > 0) {
				AppState.firstName = firstNameField.getText();
			}
			if (lastNameField.getText().length() > 0) {
				AppState.lastName = lastNameField.getText();
			}
			if (dobField.getDate() != null) {
				AppState.dob = dobField.getDate();
			}
			new CityChoiceForm("Change City", midlet, display, deals,
					loginInfo, userProfile);

		} else if (item == changeGenderItem) {
			AppState.genderKnown = false;
			if (emailField.getText().length() > 0) {
				AppState.email = emailField.getText();
			}
			if (mobileField.getText().length() > 0) {
				AppState.mobile = mobileField.getText();
			}
			if (firstNameField.getText().length() > 0) {
				AppState.firstName = firstNameField.getText();
			}
			if (lastNameField.getText().length() > 0) {
				AppState.lastName = lastNameField.getText();
			}
			if (dobField.getDate() != null) {
				AppState.dob = dobField.getDate();
			}
			new GenderChoiceForm("Change Gender", midlet, display, deals,
					loginInfo, userProfile);

		} else if (item == changeOccupationItem) {
			AppState.occupationKnown = false;
			if (emailField.getText().length() > 0) {
				AppState.email = emailField.getText();
			}
			if (mobileField.getText().length() > 0) {
				AppState.mobile = mobileField.getText();
			}
			if (firstNameField.getText().length() > 0) {
				AppState.firstName = firstNameField.getText();
			}
			if (lastNameField.getText().length() > 0) {
				AppState.lastName = lastNameField.getText();
			}
			if (dobField.getDate() != null) {
				AppState.dob = dobField.getDate();
			}
			new OccupationScreen("Change Occupation", midlet, display,
					deals, loginInfo, userProfile);

		} else if (item == changeILikeItem) {
			AppState.interestsKnown = false;
			if (emailField.getText().length() > 0) {
				AppState.email = emailField.getText();
			}
			if (mobileField.getText().length() > 0) {
				AppState.mobile = mobileField.getText();
			}
			if (firstNameField.getText().length() > 0) {
				AppState.firstName = firstNameField.getText();
			}
			if (lastNameField.getText().length() > 0) {
				AppState.lastName = lastNameField.getText();
			}
			if (dobField.getDate() != null) {
				AppState.dob = dobField.getDate();
			}
			new InterestsScreen("Change ILike", midlet, display, deals,
					loginInfo, userProfile);

		}
	}
	/**
	 * Keeps the named store to a single record holding input's bytes, in the platform default
	 * encoding; empty input does nothing.
	 */
	public static void writeRecord(String recordStore, String input) {
		System.out.println("Rms is in Writing process " + recordStore);

		RecordStore recordDataStore = null;
		RecordStoreHelper recordStoreHelper = new RecordStoreHelper();
		try {
			if (input.length() > 0) {
				/* opens record store, recreating it if it already holds records */
				recordDataStore = recordStoreHelper.openStore(recordStore);
				// A store that already has records is closed before deletion, because RMS refuses
				// to delete an open record store; it is then reopened empty.
				if (recordDataStore.getNumRecords() > 0) {
					recordStoreHelper.closeStore(recordDataStore);

					recordStoreHelper.deleteStore(recordStore);
					recordDataStore = recordStoreHelper.openStore(recordStore);
				} /* add new record */
				recordStoreHelper.addRecord(recordDataStore, input.getBytes());
				/* close record store */
				recordStoreHelper.closeStore(recordDataStore);
			}
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();

		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Package-private static accessors give other classes in the package the values collected on
	 * submit and the screen's collaborators.
	 */
	static String getTokenId(ChangeProfileScreen cp) {
		return cp.tokenId;
	}

	static String getFirstName(ChangeProfileScreen cp) {
		return cp.firstName;
	}

	static String getLastName(ChangeProfileScreen cp) {
		return cp.lastName;
	}

	static String getGender(ChangeProfileScreen cp) {
		return cp.genderValue;
	}

	static String getCityKey(ChangeProfileScreen cp) {
		return cp.cityKey;
	}

	static String getYear(ChangeProfileScreen cp) {
		return cp.year;
	}

	static int getMonth(ChangeProfileScreen cp) {
		return cp.month;
	}

	static String getDay(ChangeProfileScreen cp) {
		return cp.day;
	}

	static String getOccupationKey(ChangeProfileScreen cp) {
		return cp.occupationKey;
	}

	static String getILikeKeys(ChangeProfileScreen cp) {
		return cp.iLikeKeys;
	}

	static UAHOY_MIDLET getMidlet(ChangeProfileScreen cp) {
		return cp.midlet;
	}

	static AppContext getDeals(ChangeProfileScreen cp) {
		return cp.deals;
	}

	static StringSettings getLoginInfo(ChangeProfileScreen cp) {
		return cp.loginInfo;
	}
	static ProfileInfo getProfile(ChangeProfileScreen cp) {
		return cp.userProfile;
	}
	static DisplayManager getDisplay(ChangeProfileScreen cp) {
		return cp.display;
	}
}
