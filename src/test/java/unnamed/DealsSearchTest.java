/*
 * A first start opens the city entry screen. An empty city is refused with an alert, and a typed
 * city opens that city's deals list for a guest.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The city entry screen of a first start, and the deal search. */
public class DealsSearchTest extends AppTestBase {
	@Test
	public void emptyCityIsRefusedThenTheCitysDealsAreListed() throws Exception {
		assertTrue(shown(), shown().indexOf("Enter City Name") != -1);
		select("Submit");
		waitForAlert("Please Enter CityName");
		type("Enter City Name", "Delhi");
		select("Submit");
		waitForScreen(DealsScreen.class);
		String list = shown();
		assertTrue(list, list.indexOf("Hi Guest") != -1);
		// A numbered entry and the MoreDeals link show that the list has content.
		assertTrue(list, list.indexOf("1: ") != -1 && list.indexOf("MoreDeals") != -1);
	}
}
