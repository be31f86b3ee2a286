/*
 * Builds a fixed set of named Attributes objects once, when the class is first initialized, and
 * publishes each one both as a public static field and as an entry in styleTable under its name
 * string. The static block calls initStyles first, then makes fallbackStyle an alias of
 * defaultStyle and builds focusedStyle and the two shared ProfileCommand objects, so those steps
 * rely on initStyles having already run. Inside initStyles, every style that stores another style
 * as a value is constructed after the style it stores, and all styles exist before any of them is
 * put into the table. Separately, loadImage reads from a lazily created Hashtable of images and
 * adds to it on request, and clearImageCache empties that table.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Predefined UI styles, registered by name in {@link #styleTable}, plus a simple image cache.
 */
public final class UiStyles {
	/** All named styles, keyed by their style name. */
	protected static final Hashtable styleTable = new Hashtable(96);
	
	/**
	 * These 96 fields stay null until initStyles assigns them; initStyles assigns each one and
	 * registers each under its name, which is why styleTable is created with an initial capacity
	 * of 96, although a Hashtable still grows when needed.
	 */
	public static Attributes defaultStyle,
	imageItemLogo,mainScreenChoice,menuBar,browserTextItalic,leftCommand,browserOptionItem,txtList,browserText,menuItem,
	browserChoiceGroupExclusive,spaceItemDealDisplay,horizontalListItem,browserRadio,browserTextCode,browserChoiceGroupMultiple,
	spaceItemLogin1,browserTextBoldItalic,horizontalListItem2,browserTextBold,inactiveListItem,title,browserOption,scrollbar,
	browser,rssDescriptionAlert,stringUserInfo,allItemsCityEntry,spaceItemTxtList,mainScreen4,mainScreen3,mainScreenDealExplain,
	mainScreen2,imageItemLogo1,mainScreen5,mainScreen6,rightCommand,stringUserName2,stringItemNoDeals,spaceItem,browserCheckbox,
	textFieldItemFocused1,stringItemFocused1,labelChoiceItemScreen,stringItemFocused2,stringItemFocusedDealExplainButton,
	choiceItemFocusedMultiple,stringItemFocusedAddDealButton,labelStyleDealExplain,stringItemFocusedCategoryName,menuFocused,
	textFieldItemFocused,stringItemFocused,browserInputFocused,labelStyle,labelStyle1,labelStyle3,stringItemFocusedPass,
	browserLinkFocused,stringItemFocusedStyleCategory,focusedChoiceItemScreen,stringItemFocusedGenerateCoupon,
	stringDealExplainLabel,stringItemCategoryFocused,labelStringUserName,browserChoiceGroupPopupFocused,stringItemFocusedPass10,
	stringItemFocusedPassDealDisplayButton,labelStringUserName1,menu1,stringItemStyleAddDealButton,stringItemStyle,
	stringItemCategory,browserChoiceGroupPopup,stringItemStyle3,stringItemStyle2,stringItemStyle1,stringUserName,
	choiceItemStyleMultiple,stringItemStyleDealExplainButton,menu,stringItemCategoryName,stringItemStyle10,textFieldMandatory1,
	stringItemStyleGenerateCoupon,textFieldMandatory,stringItemStyleDealExplain,choiceItemStyle1,choiceItemStyle2,browserInput,
	browserLink,stringItemStyleCategory,dateStyle,stringUserName1,choiceItemScreen,stringItemStyleDealDisplayButton
	;
	
	/**
	 * fallbackStyle is the very same object as defaultStyle, not a copy, so it only matches the
	 * field as long as initStyles is not run again; focusedStyle is built in the static block and,
	 * unlike the 96 styles above, is never put into styleTable.
	 */
	public static Attributes fallbackStyle, focusedStyle;
	/**
	 * alertBase, displayManager, midlet and refreshThread are never assigned anywhere in this
	 * class, so they hold null until code outside it sets them.
	 */
	public static AlertBase alertBase;
	public static DisplayManager displayManager;
	/**
	 * Both commands are created once in the static block, and every reader of these fields shares
	 * those two instances.
	 */
	public static ProfileCommand okButton, cancelButton;
	public static MIDlet midlet;
	public static RefreshThread	refreshThread;
	
	
	
	/**
	 * Declared before the static block, so both constants are already set when initStyles reads
	 * them to build defaultStyle, which therefore receives null as both its background and its
	 * border.
	 */
	public static final Drawable	defaultBackground	=null;
	public static final PaintRegion defaultBorder	=null;
	
	
	static {
		// Must come before the next line, or fallbackStyle would capture the still-null
		// defaultStyle; styleTable is already usable here because its initializer appears earlier
		// in the class text and static initializers run in that order.
		initStyles();
		fallbackStyle =defaultStyle;
		// focusedStyle carries a single pair, key -17 with a MappedInt, over a BackgroundFill
		// built from a plain int rather than from a MappedInt as the fills in initStyles are.
		focusedStyle =new Attributes("focused", 0, 
			new BackgroundFill(0), 
			null,
			new short[]{-17},
			new Object[]{new MappedInt(0xffffff, false)});
		// The numeric arguments go straight to ProfileCommand; this class does nothing else with
		// them.
		okButton =new ProfileCommand("OK", 4, 2);
		cancelButton =new ProfileCommand("Cancel", 3, 3);
	}
	/**
	 * With the only constructor private, no instance of UiStyles can be created from outside, so
	 * the class is used only through its static members.
	 */
	private UiStyles() {}


	/**
	 * Creates every style first and registers them all afterwards; since Hashtable.put throws
	 * NullPointerException on a null value, putting a field that had not been assigned yet would
	 * abort class initialization. Calling this again replaces all 96 fields and table entries with
	 * new objects, while fallbackStyle keeps pointing at the first defaultStyle.
	 */
	protected final static void initStyles() {
		// Each style lists its extra settings as a short key array alongside an Object value
		// array, and in every style here the value array has exactly one entry per key, matched by
		// position; defaultStyle passes empty arrays, while several later styles pass null for
		// both.
		defaultStyle =new Attributes("default", 0, 
				defaultBackground,
				defaultBorder,
				new short[]{},
				new Object[]{});
		// imageItemLogo, horizontalListItem and horizontalListItem2 each store key 39 with their
		// own new IconRowLayout, so no layout object is shared between styles.
		imageItemLogo =new Attributes("imageitemlogo", 0, 
		null,
		null,
		new short[]{39},
		new Object[]{new IconRowLayout()});
		// mainScreenChoice, mainScreenDealExplain, imageItemLogo1 and mainScreen6 pass null for
		// both arrays, so they are set only by their name, their second argument and their
		// background.
		mainScreenChoice =new Attributes("mainscreenchoice", 0, 
			new BackgroundFill(new MappedInt(0xeeeeee, false)), 
			null,
			null,
			null);
		// menuBar and menu1 are given identical GradientLine arguments, but each gets its own
		// GradientLine object, so changing one does not change the other.
		menuBar =new Attributes("menubar", 0, 
			new GradientLine(0x99ee, 0x66aa, 0, 0, 100, true), 
			null,
			new short[]{32713, -6, -9, -17},
			new Object[]{new ColorStop(0, false), new ColorStop(2, false), new ColorStop(3, false), new MappedInt(0xffffff, false) });
		// browserTextItalic, browserTextBold and browserTextBoldItalic all set 209 to FLAG_ON and
		// differ in the Integer under -14, which is 2, 1 and 3 respectively; only browserTextBold
		// also sets -17.
		browserTextItalic =new Attributes("browsertextitalic", 0, 
			null, 
			null,
			new short[]{209, -14},
			new Object[]{Attributes.FLAG_ON, new Integer(2) });
		// leftCommand and rightCommand have identical key and value lists and differ only in the
		// second constructor argument, 1 here and 2 for rightCommand.
		leftCommand =new Attributes("leftcommand", 1, 
			null, 
			null,
			new short[]{32713, -10, -9, -14, -17},
			new Object[]{new ColorStop(0, false), new ColorStop(0, false), new ColorStop(3, false), new Integer(1), new MappedInt(0xffffff, false) });
		// Nine styles (browserOptionItem, browserText, browserChoiceGroupExclusive, browserRadio,
		// browserChoiceGroupMultiple, browserOption, browser, rssDescriptionAlert,
		// browserCheckbox) have 209 with FLAG_ON as their only pair, so only their names, second
		// arguments and backgrounds tell them apart.
		browserOptionItem =new Attributes("browseroptionitem", 0, 
			null, 
			null,
			new short[]{209},
			new Object[]{Attributes.FLAG_ON });
		txtList =new Attributes("txtlist", 0, 
			null, 
			null,
			new short[]{-10, -9},
			new Object[]{new ColorStop(2, true), new ColorStop(2, true) });
		browserText =new Attributes("browsertext", 0, 
			null, 
			null,
			new short[]{209},
			new Object[]{Attributes.FLAG_ON });
		// menuItem and menuFocused share all six key and value pairs; menuFocused adds a
		// BackgroundFill and passes 2049 instead of 1 as its second argument.
		menuItem =new Attributes("menuitem", 1, 
			null, 
			null,
			new short[]{-14, -17, -15, -4, -7, -6},
			new Object[]{new Integer(1), new MappedInt(0xffffff, false), new Integer(0), new ColorStop(2, false), new ColorStop(5, false), new ColorStop(2, false)});
		browserChoiceGroupExclusive =new Attributes("browserchoicegroupexclusive", 0, 
			null, 
			null,
			new short[]{209},
			new Object[]{Attributes.FLAG_ON });
		// spaceItemDealDisplay uses key 226, while spaceItemLogin1, spaceItemTxtList and spaceItem
		// use 227; the ColorStop under that key is 2, 3, 5 and 1 respectively, each with true.
		spaceItemDealDisplay =new Attributes("spaceitemdealdisplay", 1, 
			new BackgroundFill(new MappedInt(0xffffff, false)),
			null,
			new short[]{226},
			new Object[]{new ColorStop(2, true)});
		// horizontalListItem combines a BackgroundFill with text-related pairs and an
		// IconRowLayout under 39, whereas horizontalListItem2 carries only the layout.
		horizontalListItem =new Attributes("horizontallistitem", 3, 
			new BackgroundFill(new MappedInt(0xeeeeee, false)),
			null,
			new short[]{-16, -14, -17, -15, 39},
			new Object[]{new Integer(64), new Integer(1), new MappedInt(0x000000, false), new Integer(16), new IconRowLayout()});
		browserRadio =new Attributes("browserradio", 0, 
			null, 
			null,
			new short[]{209},
			new Object[]{Attributes.FLAG_ON });
		// browserTextCode keeps 209 like the other browser text styles but sets -16 to 32 instead
		// of setting -14.
		browserTextCode =new Attributes("browsertextcode", 0, 
			null, 
			null,
			new short[]{209, -16},
			new Object[]{Attributes.FLAG_ON, new Integer(32) });
		browserChoiceGroupMultiple =new Attributes("browserchoicegroupmultiple", 0, 
			null, 
			null,
			new short[]{209},
			new Object[]{Attributes.FLAG_ON });
		spaceItemLogin1 =new Attributes("spaceitemlogin1", 0, 
			new BackgroundFill(new MappedInt(0xeeeeee, false)),
			null,
			new short[]{227},
			new Object[]{new ColorStop(3, true)});
		browserTextBoldItalic =new Attributes("browsertextbolditalic", 0, 
			null, 
			null,
			new short[]{209, -14},
			new Object[]{Attributes.FLAG_ON, new Integer(3) });
		horizontalListItem2 =new Attributes("horizontallistitem2", 3, 
			null, 
			null,
			new short[]{39},
			new Object[]{new IconRowLayout()});
		browserTextBold =new Attributes("browsertextbold", 0, 
			null, 
			null,
			new short[]{209, -14, -17},
			new Object[]{Attributes.FLAG_ON, new Integer(1), new MappedInt(0x000000, false) });
		// The pair 111 with FLAG_OFF appears only here and in stringUserName.
		inactiveListItem =new Attributes("inactivelistitem", 2, 
			null, 
			null,
			new short[]{111},
			new Object[]{Attributes.FLAG_OFF });
		title =new Attributes("title", 2051, 
			new GradientLine(0x444444, 0x222222, 0, 0, 100, true), 
			null,
			new short[]{-6, -16, -14, -17, -15},
			new Object[]{new ColorStop(2, false), new Integer(64), new Integer(1), new MappedInt(0xffffff, false), new Integer(0)});
		browserOption =new Attributes("browseroption", 2049, 
			null, 
			null,
			new short[]{209},
			new Object[]{Attributes.FLAG_ON });
		// Keys 119 and 120 occur only in scrollbar among all the styles in this file.
		scrollbar =new Attributes("scrollbar", 0, 
			new BackgroundFill(new MappedInt(0xffffff, false)), 
			null,
			new short[]{209, 119, 120},
			new Object[]{Attributes.FLAG_ON, new ColorStop(3, false), new MappedInt(0xc0c0c0, false) });
		browser =new Attributes("browser", 0, 
			null, 
			null,
			new short[]{209},
			new Object[]{Attributes.FLAG_ON });
		rssDescriptionAlert =new Attributes("rssdescriptionalert", 0, 
			null, 
			null,
			new short[]{209},
			new Object[]{Attributes.FLAG_ON});
		stringUserInfo =new Attributes("stringuserinfo", 1, 
			null, 
			null,
			new short[]{-17, -15},
			new Object[]{new MappedInt(0xff0000, false), new Integer(8) });
		allItemsCityEntry =new Attributes("allitemscityentry", 3, 
			null, 
			null,
			new short[]{-9},
			new Object[]{new ColorStop(5, true)});
		spaceItemTxtList =new Attributes("spaceitemtxtlist", 0, 
			new BackgroundFill(new MappedInt(0xeeeeee, false)), 
			null,
			new short[]{227},
			new Object[]{new ColorStop(5, true)});
		mainScreen4 =new Attributes("mainscreen4", 0, 
			new BackgroundFill(new MappedInt(0xeeeeee, false)), 
			null,
			new short[]{-7, -8},
			new Object[]{new ColorStop(5, true), new ColorStop(5, true)});
		// The value under key 6 is a resource path containing the literal text %INDEX%; this class
		// stores it exactly as written and performs no substitution on it.
		mainScreen3 =new Attributes("mainscreen3", 0, 
			new BackgroundFill(new MappedInt(0xffffff, false)), 
			null,
			new short[]{6, 7, 85, 396, 158, 153},
			new Object[]{"/StepForward%INDEX%.png", new Integer(0), new Integer(0), Attributes.FLAG_OFF, Attributes.FLAG_ON, new Integer(1) });
		// The name string is spelled "mainscreendealecplain", and the registration below repeats
		// that exact spelling, so a lookup in styleTable must use it rather than the field name.
		mainScreenDealExplain =new Attributes("mainscreendealecplain", 0, 
			new BackgroundFill(new MappedInt(0xffffff, false)), 
			null,
			null,
			null);
		// mainScreen2 and mainScreen5 are identical apart from their names; mainScreen4 uses the
		// same keys and fill with ColorStop 5 instead of 10.
		mainScreen2 =new Attributes("mainscreen2", 0, 
			new BackgroundFill(new MappedInt(0xeeeeee, false)), 
			null,
			new short[]{-7, -8},
			new Object[]{new ColorStop(10, true), new ColorStop(10, true)});
		imageItemLogo1 =new Attributes("imageitemlogo1", 3, 
			null,
			null,
			null,
			null);
		mainScreen5 =new Attributes("mainscreen5", 0, 
			new BackgroundFill(new MappedInt(0xeeeeee, false)), 
			null,
			new short[]{-7, -8},
			new Object[]{new ColorStop(10, true), new ColorStop(10, true)});
		mainScreen6 =new Attributes("mainscreen6", 0, 
			new BackgroundFill(new MappedInt(0xffffff, false)), 
			null,
			null,
			null);
		rightCommand =new Attributes("rightcommand", 2, 
			null, 
			null,
			new short[]{32713, -10, -9, -14, -17},
			new Object[]{new ColorStop(0, false), new ColorStop(0, false), new ColorStop(3, false), new Integer(1), new MappedInt(0xffffff, false) });
		// Key 369 holds 2 here, while the other styles that set it use 3 or 1.
		stringUserName2 =new Attributes("stringusername2", 0, 
			null, 
			null,
			new short[]{369, -14},
			new Object[]{new Integer(2), new Integer(0) });
		stringItemNoDeals =new Attributes("stringitemnodeals", 3, 
			null, 
			null,
			new short[]{-14, -17, -15},
			new Object[]{new Integer(1), new MappedInt(0x000000, false), new Integer(0) });
		spaceItem =new Attributes("spaceitem", 0, 
			new BackgroundFill(new MappedInt(0xeeeeee, false)), 
			null,
			new short[]{227},
			new Object[]{new ColorStop(1, true)});
		browserCheckbox =new Attributes("browsercheckbox", 0, 
			null, 
			null,
			new short[]{209},
			new Object[]{Attributes.FLAG_ON });
		// textFieldItemFocused1 differs from textFieldItemFocused in its fill, its RectBorder
		// value and -15 (8 against 0); textFieldMandatory1 and textFieldMandatory link to them
		// under key 1 and carry the same -15 values, 8 and 0.
		textFieldItemFocused1 =new Attributes("textfielditemfocused1", 1, 
			new BackgroundFill(new MappedInt(0xbce3fc, false)),
			new RectBorder(0xff0000, 1),
			new short[]{226, 150, 253, 29, -17, -15},
			new Object[]{new ColorStop(100, true), Attributes.FLAG_OFF, Attributes.FLAG_OFF, Attributes.FLAG_ON, new MappedInt(0x333333, false), new Integer(8) });
		// stringItemFocused1 and stringItemFocusedDealExplainButton have identical key and value
		// arrays and differ only in the MappedInt of their BackgroundFill.
		stringItemFocused1 =new Attributes("stringitemfocused1", 1, 
			new BackgroundFill(new MappedInt(0xbbeeff, false)),
			null,
			new short[]{-10, -9, -17, -15, 369, 32713, 226},
			new Object[]{new ColorStop(2, false), new ColorStop(2, false), new MappedInt(0xffffff, false), new Integer(0), new Integer(3), new ColorStop(0, false), new ColorStop(100, true) });
		labelChoiceItemScreen =new Attributes("labelchoiceitemscreen", 512, 
			new BackgroundFill(new MappedInt(0xbbeeff, false)),
			null,
			new short[]{-14, -17, -15, 226},
			new Object[]{new Integer(1), new MappedInt(0x333333, false), new Integer(16), new ColorStop(100, true)});
		// stringItemFocused2 shares its fill and both arrays with choiceItemFocusedMultiple and
		// adds a RectBorder; choiceItemStyle1, choiceItemStyle2 and dateStyle all store this one
		// object under key 1.
		stringItemFocused2 =new Attributes("stringitemfocused2", 1, 
			new BackgroundFill(new MappedInt(0xbce3fc, false)),
			new RectBorder(0xff0000, 1),
			new short[]{58, 59, -17, -15, 150, 382},
			new Object[]{new ColorStop(200, false), new ColorStop(200, false), new MappedInt(0x333333, false), new Integer(8), Attributes.FLAG_OFF, Attributes.FLAG_OFF });
		stringItemFocusedDealExplainButton =new Attributes("stringitemfocuseddealexplainbutton", 1, 
			new BackgroundFill(new MappedInt(0x000000, false)),
			null,
			new short[]{-10, -9, -17, -15, 369, 32713, 226},
			new Object[]{new ColorStop(2, false), new ColorStop(2, false), new MappedInt(0xffffff, false), new Integer(0), new Integer(3), new ColorStop(0, false), new ColorStop(100, true) });
		choiceItemFocusedMultiple =new Attributes("choiceitemfocusedmultiple", 1, 
			new BackgroundFill(new MappedInt(0xbce3fc, false)),
			null,
			new short[]{58, 59, -17, -15, 150, 382},
			new Object[]{new ColorStop(200, false), new ColorStop(200, false), new MappedInt(0x333333, false), new Integer(8), Attributes.FLAG_OFF, Attributes.FLAG_OFF });
		stringItemFocusedAddDealButton =new Attributes("stringitemfocusedadddealbutton", 1, 
			new BackgroundFill(new MappedInt(0x000000, false)),
			null,
			new short[]{-10, -9, -17, -15, 32713},
			new Object[]{new ColorStop(2, false), new ColorStop(2, false), new MappedInt(0xffffff, false), new Integer(0), new ColorStop(0, false) });
		// This object is the key-3 value of both stringItemStyle3 and stringItemStyleDealExplain,
		// so any change to it shows in both.
		labelStyleDealExplain =new Attributes("labelstyledealexplain", 512, 
			new BackgroundFill(new MappedInt(0xbbeeff, false)),
			null,
			new short[]{-7, -8, -14, -17, -15, 226},
			new Object[]{new ColorStop(2, true), new ColorStop(2, true), new Integer(1), new MappedInt(0x000000, false), new Integer(0), new ColorStop(100, true) });
		stringItemFocusedCategoryName =new Attributes("stringitemfocusedcategoryname", 2, 
			null, 
			null,
			new short[]{-17},
			new Object[]{new MappedInt(0x000000, false) });
		// Built before menu1 and menu, which both store this same object under key 1; had it come
		// later, both would have captured null.
		menuFocused =new Attributes("menufocused", 2049, 
			new BackgroundFill(new MappedInt(0x848f60, false)), 
			null,
			new short[]{-14, -17, -15, -4, -7, -6},
			new Object[]{new Integer(1), new MappedInt(0xffffff, false), new Integer(0), new ColorStop(2, false), new ColorStop(5, false), new ColorStop(2, false)});
		textFieldItemFocused =new Attributes("textfielditemfocused", 1, 
			new BackgroundFill(new MappedInt(0xffffff, false)),
			new RectBorder(0x000000, 1),
			new short[]{226, 150, 253, 29, -17, -15},
			new Object[]{new ColorStop(100, true), Attributes.FLAG_OFF, Attributes.FLAG_OFF, Attributes.FLAG_ON, new MappedInt(0x333333, false), new Integer(0) });
		// stringItemFocusedPass has the same pairs as this style minus -15, and
		// stringItemFocusedPass10 has all five of them in a different order.
		stringItemFocused =new Attributes("stringitemfocused", 3, 
			new BackgroundFill(new MappedInt(0x000000, false)),
			null,
			new short[]{-7, -6, -8, -17, -15},
			new Object[]{new ColorStop(10, true), new ColorStop(2, false), new ColorStop(10, true), new MappedInt(0xffffff, false), new Integer(8) });
		browserInputFocused =new Attributes("browserinputfoc", 2049, 
			null, 
			new RoundedBorder(0x142850, 2, 10, 10), 
			new short[]{-6, 209},
			new Object[]{new ColorStop(1, false), Attributes.FLAG_ON });
		// Used as the key-3 value by both textFieldMandatory1 and textFieldMandatory.
		labelStyle =new Attributes("labelstyle", 0, 
			null, 
			null,
			new short[]{-14, -17, -15},
			new Object[]{new Integer(1), new MappedInt(0x333333, false), new Integer(0) });
		labelStyle1 =new Attributes("labelstyle1", 512, 
			new BackgroundFill(new MappedInt(0x004f82, false)),
			null,
			new short[]{-7, -8, -14, -17, -15, 226},
			new Object[]{new ColorStop(2, true), new ColorStop(2, true), new Integer(1), new MappedInt(0xcccccc, false), new Integer(0), new ColorStop(100, true) });
		// Shared as the key-3 value by choiceItemStyleMultiple, choiceItemStyle2 and dateStyle.
		labelStyle3 =new Attributes("labelstyle3", 512, 
			null,
			null,
			new short[]{-7, -8, -14, -17, -15, 226},
			new Object[]{new ColorStop(2, true), new ColorStop(2, true), new Integer(1), new MappedInt(0x333333, false), new Integer(0), new ColorStop(100, true) });
		stringItemFocusedPass =new Attributes("stringitemfocusedpass", 3, 
			new BackgroundFill(new MappedInt(0x000000, false)),
			null,
			new short[]{-7, -6, -8, -17},
			new Object[]{new ColorStop(10, true), new ColorStop(2, false), new ColorStop(10, true), new MappedInt(0xffffff, false) });
		// browserLink repeats every pair here except the MappedInt under -17 (0xff there, 0xff0000
		// here) and links back to this object under key 1.
		browserLinkFocused =new Attributes("browserlinkfoc", 0, 
			null, 
			null,
			new short[]{209, -10, -8, -14, -17},
			new Object[]{Attributes.FLAG_ON, new ColorStop(1, false), new ColorStop(1, false), new Integer(1), new MappedInt(0xff0000, false) });
		stringItemFocusedStyleCategory =new Attributes("stringitemfocusedstylecategory", 2, 
			new BackgroundFill(new MappedInt(0x000000, false)), 
			null,
			new short[]{-7, -8, -14, -17},
			new Object[]{new ColorStop(5, false), new ColorStop(5, false), new Integer(0), new MappedInt(0xffffff, false) });
		// Registered under the spelling "focussedchoiceitemscreen", which differs from the field
		// name; choiceItemScreen refers to it through key 1.
		focusedChoiceItemScreen =new Attributes("focussedchoiceitemscreen", 0, 
			new BackgroundFill(new MappedInt(0xeeeeee, false)),
			null,
			new short[]{-14, -17, 8},
			new Object[]{new Integer(1), new MappedInt(0x000000, false), new MappedInt(0xff, false) });
		stringItemFocusedGenerateCoupon =new Attributes("stringitemfocusedgeneratecoupon", 3, 
			new BackgroundFill(new MappedInt(0x000000, false)),
			new RectBorder(0, 2),
			new short[]{-17, -15, 369, 32713, 226},
			new Object[]{new MappedInt(0xffffff, false), new Integer(0), new Integer(3), new ColorStop(0, false), new ColorStop(100, true) });
		// Serves as the key-3 value of both stringItemStyle1 and stringItemStyleGenerateCoupon, so
		// it must be created before either of them.
		stringDealExplainLabel =new Attributes("stringdealexplainlabel", 1, 
			new BackgroundFill(new MappedInt(0x3a78af, false)),
			null,
			new short[]{-17, -15, 369, 32713, 226, 383},
			new Object[]{new MappedInt(0xffffff, false), new Integer(0), new Integer(1), new ColorStop(0, false), new ColorStop(100, true), Attributes.FLAG_OFF });
		stringItemCategoryFocused =new Attributes("stringitemcategoryfocused", 0, 
			new BackgroundFill(new MappedInt(0x000000, false)),
			new RectBorder(0x000000, 1),
			new short[]{226, -14, -17},
			new Object[]{new ColorStop(100, true), new Integer(1), new MappedInt(0xffffff, false) });
		labelStringUserName =new Attributes("labelstringusername", 2, 
			null, 
			null,
			new short[]{-14, -17, -15},
			new Object[]{new Integer(1), new MappedInt(0x000000, false), new Integer(0) });
		browserChoiceGroupPopupFocused =new Attributes("browserchoicegrouppopupfocused", 0, 
			new BackgroundFill(new MappedInt(0xc0c0c0, false)), 
			null,
			new short[]{209},
			new Object[]{Attributes.FLAG_ON });
		// Holds the same key and value pairs as stringItemFocused, matched position by position,
		// only listed in a different order; stringItemStyle10 links to it under key 1.
		stringItemFocusedPass10 =new Attributes("stringitemfocusedpass10", 3, 
			new BackgroundFill(new MappedInt(0x000000, false)), 
			null,
			new short[]{-17, -15, -7, -6, -8},
			new Object[]{new MappedInt(0xffffff, false), new Integer(8), new ColorStop(10, true), new ColorStop(2, false), new ColorStop(10, true) });
		stringItemFocusedPassDealDisplayButton =new Attributes("stringitemfocusedpassdealdisplaybutton", 3, 
			new BackgroundFill(new MappedInt(0xaaaaaa, false)), 
			null,
			new short[]{-10, -9, -17, -15, 226},
			new Object[]{new ColorStop(2, false), new ColorStop(2, false), new MappedInt(0x000000, false), new Integer(8), new ColorStop(100, true) });
		labelStringUserName1 =new Attributes("labelstringusername1", 0, 
			null, 
			null,
			new short[]{-14},
			new Object[]{new Integer(1) });
		// menu1 repeats menu's pairs but adds -5, uses ColorStop 4 instead of 2 under -3, passes 2
		// instead of 0 as its second argument, and adds a GradientLine background.
		menu1 =new Attributes("menu1", 2, 
			new GradientLine(0x99ee, 0x66aa, 0, 0, 100, true),
			null,
			new short[]{-5, -2, -3, 58, -6, 1, -14, -17, 16},
			new Object[]{new ColorStop(4, false), new ColorStop(2, false), new ColorStop(4, false), new ColorStop(120, false), new ColorStop(2, false), menuFocused, new Integer(1), new MappedInt(0xffffff, false), new MappedInt(-1, true) });
		// Key 1 points at stringItemFocusedAddDealButton, which is built earlier and shares -10,
		// -9, -17, -15 and 32713 with it, but not -14.
		stringItemStyleAddDealButton =new Attributes("stringitemstyleadddealbutton", 1, 
			null, 
			null,
			new short[]{-10, -9, -14, -17, -15, 1, 32713, 383},
			new Object[]{new ColorStop(2, false), new ColorStop(2, false), new Integer(4), new MappedInt(0xff, false), new Integer(0), stringItemFocusedAddDealButton, new ColorStop(0, false), Attributes.FLAG_OFF });
		// stringItemStyle10 differs from this style by adding -15 with 8 and by linking
		// stringItemFocusedPass10 rather than stringItemFocusedPass; the linked style has -15 in
		// the first case and lacks it in the second.
		stringItemStyle =new Attributes("stringitemstyle", 3, 
			new BackgroundFill(new MappedInt(0x3a78af, false)),
			null,
			new short[]{-7, -6, -8, -17, 1},
			new Object[]{new ColorStop(10, true), new ColorStop(2, false), new ColorStop(10, true), new MappedInt(0xffffff, false), stringItemFocusedPass });
		stringItemCategory =new Attributes("stringitemcategory", 0, 
			new BackgroundFill(new MappedInt(0xffffff, false)),
			new RectBorder(0xcccccc, 1),
			new short[]{226, 1, -14},
			new Object[]{new ColorStop(100, true), stringItemCategoryFocused, new Integer(0) });
		browserChoiceGroupPopup =new Attributes("browserchoicegrouppopup", 0, 
			new BackgroundFill(new MappedInt(0xffffff, false)), 
			null,
			new short[]{209, 1},
			new Object[]{Attributes.FLAG_ON, browserChoiceGroupPopupFocused });
		// stringItemStyle3 and stringItemStyleDealExplain share labelStyleDealExplain under key 3
		// and 226 and 383, but set different -17 values and different remaining keys.
		stringItemStyle3 =new Attributes("stringitemstyle3", 1, 
			new BackgroundFill(new MappedInt(0xffffff, false)),
			null,
			new short[]{3, -17, -15, 32713, 226, 383},
			new Object[]{labelStyleDealExplain, new MappedInt(0xff0000, false), new Integer(0), new ColorStop(0, false), new ColorStop(100, true), Attributes.FLAG_OFF });
		stringItemStyle2 =new Attributes("stringitemstyle2", 3, 
			null, 
			null,
			new short[]{-7, -6, -8, -14, -17, -15, 1},
			new Object[]{new ColorStop(10, true), new ColorStop(2, false), new ColorStop(10, true), new Integer(4), new MappedInt(0x333333, false), new Integer(8), stringItemFocused });
		// Key 3 and key 1 hold two different earlier styles here, stringDealExplainLabel and
		// stringItemFocused1, so this style depends on both having been assigned already.
		stringItemStyle1 =new Attributes("stringitemstyle1", 1, 
			new BackgroundFill(new MappedInt(0xeeeeee, false)),
			null,
			new short[]{-10, -9, 3, -17, -15, 369, 1, 32713, 226, 383},
			new Object[]{new ColorStop(2, false), new ColorStop(2, false), stringDealExplainLabel, new MappedInt(0xffffff, false), new Integer(0), new Integer(3), stringItemFocused1, new ColorStop(0, false), new ColorStop(100, true), Attributes.FLAG_OFF });
		stringUserName =new Attributes("stringusername", 2, 
			null, 
			null,
			new short[]{3, -14, -17, -15, 111},
			new Object[]{labelStringUserName, new Integer(1), new MappedInt(0x000000, false), new Integer(0), Attributes.FLAG_OFF });
		choiceItemStyleMultiple =new Attributes("choiceitemstylemultiple", 1, 
			new BackgroundFill(new MappedInt(0xffffff, false)),
			null,
			new short[]{58, 59, 3, -17, -15, 150, 382, 1},
			new Object[]{new ColorStop(200, false), new ColorStop(200, false), labelStyle3, new MappedInt(0x333333, false), new Integer(8), Attributes.FLAG_OFF, Attributes.FLAG_OFF, choiceItemFocusedMultiple });
		stringItemStyleDealExplainButton =new Attributes("stringitemstyledealexplainbutton", 1, 
			new BackgroundFill(new MappedInt(0x004f82, false)),
			null,
			new short[]{-10, -9, -17, -15, 369, 1, 32713, 226, 383},
			new Object[]{new ColorStop(2, false), new ColorStop(2, false), new MappedInt(0xffffff, false), new Integer(0), new Integer(3), stringItemFocusedDealExplainButton, new ColorStop(0, false), new ColorStop(100, true), Attributes.FLAG_OFF });
		menu =new Attributes("menu", 0, 
			null,
			null,
			new short[]{-2, -3, 58, -6, 1, -14, -17, 16},
			new Object[]{new ColorStop(2, false), new ColorStop(2, false), new ColorStop(120, false), new ColorStop(2, false), menuFocused, new Integer(1), new MappedInt(0xffffff, false), new MappedInt(-1, true) });
		stringItemCategoryName =new Attributes("stringitemcategoryname", 2, 
			null, 
			null,
			new short[]{-14, -17, 1},
			new Object[]{new Integer(1), new MappedInt(0x000000, false), stringItemFocusedCategoryName });
		stringItemStyle10 =new Attributes("stringitemstyle10", 3, 
			new BackgroundFill(new MappedInt(0x3a78af, false)),
			null,
			new short[]{-7, -6, -8, -17, -15, 1},
			new Object[]{new ColorStop(10, true), new ColorStop(2, false), new ColorStop(10, true), new MappedInt(0xffffff, false), new Integer(8), stringItemFocusedPass10 });
		textFieldMandatory1 =new Attributes("textfield_mandatory1", 1, 
			new BackgroundFill(new MappedInt(0xffffff, false)),
			new RectBorder(0x000000, 1),
			new short[]{226, 150, 253, 3, 29, -17, -15, 1},
			new Object[]{new ColorStop(100, true), Attributes.FLAG_OFF, Attributes.FLAG_OFF, labelStyle, Attributes.FLAG_ON, new MappedInt(0x333333, false), new Integer(8), textFieldItemFocused1 });
		stringItemStyleGenerateCoupon =new Attributes("stringitemstylegeneratecoupn", 3, 
			new BackgroundFill(new MappedInt(0x3a78af, false)),
			null,
			new short[]{3, -17, -15, 369, 1, 32713, 226, 383},
			new Object[]{stringDealExplainLabel, new MappedInt(0xffffff, false), new Integer(0), new Integer(3), stringItemFocusedGenerateCoupon, new ColorStop(0, false), new ColorStop(100, true), Attributes.FLAG_OFF });
		// Unlike textFieldMandatory1 it has no BackgroundFill and adds -7 with ColorStop 2, while
		// keeping the same RectBorder arguments and linking labelStyle under key 3.
		textFieldMandatory =new Attributes("textfield_mandatory", 1, 
			null,
			new RectBorder(0x000000, 1),
			new short[]{226, 150, 253, -7, 3, 29, -17, -15, 1},
			new Object[]{new ColorStop(100, true), Attributes.FLAG_OFF, Attributes.FLAG_OFF, new ColorStop(2, true), labelStyle, Attributes.FLAG_ON, new MappedInt(0x333333, false), new Integer(0), textFieldItemFocused });
		stringItemStyleDealExplain =new Attributes("stringitemstyledealexplain", 1, 
			new BackgroundFill(new MappedInt(0xffffff, false)),
			null,
			new short[]{3, -17, -15, 388, 132, 32713, 226, 383},
			new Object[]{labelStyleDealExplain, new MappedInt(0x000000, false), new Integer(0), new Integer(512), Attributes.FLAG_OFF, new ColorStop(0, false), new ColorStop(100, true), Attributes.FLAG_OFF });
		// choiceItemStyle1 and dateStyle are the only styles passing 2048 as the second argument.
		choiceItemStyle1 =new Attributes("choiceitemstyle1", 2048, 
			new BackgroundFill(new MappedInt(0xffffff, false)),
			null,
			new short[]{3, -17, -15, 150, 382, 1},
			new Object[]{labelStyle1, new MappedInt(0x000000, false), new Integer(8), Attributes.FLAG_OFF, Attributes.FLAG_OFF, stringItemFocused2 });
		choiceItemStyle2 =new Attributes("choiceitemstyle2", 1, 
			new BackgroundFill(new MappedInt(0xffffff, false)),
			new RectBorder(0x000000, 1),
			new short[]{58, 59, 3, -17, -15, 150, 382, 1},
			new Object[]{new ColorStop(200, false), new ColorStop(200, false), labelStyle3, new MappedInt(0x333333, false), new Integer(8), Attributes.FLAG_OFF, Attributes.FLAG_OFF, stringItemFocused2 });
		// browserInput and browserInputFocused each get their own RoundedBorder with different
		// arguments, and key 1 links to the focused one built earlier.
		browserInput =new Attributes("browserinput", 2049, 
			null,
			new RoundedBorder(0x1e5556, 1, 10, 10),
			new short[]{209, -6, 1},
			new Object[]{Attributes.FLAG_ON, new ColorStop(2, false), browserInputFocused });
		browserLink =new Attributes("browserlink", 0, 
			null, 
			null,
			new short[]{209, -10, -8, -14, -17, 1},
			new Object[]{Attributes.FLAG_ON, new ColorStop(1, false), new ColorStop(1, false), new Integer(1), new MappedInt(0xff, false), browserLinkFocused });
		stringItemStyleCategory =new Attributes("stringitemstylecategory", 2, 
			new BackgroundFill(new MappedInt(0x3a78af, false)),
			null,
			new short[]{-14, -17, 1, -7, -8},
			new Object[]{new Integer(0), new MappedInt(0xffffff, false), stringItemFocusedStyleCategory, new ColorStop(5, false), new ColorStop(5, false) });
		dateStyle =new Attributes("datestyle", 2048, 
			new BackgroundFill(new MappedInt(0xffffff, false)),
			new RectBorder(0x000000, 1),
			new short[]{145, 59, -17, -15, 150, 3, 1},
			new Object[]{new ColorStop(200, false), new ColorStop(200, false), new MappedInt(0x333333, false), new Integer(8), Attributes.FLAG_OFF, labelStyle3, stringItemFocused2 });
		stringUserName1 =new Attributes("stringusername1", 0, 
			null, 
			null,
			new short[]{3, -14, 369},
			new Object[]{labelStringUserName1, new Integer(1), new Integer(1) });
		// Both linked styles, labelChoiceItemScreen under key 3 and focusedChoiceItemScreen under
		// key 1, were created earlier in this method.
		choiceItemScreen =new Attributes("choiceitemscreen", 1, 
			null, 
			null,
			new short[]{150, 388, -14, -17, 3, 1, 132, 8},
			new Object[]{Attributes.FLAG_OFF, new Integer(512), new Integer(0), new MappedInt(0x000000, false), labelChoiceItemScreen, focusedChoiceItemScreen, Attributes.FLAG_OFF, new MappedInt(0xff, false) });
		stringItemStyleDealDisplayButton =new Attributes("stringitemstyledealdisplaybutton", 3, 
			new BackgroundFill(new MappedInt(0xeeeeee, false)),
			null,
			new short[]{-17, -15, 226, 1, -10, -9},
			new Object[]{new MappedInt(0x000000, false), new Integer(8), new ColorStop(100, true), stringItemFocusedPassDealDisplayButton, new ColorStop(2, false), new ColorStop(2, false) });

		
		// Each key repeats the name string passed to that style's constructor, including unusual
		// spellings; Hashtable.put replaces an existing entry, so a repeated name would silently
		// drop the earlier style.
		styleTable.put("imageitemlogo",imageItemLogo);
		styleTable.put("mainscreenchoice",mainScreenChoice);
		styleTable.put("menubar",menuBar);
		styleTable.put("browsertextitalic",browserTextItalic);
		styleTable.put("leftcommand",leftCommand);
		styleTable.put("browseroptionitem",browserOptionItem);
		styleTable.put("txtlist",txtList);
		styleTable.put("browsertext",browserText);
		styleTable.put("menuitem",menuItem);
		styleTable.put("browserchoicegroupexclusive",browserChoiceGroupExclusive);
		styleTable.put("spaceitemdealdisplay",spaceItemDealDisplay);
		styleTable.put("horizontallistitem",horizontalListItem);
		styleTable.put("browserradio",browserRadio);
		// defaultStyle is registered under "default", the name it was constructed with.
		styleTable.put("default",defaultStyle);
		styleTable.put("browsertextcode",browserTextCode);
		styleTable.put("browserchoicegroupmultiple",browserChoiceGroupMultiple);
		styleTable.put("spaceitemlogin1",spaceItemLogin1);
		styleTable.put("browsertextbolditalic",browserTextBoldItalic);
		styleTable.put("horizontallistitem2",horizontalListItem2);
		styleTable.put("browsertextbold",browserTextBold);
		styleTable.put("inactivelistitem",inactiveListItem);
		styleTable.put("title",title);
		styleTable.put("browseroption",browserOption);
		styleTable.put("scrollbar",scrollbar);
		styleTable.put("browser",browser);
		styleTable.put("rssdescriptionalert",rssDescriptionAlert);
		styleTable.put("stringuserinfo",stringUserInfo);
		styleTable.put("allitemscityentry",allItemsCityEntry);
		styleTable.put("spaceitemtxtlist",spaceItemTxtList);
		styleTable.put("mainscreen4",mainScreen4);
		styleTable.put("mainscreen3",mainScreen3);
		styleTable.put("mainscreendealecplain",mainScreenDealExplain);
		styleTable.put("mainscreen2",mainScreen2);
		styleTable.put("imageitemlogo1",imageItemLogo1);
		styleTable.put("mainscreen5",mainScreen5);
		styleTable.put("mainscreen6",mainScreen6);
		styleTable.put("rightcommand",rightCommand);
		styleTable.put("stringusername2",stringUserName2);
		styleTable.put("stringitemnodeals",stringItemNoDeals);
		styleTable.put("spaceitem",spaceItem);
		styleTable.put("browsercheckbox",browserCheckbox);
		styleTable.put("textfielditemfocused1",textFieldItemFocused1);
		styleTable.put("stringitemfocused1",stringItemFocused1);
		styleTable.put("labelchoiceitemscreen",labelChoiceItemScreen);
		styleTable.put("stringitemfocused2",stringItemFocused2);
		styleTable.put("stringitemfocuseddealexplainbutton",stringItemFocusedDealExplainButton);
		styleTable.put("choiceitemfocusedmultiple",choiceItemFocusedMultiple);
		styleTable.put("stringitemfocusedadddealbutton",stringItemFocusedAddDealButton);
		styleTable.put("labelstyledealexplain",labelStyleDealExplain);
		styleTable.put("stringitemfocusedcategoryname",stringItemFocusedCategoryName);
		styleTable.put("menufocused",menuFocused);
		styleTable.put("textfielditemfocused",textFieldItemFocused);
		styleTable.put("stringitemfocused",stringItemFocused);
		styleTable.put("browserinputfoc",browserInputFocused);
		styleTable.put("labelstyle",labelStyle);
		styleTable.put("labelstyle1",labelStyle1);
		styleTable.put("labelstyle3",labelStyle3);
		styleTable.put("stringitemfocusedpass",stringItemFocusedPass);
		styleTable.put("browserlinkfoc",browserLinkFocused);
		styleTable.put("stringitemfocusedstylecategory",stringItemFocusedStyleCategory);
		styleTable.put("focussedchoiceitemscreen",focusedChoiceItemScreen);
		styleTable.put("stringitemfocusedgeneratecoupon",stringItemFocusedGenerateCoupon);
		styleTable.put("stringdealexplainlabel",stringDealExplainLabel);
		styleTable.put("stringitemcategoryfocused",stringItemCategoryFocused);
		styleTable.put("labelstringusername",labelStringUserName);
		styleTable.put("browserchoicegrouppopupfocused",browserChoiceGroupPopupFocused);
		styleTable.put("stringitemfocusedpass10",stringItemFocusedPass10);
		styleTable.put("stringitemfocusedpassdealdisplaybutton",stringItemFocusedPassDealDisplayButton);
		styleTable.put("labelstringusername1",labelStringUserName1);
		styleTable.put("menu1",menu1);
		styleTable.put("stringitemstyleadddealbutton",stringItemStyleAddDealButton);
		styleTable.put("stringitemstyle",stringItemStyle);
		styleTable.put("stringitemcategory",stringItemCategory);
		styleTable.put("browserchoicegrouppopup",browserChoiceGroupPopup);
		styleTable.put("stringitemstyle3",stringItemStyle3);
		styleTable.put("stringitemstyle2",stringItemStyle2);
		styleTable.put("stringitemstyle1",stringItemStyle1);
		styleTable.put("stringusername",stringUserName);
		styleTable.put("choiceitemstylemultiple",choiceItemStyleMultiple);
		styleTable.put("stringitemstyledealexplainbutton",stringItemStyleDealExplainButton);
		styleTable.put("menu",menu);
		styleTable.put("stringitemcategoryname",stringItemCategoryName);
		styleTable.put("stringitemstyle10",stringItemStyle10);
		styleTable.put("textfield_mandatory1",textFieldMandatory1);
		styleTable.put("stringitemstylegeneratecoupn",stringItemStyleGenerateCoupon);
		styleTable.put("textfield_mandatory",textFieldMandatory);
		styleTable.put("stringitemstyledealexplain",stringItemStyleDealExplain);
		styleTable.put("choiceitemstyle1",choiceItemStyle1);
		styleTable.put("choiceitemstyle2",choiceItemStyle2);
		styleTable.put("browserinput",browserInput);
		styleTable.put("browserlink",browserLink);
		styleTable.put("stringitemstylecategory",stringItemStyleCategory);
		styleTable.put("datestyle",dateStyle);
		styleTable.put("stringusername1",stringUserName1);
		styleTable.put("choiceitemscreen",choiceItemScreen);
		styleTable.put("stringitemstyledealdisplaybutton",stringItemStyleDealDisplayButton);

	}

	
		/**
		 * Maps resource name to Image; it stays null until the first loadImage call with cache set
		 * to true creates it.
		 */
		protected static Hashtable imageCache;

		/**
		 * Returns the cached image for that resource name if there is one, else loads it;
		 * a freshly loaded image is only cached when <code>cache</code> is true.
		 */
		public static Image loadImage(String fileName, Object owner, boolean cache) throws IOException {
		// A cached image is returned even when cache is false, so the flag decides only whether a
		// new load is stored, never whether the cache is read.
		if (imageCache!=null) {
						   // Hashtable.get throws NullPointerException for a null fileName, and
						   // when no cache exists yet Image.createImage throws on null instead.
						   Image image =(Image) (imageCache.get(fileName));
						   if (image!=null) return image;
		}
		Image result=null;
		// Image.createImage(String) loads the named resource from the application's packaged
		// resources and throws IOException if it is missing or cannot be decoded; in that case
		// nothing is cached.
		result =Image.createImage(fileName);
		// With cache false the image is returned uncached, so the next call for the same name
		// loads again and returns a different Image object.
		if (cache) {
			if (imageCache==null) {
				// Created lazily, only once a caller actually asks for caching.
				imageCache =new Hashtable();
			}
			// The lookup above found nothing for this name, so this put adds a new entry rather
			// than replacing one.
			imageCache.put(fileName, result);
		}
		return result;
	}
		/**
		 * Empties the cache but keeps the table object for later calls; images already returned
		 * stay valid in the hands of callers, and when the cache was never created there is
		 * nothing to do.
		 */
		public static void clearImageCache() {
			if (imageCache!=null) {
				imageCache.clear();
			} 
		}

	
}
