package unnamed;

/**
 * A screen of items with a title and a style (its background and side paddings).
 */
public class BaseScreen extends AlertBase {
	public BaseScreen(String title, Attributes style) {
		setTitle2(title);
		this.style = style;
	}
}
