package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The toolkit's rules under the jobs: focus and scrolling, list picks, masked text fields. */
public class ToolkitTest extends AppTestBase {
	@Test
	public void focusScrollsIntoViewFirstEntryCanBePickedAndPasswordsAreMasked() throws Exception {
		search("Delhi");
		focus("MoreDeals");
		AlertBase list = (AlertBase) screen();
		Thread.sleep(300);
		int y = 0;
		for (Item item = focused(); item != list.root; item = item.parent) {
			y += item.positionY + item.parent.contentY;
		}
		assertTrue("MoreDeals at " + y + " is off the view", list.scrollY > 0 && y >= list.scrollY
				&& y + focused().height <= list.scrollY + list.getViewHeight());

		select("Change Category");
		waitForNewScreen(CategoryScreen3.class);
		select("All");
		waitForNewScreen(DealsScreen.class);
		assertShows("1: FLAT 20 PERCENT OFF ON THE FULL DINNER MENU");

		select("Saffron Lane Kitchen");
		waitForNewScreen(LoginScreen.class);
		type("Password", "secret");
		assertShows("******");
		assertTrue(shown(), shown().indexOf("secret") == -1);
		assertEquals("secret", ((DateCommands) focused()).getText());
	}
}
