/*
 * Runs the toolkit both under real screens and on its own parts. The first test checks through the
 * emulator that a focused item scrolls into view, that a list entry can be picked and that a
 * password field masks its text. The second test builds single parts directly and checks the
 * values they compute. These are easing, text wrapping, a time item, a choice's select command and
 * a scroll bar drag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Font;

import org.junit.Test;

/**
 * The toolkit's rules under the screens: focus and scrolling, list picks, masked text fields; and its
 * parts alone: easing, text lines, time items, select commands, scroll bar drags.
 */
public class ToolkitTest extends AppTestBase {
	@Test
	public void focusScrollsIntoViewFirstEntryCanBePickedAndPasswordsAreMasked() throws Exception {
		search("Delhi");
		focus("MoreDeals");
		AlertBase list = (AlertBase) screen();
		// The pause gives the list time to scroll before the positions are read.
		Thread.sleep(300);
		int y = 0;
		// Adds positionY plus the parent's contentY for each item up to the root, giving the
		// item's y in the list's content. That y must lie between scrollY and scrollY plus the
		// view height.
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
		// Six asterisks stand for the six typed letters, while the field's own text keeps
		// "secret".
		assertShows("******");
		assertTrue(shown(), shown().indexOf("secret") == -1);
		assertEquals("secret", ((DateCommands) focused()).getText());
	}

	@Test
	public void partsComputeTheirValues() throws Exception {
		assertEquals(25, Interpolator.interpolate(0, 100, 5, 10, 2));
		assertEquals(75, Interpolator.interpolate(0, 100, 5, 10, 3));

		RankedList lines = new RankedList();
		TextWrapper.wrapText("ab\ncd\n", Font.getDefaultFont(), 200, 200, 5, null, 0, lines);
		assertEquals("cd", lines.getString(1));
		lines = new RankedList();
		// The alphabet, wrapped with sizes of 40 and a limit argument of 1, yields a first line
		// that starts with three dots.
		TextWrapper.wrapText("abcdefghijklmnopqrstuvwxyz", Font.getDefaultFont(), 40, 40, 1, null, 1, lines);
		assertTrue(lines.getString(0), lines.getString(0).startsWith("..."));

		TimeZone zone = TimeZone.getTimeZone("GMT+05:30");
		// The item and the calendar share GMT+05:30, so the 14:05 that is set must show unshifted.
		DateItem time = new DateItem("Time", DateField.TIME, zone, null);
		Calendar at = Calendar.getInstance(zone);
		at.set(2024, Calendar.MAY, 2, 14, 5);
		time.setDate(at.getTime());
		assertEquals("14:05", time.text);

		CategoryChoice choice = new CategoryChoice("Gender", 1, new String[] { "Male" }, null, UiStyles.choiceItemScreen);
		ProfileCommand pick = new ProfileCommand("Pick", 8, 1);
		choice.setSelectCommand(pick);
		choice.applyStyle(UiStyles.choiceItemScreen);
		// The select command set before the style is applied must still be the default command
		// afterwards.
		assertSame(pick, choice.defaultCommand);

		ScrollableBar bar = new ScrollableBar();
		bar.scroller = new ItemForm(false, null);
		bar.updateScroll(10, 100, 400, 0, 0, 0, 0, 0);
		bar.pointerPressed(0, 50);
		bar.pointerReleased(0, 50);
		bar.pointerPressed(0, 90);
		bar.pointerDragged(0, 90);
		// A tap released at 50, then a press and drag at 90, must leave the scroller's position at
		// -5.
		assertEquals(-5, bar.scroller.getScrollPosition());
	}
}
