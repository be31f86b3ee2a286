package unnamed;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Location changes the city, and Back after an unknown one keeps the list's city; a
 * start with a saved city lists its deals at once.
 */
public class ChangeCityTest extends AppTestBase {
	@Test
	public void locationChangesTheCityAndTheSavedCityStartsTheList() throws Exception {
		search("Delhi");
		softKey("Location");
		waitForNewScreen(CityEntryForm.class);
		softKey("Back");
		waitForNewScreen(DealsScreen.class);
		assertShows("1: FLAT 20 PERCENT OFF ON THE FULL DINNER MENU");
		softKey("Location");
		waitForNewScreen(CityEntryForm.class);
		type("Enter City Name", "Atlantis");
		select("Submit");
		waitForAlert("Please Check The Cityname");
		softKey("Back");
		waitForNewScreen(DealsScreen.class);
		select("Change Category");
		waitForNewScreen(CategoryScreen3.class);
		select("Travel");
		waitForNewScreen(DealsScreen.class);
		assertShows("3: RS 200 OFF ON RETURN TICKETS");
		softKey("Location");
		waitForNewScreen(CityEntryForm.class);
		search("Mumbai");
		assertShows("1: FLAT 25 PERCENT OFF ON LUNCH BUFFETS");
		MIDletBridge.getMIDletAccess(UiStyles.midlet).startApp();
		waitForNewScreen(DealsScreen.class);
		assertShows("1: FLAT 25 PERCENT OFF ON LUNCH BUFFETS");
	}
}
