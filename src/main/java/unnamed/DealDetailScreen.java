/*
 * Shows the details of one deal chosen by id: the constructor looks it up among AppContext's
 * parallel vectors, turns its validity date into a remaining-time text, loads the stored login
 * data, adds labels and three button items, and then displays itself. Command selections arrive in
 * onCommand and button activations in handleAction, and both may open another screen or start a
 * LikeDealThread. The static accessors let other code in the package read this screen's fields and
 * set likeUrl.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import java.util.Date;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.rms.RecordStore;

public class DealDetailScreen
        extends BaseScreen
        implements CommandListener2, ActionListener
{
    private DisplayManager display;
    private UAHOY_MIDLET midlet;
    private AppContext dealStore;
    private StringSettings settings;
    private ProfileInfo session;
    private CategoryChoice couponChoice;
    private ProfileCommand backCommand;
    private ProfileCommand settingsCommand;
    private ProfileCommand selectCommand;
    private ProfileCommand likeCommand;
    /**
     * Options for the coupon popup that the constructor builds into couponChoice.
     */
    private String couponOptions[] =
    {
        "Select", "Text", "BarCode", "QRCode"
    };
    private TextItem expiresLabel;
    private TextItem dealCategoryLabel;
    private TextItem businessCategoryLabel;
    private TextItem descriptionLabel;
    private TextItem greetingLabel;
    /**
     * Raw validity string from the deal store; an offset of +05:30 is appended to it before
     * parsing.
     */
    private String validityDate;
    private String likeUrl;
    private String firstName;
    private String email;
    private String tokenId;
    private String dealId;
    private Thread likeThread;
    private TextItem headerLabel;
    /**
     * handleAction picks the action by matching these texts case-insensitively, so renaming a
     * label means changing the matching check there as well.
     */
    private String buttonLabels[] =
    {
        "Generate Coupon",
        "Click To Call", "LikeDeal"
    };
    /**
     * Parallel to buttonLabels: buttons[i] shows buttonLabels[i], and handleAction relies on that
     * index pairing.
     */
    private TextItem buttons[] = null;
    private String mobileNumber;

    public DealDetailScreen(String title, UAHOY_MIDLET midlet, AppContext appstore, StringSettings settings,
            ProfileInfo session, String dealeid)
    {
        super(title, UiStyles.mainScreenDealExplain);
        dealStore = appstore;
        this.settings = settings;
        this.session = session;
        this.midlet = midlet;
        System.out.println("Enter Into Deal Explain");
        display = DisplayManager.getInstance(midlet);
        couponChoice =
                new CategoryChoice("Coupon : ", Choice.POPUP, couponOptions, null, UiStyles.choiceItemStyle1);
        headerLabel = new TextItem("", AppState.userInfo, 0, UiStyles.stringUserInfo);

        buttons = new TextItem[buttonLabels.length];
        // Loaded before the lookup so that firstName is set by the time the greeting label is
        // built.
        loadUserData();
        System.out.println("DealCount" + AppState.dealCount);
        System.out.println("Deal" + dealeid);
        String val = dealeid.substring(2, dealeid.length());
        System.out.println("Deal1" + val);
        System.out.println("DealsDescription" + appstore.getDescriptions());
        System.out.println("ID's" + appstore.getIds());
        // The loop runs to AppState.dealCount, so every vector in appstore must hold at least that
        // many elements. Ids are compared case-insensitively and, if several match, the last one
        // wins; with no match the label fields and dealId are not assigned here.
        for (int i = 0; i < AppState.dealCount; i++)
        {

            if (appstore.getIds().elementAt(i).toString().equalsIgnoreCase(dealeid))
            {
                System.out.println("Enter Here");
                dealCategoryLabel =
                        new TextItem("DealCategory: ", appstore.getDealCategories().elementAt(i).toString().trim(), 0,
                        UiStyles.stringItemStyleDealExplain);
                businessCategoryLabel =
                        new TextItem("BusinessCaregory: ", appstore.getBusinessCategories().elementAt(i).toString().trim(), 0,
                        UiStyles.stringItemStyleDealExplain);
                descriptionLabel =
                        new TextItem("Description: ", appstore.getDescriptions().elementAt(i).toString().trim().trim(), 0,
                        UiStyles.stringItemStyleDealExplain);
                dealId = appstore.getIds().elementAt(i).toString();
                validityDate = appstore.getValidityDates().elementAt(i).toString();
                // The matched deal's detail entry is published through the shared AppState rather
                // than kept in this screen.
                AppState.couponId = appstore.getDealDetails().elementAt(i).toString();
                mobileNumber = appstore.getMobileNumbers().elementAt(i).toString();
            }
        }


        String ExpiresIn = "";
        Date expDate = new Date();
        Date currentDate = new Date();


        try
        {


            // A date that fails to parse leaves ExpiresIn empty, because the assignment from
            // validityDate comes after this call.
            long vdate = Iso8601Utils.parse(validityDate + "+05:30");
            expDate = new Date(vdate);
            System.out.println("Validity Date:" + expDate.toString());
            long now = System.currentTimeMillis();
            currentDate = new Date(now);
            System.out.println("Current Date:" + currentDate.toString());
            final long diff = vdate - now;
            ExpiresIn = validityDate;
            // Worked example: a diff of 5,400,000 ms (90 minutes) gives day 0, hour 1, min 30, so
            // the text is "1 Hour"; 2 days and 3 hours gives "2 Days". Only the largest non-zero
            // unit is shown. A past date makes all three values zero or negative, so it reads
            // "Expired", as does anything under a minute.
            final long day = diff / (24 * 60 * 60 * 1000);
            final long hour = (diff % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            final long min = ((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
            if (day > 0)
            {
                ExpiresIn = day + " Days";
            }
            else if (hour > 0)
            {
                ExpiresIn = hour + " Hour";

            }
            else if (min > 0)
            {
                ExpiresIn = min + " Minutes";

            }
            else
            {
                ExpiresIn = "Expired";
            }
        }
        catch (Exception ex)
        {
        }
        System.out.println("Expire" + ExpiresIn);

        expiresLabel = new TextItem("Expires In: ", ExpiresIn.trim(), 0, UiStyles.stringItemStyle3);
        // Relies on loadUserData having found a first-name record; firstName is otherwise null at
        // this point.
        greetingLabel =
                new TextItem("Hi " + firstName.trim(), "", 0, UiStyles.stringUserName);

        backCommand = new ProfileCommand("BACK", Command.BACK, 1);
        settingsCommand = new ProfileCommand("Settings", Command.OK, 3);
        likeCommand = new ProfileCommand("I Like This Deal", Command.OK, 2);
        // selectCommand becomes the default command of every button below; only backCommand is
        // added to the screen itself.
        selectCommand = new ProfileCommand("Select", Command.OK, 4);
        append(greetingLabel);
        append(businessCategoryLabel);
        append(descriptionLabel);
        append(expiresLabel);
        append(dealCategoryLabel);
        // Each button gets this screen as its listener, so activating one calls handleAction.
        for (int i = 0; i < buttonLabels.length; i++)
        {
            System.out.println("*");
            buttons[i] =
                    new TextItem("", buttonLabels[i].toString(), 3, UiStyles.stringItemStyleDealExplainButton);
            System.out.println("**");
            buttons[i].setDefaultCommand(selectCommand);
            System.out.println("***");
            buttons[i].setListener(this);
            System.out.println("****");
            buttons[i].setAppearanceMode(3);
            System.out.println("**");
            append(buttons[i]);
        }
        addCommand2(backCommand);
        // Makes this screen its own command listener, so selections are delivered to onCommand.
        setNavigator(this);
        // Shown only after every item and command is in place.
        display.show(this);
    }

    public void onCommand(ProfileCommand command, SizeChangeListener listener)
    {
        // Each branch compares by identity with the ProfileCommand objects made in the
        // constructor; they are distinct objects, so at most one branch runs.
        if (command == backCommand)
        {
            // Clears dealCount before the deals screen is built; dealOffset stays on this page.
            AppState.dealCount = 0;
            new DealsScreen("Deal Display", midlet, dealStore, settings, session);
        }

        if (command == settingsCommand)
        {

            new AccountMenuScreen("Settings", midlet, dealStore, settings, session);

        }
        if (command == likeCommand)
        {

            // Reloads email and tokenId from storage before the thread starts, so the fields the
            // accessors return hold the latest stored values.
            loadUserData();
            startLikeThread(this);
        }
    }

    public void startLikeThread(DealDetailScreen screen)
    {
        // Each call starts a fresh thread, and likeThread keeps only the most recent one.
        likeThread = new LikeDealThread(this, screen);
        likeThread.start();
    }

    /**
     * Reads the first record of three record stores (first name, email, token) into fields. An
     * empty or missing store leaves its field unchanged, and any exception is printed and stops
     * the rest of the load, including the closes.
     */
    public void loadUserData()
    {
        try
        {
            System.out.println("Enter Into GETRMSDATA");
            RecordStoreHelper storeHelper = new RecordStoreHelper();
            RecordStore firstnm = storeHelper.openStore("Uahoy Login FirstName");
            RecordStore usrid = storeHelper.openStore("Uahoy Login Email");
            RecordStore sessn = storeHelper.openStore("Uahoy Login TokenId");

            if (firstnm != null)
            {

                System.out.println("*************");
                Vector firstname = storeHelper.readAll(firstnm);

                if (firstname.size() > 0)
                {
                    System.out.println("Vector Size" + firstname.size());
                    System.out.println("Elements" + firstname.elementAt(0));
                    System.out.println("&&&&&&&&&&&&&&&&7");
                    firstName = firstname.elementAt(0).toString();
                    System.out.println("FirstName : " + firstName);
                }
            }
            if (usrid != null)
            {

                Vector mailid = storeHelper.readAll(usrid);
                if (mailid.size() > 0)
                {
                    email = mailid.elementAt(0).toString();
                    System.out.println("Email : " + email);
                }
            }
            if (sessn != null)
            {
                Vector session = storeHelper.readAll(sessn);
                if (session.size() > 0)
                {
                    tokenId = session.elementAt(0).toString();
                    System.out.println("TokenId : " + email);

                }
            }
            storeHelper.closeStore(firstnm);
            storeHelper.closeStore(usrid);
            storeHelper.closeStore(sessn);

        }
        catch (Exception E)
        {
            System.out.println("Exception--" + E);
        }
    }

    /**
     * Finds which button was activated by identity, then acts on its label text.
     */
    public void handleAction(ProfileCommand command, Item item)
    {

        for (int i = 0; i < buttonLabels.length; i++)
        {
            if (item == buttons[i])
            {
                String label = buttonLabels[i].toString();
                if (label.equalsIgnoreCase("LikeDeal"))
                {
                    loadUserData();
                    startLikeThread(this);
                }
                if (label.equalsIgnoreCase("Generate Coupon"))
                {
                    new ScanTypeMenu("Coupon", midlet, dealStore, settings, session);
                }
                if (label.equalsIgnoreCase("Click To Call"))
                {
                    try
                    {
                        System.out.println("Mobile Number" + mobileNumber);
                        // platformRequest hands the tel: URL to the device; a
                        // ConnectionNotFoundException, thrown when the platform cannot handle it,
                        // is only printed.
                        midlet.platformRequest("tel:" + mobileNumber);
                    }
                    catch (ConnectionNotFoundException ex)
                    {
                        System.out.println("Connection" + ex);
                    }
                }
            }

        }
    }

    /**
     * Static accessors take the screen as an argument, giving other code in the package access to
     * its private fields.
     */
    static String getEmail(DealDetailScreen screen)
    {
        return screen.email;
    }

    static UAHOY_MIDLET getMidlet(DealDetailScreen screen)
    {
        return screen.midlet;
    }

    static AppContext getDeals(DealDetailScreen screen)
    {
        return screen.dealStore;
    }

    static StringSettings getLoginInfo(DealDetailScreen screen)
    {
        return screen.settings;
    }

    static ProfileInfo getProfile(DealDetailScreen screen)
    {
        return screen.session;
    }

    static DisplayManager getDisplay(DealDetailScreen screen)
    {
        return screen.display;
    }

    /**
     * Returns the value just assigned, since an assignment expression yields it.
     */
    static String setLikeUrl(DealDetailScreen screen, String value)
    {
        return screen.likeUrl = value;
    }

    static String getDealId(DealDetailScreen screen)
    {
        return screen.dealId;
    }

    static String getTokenId(DealDetailScreen screen)
    {
        return screen.tokenId;
    }

    static String getLikeUrl(DealDetailScreen screen)
    {
        return screen.likeUrl;
    }
}
