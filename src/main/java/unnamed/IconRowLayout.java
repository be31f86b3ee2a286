package unnamed;

/**
 * Lays out icons in a row; style value of the logo and horizontal list styles.
 */
public class IconRowLayout extends ItemLayoutBase {
	public IconRowLayout() {
		clickOnFocusChange = true;
	}
}
