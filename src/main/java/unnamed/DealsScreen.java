/*
 * Builds and shows a deals page from the AppContext it is given. The constructor lays out a
 * greeting panel with a scaled logo. It then shows either a category panel with a "coming soon"
 * note, or a scrolling list of numbered deal panels followed by a More button. It then attaches
 * commands and calls display.show, so constructing the screen is enough to show it. Paging lives
 * in static AppState fields: dealOffset is the server start index and dealPosition is the running
 * deal number. Both are updated here and then read by DealsThread, which startDealsTask launches
 * to fetch the next page.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.AlertType;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Shows one page of deals from the current AppContext, with a category switch, More/Previous
 * paging and location and settings commands. Paging state lives in AppState, so it survives across
 * screens.
 */
public class DealsScreen extends BaseScreen implements
		CommandListener2, ActionListener {

	private DisplayManager display;

	private UAHOY_MIDLET midlet;
	
	/**
	 * These command fields are static, so each new DealsScreen replaces them. The identity checks
	 * in onCommand and handleAction compare against the most recently built instances.
	 */
	private static ProfileCommand clickDealCommand;

	private static ProfileCommand moreDealsCommand;

	private static ProfileCommand previousDealsCommand;

	private static ProfileCommand locationCommand;

	private static ProfileCommand settingsCommand;

	private static ProfileCommand categoryCommand;

	private AppContext context;

	private StringSettings navigator;

	private ProfileInfo config;

	boolean firstLoad = true;

	/**
	 * Receives a copy of each name from context as a String. It is filled in the constructor.
	 */
	private Vector dealNames = null;

	/**
	 * The three arrays below are indexed in step. Index i holds the deal text, the deal id and the
	 * panel for the i-th deal, and their length is AppState.dealCount.
	 */
	private TextItem[] dealContentItems = null;

	/**
	 * Id items are created but never added to a panel. handleAction reads them only to recover the
	 * selected deal's id.
	 */
	private TextItem[] dealIdItems = null;

	private TextItem moreDealsButton;

	private TextItem headerItem = null;

	private TextItem greetingItem = null;

	private TitledForm[] dealPanels = null;

	private TitledForm dealList = null;

	private TitledForm topPanel = null;

	private TitledForm greetingPanel = null;

	private TitledForm headerPanel = null;

	private Thread worker;

	private String requestUrl;

	private String pendingText = "";

	private Image logoImage;

	private ImageItem2 logoItem;

	private ImageItem2 fallbackLogo = null;

	private String firstName = null;

	private TextItem currentDealItem = null;

	private TextItem comingSoonItem = null;

	private TextItem changeCategoryButton = null;

	private TextItem categoryItem = null;

	private TitledForm categoryPanel = null;

	private TitledForm filterPanel = null;

	private TitledForm scrollPanel = null;

	private TextItem separatorItem = null;

	/**
	 * Counts from 1 within this screen only, giving the "1: ", "2: " title prefixes.
	 * AppState.dealPosition, by contrast, keeps running across pages.
	 */
	private int dealIndex;
	private int logoWidth;
	private int logoHeight;

	public DealsScreen(String title, UAHOY_MIDLET midlet, AppContext context,
			StringSettings navigator, ProfileInfo config) {

		super(title, Styles.DEALS_FORM);

		this.context = context;

		this.navigator = navigator;

		this.config = config;

		this.midlet = midlet;

		dealNames = new Vector();

		this.display = DisplayManager.getInstance(this.midlet);

		// Resets the shared count before the name loop below adds to it. handleAction later loops
		// up to dealCount, so a stale value would make it index past the arrays.
		AppState.dealCount = 0;

		AppState.selectedDealTitle = null;

		greetingPanel = new TitledForm(null, Styles.GREETING_PANEL);

		 headerPanel = new TitledForm(null,
		 Styles.HEADER_PANEL);
		
		categoryPanel = new TitledForm(null, Styles.CATEGORY_PANEL);

		scrollPanel = new TitledForm(null);

		filterPanel = new TitledForm(null);

		separatorItem = new TextItem("", "", Styles.SEPARATOR);

		separatorItem.setLayout(1);

		categoryCommand = new ProfileCommand("Category", Command.OK,
				6);

		categoryItem = new TextItem("", AppState.category,
				0, Styles.CATEGORY_LABEL);

		changeCategoryButton = new TextItem("",
				"Change Category", 1, Styles.CATEGORY_BUTTON);

		changeCategoryButton.addCommand(categoryCommand);

		changeCategoryButton.setListener(this);

		categoryPanel.addItem(categoryItem);

		categoryPanel.addItem(separatorItem);

		categoryPanel.addItem(changeCategoryButton);

		try {
			logoImage = Image.createImage("/logo_mid3.png");

			System.out.println(new StringBuffer().append("Screen Height")
					.append(this.getScreenHeight()).toString());
			System.out.println(new StringBuffer().append("Screen Width")
					.append(this.getScreenWidth()).toString());

			// The logo is sized from the screen. On a 240x320 display this gives
			// (int)(240*0.45)=108 by (int)(320*0.15)=48 pixels.
			logoWidth = (int) (this.getScreenWidth() * 0.45);
			logoHeight = (int) (this.getScreenHeight() * 0.15);

		} catch (IOException e) {
			System.out.println(new StringBuffer().append(
					"Exception In Loading Image").append(e).toString());
			e.printStackTrace();
		}

		int x = 0;
		int y = 0;
		// Copies the whole source image into an ARGB array, one int per pixel, with the scan
		// length equal to the image width. This lets scaleImagePixels resample it.
		int[] rgbPixels = new int[logoImage.getWidth() * logoImage.getHeight()];
		logoImage.getRGB(rgbPixels, 0, logoImage.getWidth(),x, y, logoImage.getWidth(), logoImage.getHeight());

		int[] resizedPixels = scaleImagePixels(rgbPixels,logoImage.getWidth(),logoImage.getHeight(),logoWidth,logoHeight);

		Image scaledImage = null;
		/* Creating Scaled Image */	
		
			scaledImage = Image.createRGBImage(resizedPixels,logoWidth,logoHeight, true);

		try {
			logoItem = new ImageItem2(null, scaledImage, 1, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// getLoginCount also sets firstName from the record store as a side effect. The call must
		// therefore happen before the "Hi " + firstName greeting in the second branch is built.
		if (getLoginCount() == 0) {

			greetingPanel.addItem(logoItem);

			greetingItem = new TextItem(null, "Hi Guest",
					0, Styles.GREETING_TEXT);

			greetingPanel.addItem(greetingItem);

			greetingPanel.setFocusIndex(0);

			addPanel(greetingPanel);

		} else if (getLoginCount() > 0) {

			greetingPanel.addItem(logoItem);

			greetingItem = new TextItem(null, "Hi " + firstName,
					0, Styles.GREETING_TEXT);

			greetingPanel.addItem(greetingItem);

			greetingPanel.setFocusIndex(0);

			addPanel(greetingPanel);

		}

		clickDealCommand = new ProfileCommand("Click Deal",
				Command.OK, 2);

		previousDealsCommand = new ProfileCommand(
				"Previous Deals", Command.OK, 4);

		moreDealsCommand = new ProfileCommand(
				"More Deals", Command.OK, 3);

		settingsCommand = new ProfileCommand("Settings",
				Command.OK, 5);

		locationCommand = new ProfileCommand("Location",
				Command.BACK, 1);

		int i = 0;

		System.out.println(new StringBuffer().append("Actual").append(
				context.getIds().toString().length()).toString());

		// Runs until the names vector is exhausted and elementAt throws
		try {
			// Each pass adds one name and one to AppState.dealCount. When the exception in the
			// existing comment ends the loop, dealCount equals the number of names copied.
			for (i = 0; i < context.getNames().toString().length(); i++) {

				dealNames.addElement(context.getNames().elementAt(i)
						.toString());

				AppState.dealCount++;
			}

		} catch (ArrayIndexOutOfBoundsException e) {

			System.out.println(new StringBuffer().append("Exception").append(e)
					.toString());

		}

		System.out.println(new StringBuffer().append("Size").append(
				AppState.dealCount).toString());

		System.out.println(new StringBuffer().append("INDEX1").append(
				AppState.dealPosition).toString());

		dealContentItems = new TextItem[AppState.dealCount];
		dealIdItems = new TextItem[AppState.dealCount];
		dealPanels = new TitledForm[AppState.dealCount];
		dealList = new TitledForm(null);
		topPanel = new TitledForm(null);
		topPanel.setResultListener(new ResultListener(this));

		System.out.println("****111");

		// A status of "Success" with code "0" is treated as an empty result. Only the category
		// panel and the coming-soon text are shown, and no deal arrays are filled.
		if (context.getStatus().equalsIgnoreCase("Success") && context.getCode().equalsIgnoreCase("0")) {
			comingSoonItem = new TextItem("", "Deals Coming Soon...",
					0, Styles.COMING_SOON_TEXT);

			comingSoonItem.setLayout(3);

			addPanel(categoryPanel);

			addPanel(comingSoonItem);
		}

		else {
			// The category panel takes slot 0 of dealList, so the deal panels occupy slots 1 to
			// dealCount.
			dealList.addItem(categoryPanel);
			this.dealIndex =0;
			for (int index = 0; index < AppState.dealCount; index++) {
				
				// Each deal shown adds one to the shared position while dealIndex restarts at 1
				// per screen. For example, with dealPosition at 10 and three deals, this page's
				// titles read "1:", "2:", "3:" and dealPosition ends at 13.
				AppState.dealPosition = AppState.dealPosition+1;
				this.dealIndex++;
				
				new Integer(AppState.dealPosition).toString();
				
				currentDealItem = new TextItem("",
						this.dealIndex + ": " + context.getDescriptions()
								.elementAt(index).toString().toUpperCase(),
						0, Styles.DEAL_TITLE);

				// Each deal gets its own panel holding the title and the content. Setting
				// clickDealCommand as the panel's default command and this screen as its listener
				// routes a selection to handleAction with the panel as the item.
				dealPanels[index] = new TitledForm(null, Styles.DEAL_PANEL);

				dealPanels[index].addItem(currentDealItem);

				dealContentItems[index] = new TextItem(
						"",
						context.getNames().elementAt(index)
								.toString(),
						0, Styles.DEAL_CONTENT);

				dealIdItems[index] = new TextItem("", context.getIds()
						.elementAt(index).toString());

				dealPanels[index].addItem(dealContentItems[index]);

				dealPanels[index].setDefaultCommand(clickDealCommand);

				dealPanels[index].setListener(this);

				dealPanels[index].setLayout(0);

				dealList.addItem(dealPanels[index]);

			}

			System.out.println("2222222");

			System.out.println(new StringBuffer().append("Constants More DealCount").append(AppState.moreDealCount ).toString());

			System.out.println("After MoreDealCount");
			// moreDealCount is set by handleAction to the 1-based index of the last tapped deal. A
			// screen built afterwards passes that value here.
			dealList.setVisibleRows(AppState.moreDealCount);
		
		
			System.out.println("33333");
			dealList.setLayoutState(6, 1, 0);
			// Starts focus at slot 1, the first deal panel, skipping the category panel in slot 0.
			dealList.focusItem(1, dealList.size(), true);
			System.out.println("44444");
				
			dealList.setLayoutMode(6);
			System.out.println(new StringBuffer().append("ITem 2 Scroll").append(dealList.hasScroll()).toString());
			dealList.scrollEnabled = false;
			moreDealsButton = new TextItem("", "MoreDeals",2,Styles.MORE_BUTTON);
			moreDealsButton.addCommand(moreDealsCommand);
			moreDealsButton.setListener(this);
			TitledForm morePanel = new TitledForm(null,Styles.MORE_PANEL);
			morePanel.setWidth(this.getScreenWidth());
			morePanel.addItem(moreDealsButton);
			addPanel(dealList);
			addPanel(morePanel);
		}
		
		
		// Location is always offered. Settings is added only when the token store holds at least
		// one record.
		addCommand(locationCommand);

		if (getLoginCount() > 0) {

			addCommand(settingsCommand);

		}

		setCommandListener(this);
		display.show(this);
	}

	/**
	 * Dispatches by command identity. The branches are independent if-statements rather than
	 * else-ifs, but each static command is a distinct object, so only one branch matches.
	 */
	public void onCommand(ProfileCommand command, SizeChangeListener source) {

		if (command == clickDealCommand) {	
			System.out.println("In CMD_CLICK");
		}

		if (command == moreDealsCommand) {

			System.out.println("In More Deals");

			// Moves the server start index forward by one page of 10 before the worker fetches
			// with the stored location.
			AppState.dealOffset = AppState.dealOffset + 10;

			System.out.println(new StringBuffer().append("Constant Deals").append(
					AppState.dealOffset).toString());
			
			startDealsTask(AppState.location, this);
		}

		if (command == previousDealsCommand) {

			System.out.println("In Previous Deals");

			System.out.println(new StringBuffer().append("Deals Size").append(
					AppState.dealOffset).toString());

			// An offset of 1 or less is treated as the first page, so an info alert is shown over
			// this screen instead of paging back.
			if (AppState.dealOffset <= 1) {

				TimedMessageAlert msgAlert = new TimedMessageAlert(
						"Error", "No More Previous Deals Available", null,
						AlertType.INFO);

				display.show(msgAlert, this);

			} else {

				// dealPosition drops by 10, while the offset nets a change of minus 5. For
				// example, an offset of 21 becomes (21-10)+5 = 16.
				AppState.dealPosition = AppState.dealPosition - 10;
				
				AppState.dealOffset = (AppState.dealOffset - 10) + 5;

				startDealsTask(AppState.location, this);
			}
		}

		if (command == locationCommand) {
			
			// Changing city restarts paging from offset 1 and position 0 before the city entry
			// form is opened.
			AppState.dealOffset = 1;
			AppState.dealPosition = 0;

			new CityEntryForm("City Entry", midlet, context,
					navigator, config);
		}

		if (command == settingsCommand) {

			new AccountMenuScreen("Settings",
					midlet, context, navigator, config);

		}

	}

	/**
	 * Item events come from the category button, any deal panel or the More button. Each is
	 * matched by reference to the stored items.
	 */
	public void handleAction(ProfileCommand command, Item item) {

		System.out.println(new StringBuffer().append("Display J").append(AppState.dealCount).toString());

		if (item == changeCategoryButton) {
			new CategoryScreen3(
					"Select Category", midlet,
					context, navigator, config);
		}

		for (int index = 0; index < AppState.dealCount; index++) {

			if (item == dealPanels[index]){

				// Publishes the chosen deal's text and id through AppState for the next screen.
				// The 1-based index is also remembered in moreDealCount.
				AppState.selectedDealTitle = dealContentItems[index].getText();
				AppState.selectedDeal = dealIdItems[index].getText();

				System.out.println(new StringBuffer().append("DealId***").append(dealIdItems).toString());

				System.out.println(new StringBuffer().append("Content")
						.append(dealContentItems[index].getText()).toString());

				System.out.println(new StringBuffer().append("Content2***")
						.append(dealContentItems[index].getText()).toString());

				System.out.println(new StringBuffer().append("Content2")
						.append(dealIdItems[index].getText()).toString());

				System.out.println(new StringBuffer().append("Indexbefore")
						.append(index).toString());

				System.out.println(new StringBuffer().append("Deal")
						.append(currentDealItem.getText()).toString());
				
				System.out.println(new StringBuffer().append("Index")
						.append(this.dealIndex).toString());

				AppState.moreDealCount = index+1;

				// Logged-in users go to the deal details. Guests are sent to the login screen,
				// with the selected deal left in AppState.
				if (getLoginCount() > 0) {

					new DealDetailScreen("Details",
							this.midlet, this.context, this.navigator,
							this.config, AppState.selectedDeal);

				} else {

					new LoginScreen("DEALAPP-Login",
							this.midlet, this.context, this.navigator,
							this.config);
				}
			}
		}

		// Repeats the More Deals command path, so tapping the button and choosing the command page
		// forward the same way.
		if (item == moreDealsButton) {
			System.out.println("In More Deals");

			AppState.dealOffset = AppState.dealOffset + 10;

			System.out.println(new StringBuffer().append("Constant Deals").append(
					AppState.dealOffset).toString());
			
			startDealsTask(AppState.location, this);
		}
	}

	/**
	 * Opens the token store and the first-name store, reads all records from both, and takes the
	 * first name record if there is one. It returns the number of token records. If a
	 * RecordStoreException subclass is thrown before the reads, data stays an empty Vector and 0
	 * is returned, so the screen treats the user as a guest.
	 */
	private int getLoginCount() {

		RecordStoreHelper recordStore = new RecordStoreHelper();
		Vector data = new Vector();
		Vector nameData = new Vector();

		try {
			RecordStore store = recordStore
					.openStore("Uahoy Login TokenId");
			
			RecordStore nameStore = recordStore
			.openStore("Uahoy Login FirstName");
			

			System.out.println(new StringBuffer().append("Record Name : ")
					.append(store.getName()).toString());

			if (store != null) {

				data = recordStore.readRecords(store);
				nameData = recordStore.readRecords(nameStore);

				if (nameData.size() > 0)  {
					  firstName = nameData.elementAt(0).toString(); 	  
					 }

				System.out.println(new StringBuffer().append(
						"Before Data Send : ").append(data).toString());

			}

			recordStore.closeStore(store);
			recordStore.closeStore(nameStore);
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}

		return data.size();

	}

	/**
	 * Each call replaces worker with a new DealsThread and starts it, passing this screen in two
	 * roles.
	 */
	public void startDealsTask(String dealUrl, DealsScreen dealsScreen) {

		worker = new DealsThread(this, dealUrl, dealsScreen);

		worker.start();

	}

	// Nearest-neighbour scaling of an ARGB pixel array
    private int[] scaleImagePixels(int[] inputArr,int fromWidth,int fromHeight,int toWidth,int toHeight) {
        // Each target pixel (x, y) takes the source pixel at (x*fromWidth/toWidth,
        // y*fromHeight/toHeight), using integer division. For example, scaling a width of 100 to
        // 45 maps target x=10 to source x=1000/45=22.
        int[] resizedImage = new int[toWidth * toHeight];
        int idx = 0;
        int y = 0;
        int sourceY = 0;
        int sourceX = 0;
        
        for (y = 0; y < toHeight; ++y) {
            sourceY = y * fromHeight / toHeight;
            for (int x = 0; x < toWidth; ++x) {
                sourceX = x * fromWidth / toWidth;
                idx = y * toWidth + x;
                int sourceIndex = sourceY*fromWidth + sourceX;
                resizedImage[idx] = inputArr[sourceIndex];
            }
        }
        return resizedImage;
    }

	/**
	 * These static accessors let other classes in the package read and replace this screen's
	 * private fields, given the screen instance.
	 */
	static TitledForm setPanel(DealsScreen screen,
			TitledForm value) {
		screen.topPanel = value;
		return value;
	}

	static String setRequestUrl(DealsScreen screen, String value) {
		screen.requestUrl = value;
		return value;
	}

	static String getPendingText(DealsScreen screen) {
		return screen.pendingText;
	}

	static String getRequestUrl(DealsScreen screen) {
		return screen.requestUrl;
	}

	static UAHOY_MIDLET getMidlet(DealsScreen screen) {
		return screen.midlet;
	}

	static AppContext getDeals(DealsScreen screen) {
		return screen.context;
	}

	static StringSettings getLoginInfo(DealsScreen screen) {
		return screen.navigator;
	}

	static ProfileInfo getProfile(DealsScreen screen) {
		return screen.config;
	}

	static AppContext setDeals(DealsScreen screen,
			AppContext value) {
		screen.context = value;
		return value;
	}

	static DisplayManager getDisplay(DealsScreen screen) {
		return screen.display;
	}

}
