/*
 * Offers three scan types as selectable text items. On a pick, it loads the stored login first
 * name, email and token, then starts a CouponFetchThread carrying the chosen type number and this
 * screen. The constructor gives each item the Select default command and this screen as listener,
 * then shows the screen. BACK goes to the detail screen of the selected deal. Package-level static
 * accessors read the screen's collaborators and stored values, and read or write code.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.rms.RecordStore;

public class ScanTypeMenu extends BaseScreen
		implements CommandListener2, ActionListener {
	private DisplayManager session;
	private UAHOY_MIDLET midlet;
	private AppContext navigator;
	private StringSettings context;
	private ProfileInfo settings;

	private ProfileCommand backCommand;
	private ProfileCommand selectCommand;
	private String tokenId;

	/**
	 * The order matters: handleAction passes 0, 1 or 2 to startScan for Text, BarCode and QRCode.
	 * It matches these by name, so a renamed entry would start no scan.
	 */
	private String scanTypes[] = { "Text", "BarCode", "QRCode" };
	private TextItem[] scanItems = null;
	private String code;
	private String firstName;
	private String email;
	private String name;
	/**
	 * Holds only the latest worker. Each selection starts a new thread and replaces this reference
	 * without stopping an earlier one.
	 */
	private Thread worker;

	public ScanTypeMenu(String title, UAHOY_MIDLET midlet,
			AppContext navigator, StringSettings context, ProfileInfo settings) {
		super(title, UiStyles.mainScreen6);
		this.navigator = navigator;
		this.context = context;
		this.settings = settings;
		this.midlet = midlet;
		session = DisplayManager.getInstance(this.midlet);

		// Declared with type EXIT, yet onCommand treats it as a return to the deal details.
		backCommand = new ProfileCommand("BACK", Command.EXIT, 0);
		selectCommand = new ProfileCommand("Select", Command.OK, 1);

		scanItems = new TextItem[scanTypes.length];
		for (int i = 0; i < scanTypes.length; i++) {
			System.out.println("*");
			scanItems[i] = new TextItem("", scanTypes[i].toString(),
					3, UiStyles.stringItemStyleGenerateCoupon);
			System.out.println("**");
			scanItems[i].setDefaultCommand(selectCommand);
			System.out.println("***");
			scanItems[i].setListener(this);
			System.out.println("****");
			scanItems[i].setLayout(3);
			System.out.println("**");
			addItem(scanItems[i]);
		}
		addCommand(backCommand);
		setCommandListener((CommandListener2) this);
		session.show(this);
	}

	/**
	 * Only BACK is handled here. It opens the detail screen for AppState.selectedDeal, and every
	 * other command is ignored.
	 */
	public void onCommand(ProfileCommand command, SizeChangeListener listener) {
		if (command == backCommand) {
			new DealDetailScreen("Details", midlet, navigator, context,
					settings, AppState.selectedDeal);
		}
	}

	/**
	 * Finds the chosen item by identity. It then loads the stored login data on this thread before
	 * starting the worker, so the fields are set before the thread begins. An item not in
	 * scanItems does nothing.
	 */
	public void handleAction(ProfileCommand command, Item item) {
		for (int i = 0; i < scanTypes.length; i++) {
			if (item == scanItems[i]) {
				String type = scanTypes[i].toString();
				if (type.equalsIgnoreCase("Text")) {
					loadStoredData();
					startScan(0, this);
				}
				if (type.equalsIgnoreCase("BarCode")) {
					loadStoredData();
					startScan(1, this);
				}
				if (type.equalsIgnoreCase("QRCode")) {
					loadStoredData();
					startScan(2, this);
				}
			}
		}
	}

	public void startScan(int scanType, ScanTypeMenu nextScreen) {
		worker = new CouponFetchThread(this, scanType,
				nextScreen);
		worker.start();

	}

	/**
	 * Reads the first record of each of three record stores into firstName, email and tokenId. A
	 * null store, or one with no records, leaves that field unchanged. Any exception is printed
	 * and swallowed, so handleAction still starts the scan with whatever values were already held.
	 */
	public void loadStoredData() {
		try {
			System.out.println("Enter Into GETRMSDATA");
			RecordStoreHelper helper = new RecordStoreHelper();
			RecordStore fName = helper.openRecordStore("Uahoy Login FirstName");
			RecordStore eamil = helper.openRecordStore("Uahoy Login Email");
			RecordStore tokenidstore = helper.openRecordStore("Uahoy Login TokenId");

			if (fName != null) {
				System.out.println("*************");
				Vector first = helper.readAll(fName);
				if (first.size() > 0) {
					System.out.println("Vector Size" + first.size());
					System.out.println("Elements" + first.elementAt(0));
					System.out.println("&&&&&&&&&&&&&&&&7");
					firstName = first.elementAt(0).toString();
					System.out.println("FirstName : " + firstName);
				}
			}

			if (eamil != null) {
				Vector _email = helper.readAll(eamil);
				if (_email.size() > 0) {
					email = _email.elementAt(0).toString();
					System.out.println("Email : " + email);
				}
			}
			if (tokenidstore != null) {
				Vector _tokenid = helper.readAll(tokenidstore);
				if (_tokenid.size() > 0) {
					tokenId = _tokenid.elementAt(0).toString();
					System.out.println("TokenId : " + email);

				}
			}
			helper.closeStore(fName);
			helper.closeStore(eamil);
			helper.closeStore(tokenidstore);
		} catch (Exception e) {
			System.out.println("Exception--" + e);
		}
	}

	static String getFirstName(ScanTypeMenu menu) {
		return menu.firstName;
	}

	static String getEmail(ScanTypeMenu menu) {
		return menu.email;
	}

	/**
	 * Returns the value just stored, so setCode(menu, "x") yields "x".
	 */
	static String setCode(ScanTypeMenu menu, String value) {
		return menu.code = value;
	}

	static String getCode(ScanTypeMenu menu) {
		return menu.code;
	}

	static UAHOY_MIDLET getMidlet(ScanTypeMenu menu) {
		return menu.midlet;
	}

	static AppContext getDeals(ScanTypeMenu menu) {
		return menu.navigator;
	}

	static StringSettings getLoginInfo(ScanTypeMenu menu) {
		return menu.context;
	}

	static ProfileInfo getProfile(ScanTypeMenu menu) {
		return menu.settings;
	}

	static DisplayManager getDisplay(ScanTypeMenu menu) {
		return menu.session;
	}
}
