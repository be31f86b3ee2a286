package unnamed;

import org.junit.Test;

/**
 * Change Profile info shows the stored profile; empty names are refused, BACK returns to
 * the menu, and from a picker to the form; a gender and a city picked and submitted are what the
 * profile shows next time; a change the server refuses keeps the form.
 */
public class ProfileChangeTest extends AppTestBase {
	@Test
	public void profileIsShownChangedAndShownChanged() throws Exception {
		logIn();
		softKey("Settings");
		waitForNewScreen(AccountMenuScreen.class);
		select("Change Profile info");
		waitForNewScreen(ChangeProfileScreen.class);
		assertShows("demo@example.com\nMobile: \n9876543210\nFirst Name: \nDemo\nLast Name: \nUser\n");
		assertShows("Delhi\nChange Gender\nMale\nDOB: \n1990-03-15\nChange Occupation\nEngineer\n");
		assertShows("Change ILike\nFood\nShopping\nTravel\n");
		type("First Name: ", "");
		softKey("Submit");
		waitForAlert("One Or More Fields Are Left Empty.");
		softKey("BACK");
		waitForNewScreen(AccountMenuScreen.class);
		select("Change Profile info");
		waitForNewScreen(ChangeProfileScreen.class);
		backFrom("Change ILike", InterestsScreen.class, ChangeProfileScreen.class);
		backFrom("Change Gender", GenderChoiceForm.class, ChangeProfileScreen.class);
		select("Change Gender");
		waitForNewScreen(GenderChoiceForm.class);
		select("Female");
		waitForNewScreen(ChangeProfileScreen.class);
		assertShows("Change Gender\nFemale\n");
		backFrom("Change City", CityChoiceForm.class, ChangeProfileScreen.class);
		select("Change City");
		waitForNewScreen(CityChoiceForm.class);
		select("Mumbai");
		waitForNewScreen(ChangeProfileScreen.class);
		assertShows("Mumbai\nChange Gender\nFemale\n");
		softKey("Submit");
		waitForAlert("Profile Updated Successfully");
		waitForScreen(AccountMenuScreen.class);
		select("Change Profile info");
		waitForNewScreen(ChangeProfileScreen.class);
		assertShows("Mumbai\nChange Gender\nFemale\n");
		assertShows("Demo\nLast Name: \nUser\n");
		int port = server.port();
		server.stop(); // the server ends the session
		server = standin.StandIn.start(port);
		softKey("Submit");
		waitForAlert("Profile Not Updated, Please Try Again");
		waitForScreen(ChangeProfileScreen.class);
	}
}
