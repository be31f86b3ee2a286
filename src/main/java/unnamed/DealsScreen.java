package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Shows one page of deals from the current DealsResponse, with a category switch, More/Previous
 * paging and location and settings commands. Paging state lives in AppState, so it survives across
 * screens.
 */
public class DealsScreen extends BaseForm implements
		CommandListener2, ItemListener {

	private SessionManager display;

	private UAHOY_MIDLET midlet;
	
	/**
	 * The commands are static, so each new DealsScreen replaces them. Handlers compare by identity
	 * against the latest instances.
	 */
	private static Command2 clickDealCommand;

	private static Command2 moreDealsCommand;

	private static Command2 previousDealsCommand;

	private static Command2 locationCommand;

	private static Command2 settingsCommand;

	private static Command2 categoryCommand;

	private DealsResponse context;

	private AppContext navigator;

	private Settings config;

	boolean firstLoad = true;

	private Vector dealNames = null;

	private ScanItem[] dealContentItems = null;

	private ScanItem[] dealIdItems = null;

	private ScanItem moreDealsButton;

	private ScanItem headerItem = null;

	private ScanItem greetingItem = null;

	private TitledForm[] dealPanels = null;

	private TitledForm dealList = null;

	private TitledForm topPanel = null;

	private TitledForm greetingPanel = null;

	private TitledForm headerPanel = null;

	private Thread worker;

	private String location;

	private String pendingText = "";

	private Image logoImage;

	private ImageItem2 logoItem;

	private ImageItem2 fallbackLogo = null;

	private String firstName = null;

	private ScanItem currentDealItem = null;

	private ScanItem comingSoonItem = null;

	private ScanItem changeCategoryButton = null;

	private ScanItem categoryItem = null;

	private TitledForm categoryPanel = null;

	private TitledForm filterPanel = null;

	private TitledForm scrollPanel = null;

	private ScanItem separatorItem = null;

	private int dealIndex;
	private int logoWidth;
	private int logoHeight;

	public DealsScreen(String title, UAHOY_MIDLET midlet2, DealsResponse context2,
			AppContext navigator2, Settings config2) {

		super(title, Styles.DEALS_FORM);

		this.context = context2;

		this.navigator = navigator2;

		this.config = config2;

		this.midlet = midlet2;

		dealNames = new Vector();

		this.display = SessionManager.create(this.midlet);

		// Reset here because the name-copying loop below increments it.
		AppState.dealCount = 0;

		AppState.selectedDealTitle = null;

		greetingPanel = new TitledForm(null, Styles.GREETING_PANEL);

		 headerPanel = new TitledForm(null,
		 Styles.HEADER_PANEL);
		
		categoryPanel = new TitledForm(null, Styles.CATEGORY_PANEL);

		scrollPanel = new TitledForm(null);

		filterPanel = new TitledForm(null);

		separatorItem = new ScanItem("", "", Styles.SEPARATOR);

		separatorItem.setLayout(1);

		categoryCommand = new Command2("Category", 4,
				6);

		categoryItem = new ScanItem("", AppState.category,
				0, Styles.CATEGORY_LABEL);

		changeCategoryButton = new ScanItem("",
				"Change Category", 1, Styles.CATEGORY_BUTTON);

		changeCategoryButton.addCommand(categoryCommand);

		changeCategoryButton.setItemListener(this);

		categoryPanel.addItem(categoryItem);

		categoryPanel.addItem(separatorItem);

		categoryPanel.addItem(changeCategoryButton);

		try {
			logoImage = Image.createImage("/logo_mid3.png");

			System.out.println(new StringBuffer().append("Screen Height")
					.append(this.getScreenHeight()).toString());
			System.out.println(new StringBuffer().append("Screen Width")
					.append(this.getScreenWidth()).toString());

			// On a 240x320 screen the logo is 108 by 48 pixels.
			logoWidth = (int) (this.getScreenWidth() * 0.45);
			logoHeight = (int) (this.getScreenHeight() * 0.15);

		} catch (IOException e) {
			System.out.println(new StringBuffer().append(
					"Exception In Loading Image").append(e).toString());
			e.printStackTrace();
		}

		// Copies the whole logo as one ARGB int per pixel, with a row stride equal to the image
		// width.
		int x = 0;
		int y = 0;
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

		// getLoginCount also fills firstName from the name store, so it must run before the
		// greeting text is built. Zero token records greets "Hi Guest".
		if (getLoginCount() == 0) {

			greetingPanel.addItem(logoItem);

			greetingItem = new ScanItem(null, "Hi Guest",
					0, Styles.GREETING_TEXT);

			greetingPanel.addItem(greetingItem);

			greetingPanel.setFocusIndex(0);

			addPanel(greetingPanel);

		} else if (getLoginCount() > 0) {

			greetingPanel.addItem(logoItem);

			greetingItem = new ScanItem(null, "Hi " + firstName,
					0, Styles.GREETING_TEXT);

			greetingPanel.addItem(greetingItem);

			greetingPanel.setFocusIndex(0);

			addPanel(greetingPanel);

		}

		clickDealCommand = new Command2("Click Deal",
				4, 2);

		previousDealsCommand = new Command2(
				"Previous Deals", 4, 4);

		moreDealsCommand = new Command2(
				"More Deals", 4, 3);

		settingsCommand = new Command2("Settings",
				4, 5);

		locationCommand = new Command2("Location",
				2, 1);

		int i = 0;

		System.out.println(new StringBuffer().append("Actual").append(
				context.getItems().toString().length()).toString());

		// Runs until the names vector is exhausted and elementAt throws
		try {
			// When the loop ends, dealCount equals the number of names copied into dealNames.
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

		// Sized by dealCount. The descriptions and ids vectors must hold at least that many
		// elements.
		dealContentItems = new ScanItem[AppState.dealCount];
		dealIdItems = new ScanItem[AppState.dealCount];
		dealPanels = new TitledForm[AppState.dealCount];
		dealList = new TitledForm(null);
		topPanel = new TitledForm(null);
		topPanel.setResultListener(new ResultListener(this));

		System.out.println("****111");

		// A "Success" status with code "0" means no deals: only the category panel and the
		// coming-soon text are shown.
		if (context.getStatus().equalsIgnoreCase("Success") && context.getCode().equalsIgnoreCase("0")) {
			comingSoonItem = new ScanItem("", "Deals Coming Soon...",
					0, Styles.COMING_SOON_TEXT);

			comingSoonItem.setLayout(3);

			addPanel(categoryPanel);

			addPanel(comingSoonItem);
		}

		else {
			dealList.addItem(categoryPanel);
			this.dealIndex =0;
			for (int index = 0; index < AppState.dealCount; index++) {
				
				// dealPosition is a running total kept in AppState across pages. dealIndex starts
				// again for each screen and numbers the titles from 1, as in "1: TITLE".
				AppState.dealPosition = AppState.dealPosition+1;
				this.dealIndex++;
				
				new Integer(AppState.dealPosition).toString();
				
				currentDealItem = new ScanItem("",
						this.dealIndex + ": " + context.getDescriptions()
								.elementAt(index).toString().toUpperCase(),
						0, Styles.DEAL_TITLE);

				dealPanels[index] = new TitledForm(null, Styles.DEAL_PANEL);

				dealPanels[index].addItem(currentDealItem);

				dealContentItems[index] = new ScanItem(
						"",
						context.getNames().elementAt(index)
								.toString(),
						0, Styles.DEAL_CONTENT);

				dealIdItems[index] = new ScanItem("", context.getIds()
						.elementAt(index).toString());

				dealPanels[index].addItem(dealContentItems[index]);

				// Each deal panel carries the click command and reports to this screen.
				// handleAction finds the chosen deal by comparing panel identity.
				dealPanels[index].addAppCommand(clickDealCommand);

				dealPanels[index].setItemListener(this);

				dealPanels[index].setLayout(0);

				dealList.addItem(dealPanels[index]);

			}

			System.out.println("2222222");

			System.out.println(new StringBuffer().append("Constants More DealCount").append(AppState.moreDealCount ).toString());

			System.out.println("After MoreDealCount");
			// moreDealCount is set to the 1-based index of the last opened deal when a deal is
			// selected.
			dealList.setVisibleRows(AppState.moreDealCount);
		
		
			System.out.println("33333");
			dealList.setLayoutState(6, 1, 0);
			dealList.focusItem(1, dealList.size(), true);
			System.out.println("44444");
				
			dealList.setLayoutMode(6);
			boolean b = dealList.hasScroll();
			System.out.println(new StringBuffer().append("ITem 2 Scroll").append(b).toString());
			dealList.scrollEnabled = false;
			moreDealsButton = new ScanItem("", "MoreDeals",2,Styles.MORE_BUTTON);
			moreDealsButton.addCommand(moreDealsCommand);
			moreDealsButton.setItemListener(this);
			TitledForm morePanel = new TitledForm(null,Styles.MORE_PANEL);
			morePanel.setWidth(this.getScreenWidth());
			morePanel.addItem(moreDealsButton);
			addPanel(dealList);
			addPanel(morePanel);
		}
		
		
		addAppCommand(locationCommand);

		if (getLoginCount() > 0) {

			addAppCommand(settingsCommand);

		}

		setAppListener(this);
		display.setCurrent(this);
	}

	public void onCommand(Command2 c, SizeChangeListener d) {

		if (c == clickDealCommand) {	
			System.out.println("In CMD_CLICK");
		}

		if (c == moreDealsCommand) {

			System.out.println("In More Deals");

			// Each More Deals step advances the server start index by 10. The More Deals button in
			// handleAction does the same.
			AppState.dealOffset = AppState.dealOffset + 10;

			System.out.println(new StringBuffer().append("Constant Deals").append(
					AppState.dealOffset).toString());
			
			startDealsTask(AppState.dealsUrl, this);
		}

		if (c == previousDealsCommand) {

			System.out.println("In Previous Deals");

			System.out.println(new StringBuffer().append("Deals Size").append(
					AppState.dealOffset).toString());

			// Paging starts at offset 1 (set by the location command), so an offset of 1 or less
			// has no earlier page.
			if (AppState.dealOffset <= 1) {

				TimedMessageAlert msgAlert = new TimedMessageAlert(
						"Error", "No More Previous Deals Available", null,
						AlertType.INFO);

				display.showAlert(msgAlert, this);

			} else {

				AppState.dealPosition = AppState.dealPosition - 10;
				
				// Steps back 10 and then forward 5, e.g. offset 21 becomes 16.
				AppState.dealOffset = (AppState.dealOffset - 10) + 5;

				startDealsTask(AppState.dealsUrl, this);
			}
		}

		if (c == locationCommand) {
			
			// A new location restarts paging at offset 1 and position 0.
			AppState.dealOffset = 1;
			AppState.dealPosition = 0;

			new CityEntryForm("City Entry", midlet, context,
					navigator, config);
		}

		if (c == settingsCommand) {

			new AccountMenuScreen("Settings",
					midlet, context, navigator, config);

		}

	}

	public void handleAction(Command2 c, Item i) {

		System.out.println(new StringBuffer().append("Display J").append(AppState.dealCount).toString());

		if (i == changeCategoryButton) {
			new CategoryScreen3(
					"Select Category", midlet,
					context, navigator, config);
		}

		for (int index = 0; index < AppState.dealCount; index++) {

			if (i == dealPanels[index]){

				AppState.selectedDealTitle = dealContentItems[index].getText();
				AppState.selectedDealId = dealIdItems[index].getText();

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

				// Opening deal details needs a stored login token; guests go to the login screen.
				if (getLoginCount() > 0) {

					new DealDetailScreen("Details",
							this.midlet, this.context, this.navigator,
							this.config, AppState.selectedDealId);

				} else {

					new LoginScreen("DEALAPP-Login",
							this.midlet, this.context, this.navigator,
							this.config);
				}
			}
		}

		if (i == moreDealsButton) {
			System.out.println("In More Deals");

			AppState.dealOffset = AppState.dealOffset + 10;

			System.out.println(new StringBuffer().append("Constant Deals").append(
					AppState.dealOffset).toString());
			
			startDealsTask(AppState.dealsUrl, this);
		}
	}

	/**
	 * Returns the number of records in the login token store, where 0 means guest. As a side
	 * effect, firstName is set from the first record of the name store. On a record-store
	 * exception it returns the count read so far, which is 0 if nothing was read.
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

	public void startDealsTask(String dealUrl, DealsScreen dealsScreen) {

		worker = new DealsThread(this, dealUrl, dealsScreen);

		worker.start();

	}

	// Nearest-neighbour scaling of an ARGB pixel array
    private int[] scaleImagePixels(int[] inputArr,int fromWidth,int fromHeight,int toWidth,int toHeight) {
        int[] resizedImage = new int[toWidth * toHeight];
        int idx = 0;
        int y = 0;
        int srca = 0;
        int a = 0;
        
        for (y = 0; y < toHeight; ++y) {
            srca = y * fromHeight / toHeight;
            for (int x = 0; x < toWidth; ++x) {
                a = x * fromWidth / toWidth;
                idx = y * toWidth + x;
                int sidx = srca*fromWidth + a;
                resizedImage[idx] = inputArr[sidx];
            }
        }
        return resizedImage;
    }

	static TitledForm setPanel(DealsScreen screen,
			TitledForm value) {
		screen.topPanel = value;
		return value;
	}

	static String setLocation(DealsScreen screen, String value) {
		screen.location = value;
		return value;
	}

	static String getPendingText(DealsScreen screen) {
		return screen.pendingText;
	}

	static String getLocation(DealsScreen screen) {
		return screen.location;
	}

	static UAHOY_MIDLET getMidlet(DealsScreen screen) {
		return screen.midlet;
	}

	static DealsResponse getContext(DealsScreen screen) {
		return screen.context;
	}

	static AppContext getNavigator(DealsScreen screen) {
		return screen.navigator;
	}

	static Settings getConfig(DealsScreen screen) {
		return screen.config;
	}

	static DealsResponse setContext(DealsScreen screen,
			DealsResponse value) {
		screen.context = value;
		return value;
	}

	static SessionManager getDisplay(DealsScreen screen) {
		return screen.display;
	}

}
