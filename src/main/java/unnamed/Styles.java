/*
 * Gives UiStyles attribute objects names that say what they style on the deal list and on the
 * second login screen. Several names share one object: GREETING_PANEL and LOGO_PANEL, and
 * MORE_PANEL and LOGIN_PANEL, so changing that UiStyles object changes both places. The values are
 * read once, when Styles is initialized, so a UiStyles field reassigned later does not reach these
 * constants.
 */
package unnamed;

/**
 * The styles of the deal list and of the second login screen, by what they style.
 */
public final class Styles {
	public static final Attributes DEALS_FORM = UiStyles.mainScreen4;
	public static final Attributes GREETING_PANEL = UiStyles.imageItemLogo1;
	public static final Attributes GREETING_TEXT = UiStyles.stringUserName;
	public static final Attributes HEADER_PANEL = UiStyles.horizontalListItem2;
	public static final Attributes CATEGORY_PANEL = UiStyles.horizontalListItem;
	public static final Attributes CATEGORY_LABEL = UiStyles.labelStringUserName;
	public static final Attributes CATEGORY_BUTTON = UiStyles.stringItemStyleCategory;
	public static final Attributes SEPARATOR = UiStyles.spaceItemDealDisplay;
	public static final Attributes DEAL_PANEL = UiStyles.stringItemStyle1;
	public static final Attributes DEAL_TITLE = UiStyles.browserTextBold;
	public static final Attributes DEAL_CONTENT = UiStyles.browserText;
	public static final Attributes COMING_SOON_TEXT = UiStyles.stringItemNoDeals;
	public static final Attributes MORE_PANEL = UiStyles.allItemsCityEntry;
	public static final Attributes MORE_BUTTON = UiStyles.stringItemStyle;

	public static final Attributes LOGIN_FORM = UiStyles.mainScreen2;
	public static final Attributes TEXT_FIELD = UiStyles.textFieldMandatory1;
	public static final Attributes LOGO_PANEL = UiStyles.imageItemLogo1;
	public static final Attributes BLANK_ITEM = UiStyles.spaceItemLogin1;
	public static final Attributes LOGIN_PANEL = UiStyles.allItemsCityEntry;
	public static final Attributes LOGIN_BUTTON = UiStyles.stringItemStyle10;
	public static final Attributes REGISTER_LINK = UiStyles.stringItemStyle2;

	/**
	 * Private, so Styles is never instantiated; only its constants are used.
	 */
	private Styles() {
	}
}
