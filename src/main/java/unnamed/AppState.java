package unnamed;

import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Values shared between screens, threads and parsers for the whole run of the app. Strings start
 * as "" because they are read with length() or equals before anything writes them.
 */
public class AppState {

	/** The city searched; it is also what is saved in "Uahoy City Select Name". */
	public static String location = "";
	/** The deal category shown above the list. */
	public static String category = "All";
	/** Paging: sindex of the page shown (1 = first), moved by 10 on each More. */
	public static int dealOffset = 1;
	public static int dealCount = 0;
	public static int dealPosition = 0;
	public static int moreDealCount = 1;
	public static int state = 0;
	public static String selectedDeal = "";
	public static String selectedDealTitle = "";
	public static String couponId = "";
	public static String userInfo = "";

	/** Parser flags: a value is kept only while its flag is set, and the parser clears it. */
	public static boolean loginPending = false;
	public static boolean logoutPending = false;
	public static boolean collectingDescription = false;
	public static boolean loggedIn = false;
	public static String loginTokenId = "";

	/** Results the parsers leave for ServerRequest. */
	public static String forgotPasswordStatus = "";
	public static String forgotPasswordDescription = "";
	public static String changePasswordStatus = "";
	public static String logoutStatus = "";
	public static String registerResult = "";
	public static String profileUpdateResult = "";
	public static String errorMessage = "";
	public static String addDealResult = "";

	/** Registration and profile fields kept while a picker screen is open. */
	public static String email = "";
	public static String mobile = "";
	public static String password = "";
	public static String confirmPassword = "";
	public static String firstName = "";
	public static String lastName = "";
	public static Date dob = null;
	public static String pincode = "";
	public static String zip = "";
	public static String country = "";
	public static String addressLine = "";
	public static Image profileImage = null;
	public static Image pendingImage = null;
	public static boolean newProfile = false;
	public static boolean registerFlag = false;
	public static boolean requestCompleted = false;
	public static int formState = 0;
	public static int formOffset = 0;
	public static String cityName = "";
	public static String cityKey = "";
	public static String genderName = "";
	public static String chosenGender = "";
	public static String occupationName = "";
	public static String occupationKey = "";
	public static String interestIds = "";
	public static Vector selectedInterests = new Vector();
	public static boolean likeChanged = false;
	public static String noSelectionMessage = "Please Select At Least One Category.";

	public static boolean cityKnown = false;
	public static boolean genderKnown = false;
	public static boolean occupationKnown = false;
	public static boolean interestsKnown = false;
	public static String city = "";
	public static String cityCode = "";
	public static String gender = "";
	public static String genderCode = "";
	public static String occupation = "";
	public static String occupationCode = "";
	public static String iLike = "";
	public static String categoryIds = "";

	/** Add deal: the picked type, category and city, and the fields typed so far. */
	public static String typeName = "";
	public static String typeId = "";
	public static String typeText = "";
	public static String categoryName = "";
	public static String categoryId = "";
	public static String cityId = "";
	/** The deal's location draft, apart from the searched city in location. */
	public static String dealLocation = "";
	public static String value = "";
	public static String description = "";
	public static String merchant = "";
	public static String phone = "";
	public static Date validFrom = null;
	public static Date validTo = null;

	/** Written on the way back to the deal list; nothing reads them. */
	public static int navigation = 0;
	public static int endIndex = 0;
	public static int screenMode = 0;
	public static int pageOffset = 0;
	public static int pageSize = 0;
}
