package unnamed;

import org.junit.Test;

/** Logout in the account menu clears the stored login; the app is a guest again. */
public class LogoutTest extends AppTestBase {
	@Test
	public void logoutMakesTheAppAGuestAgain() throws Exception {
		logIn();
		softKey("Settings");
		waitForNewScreen(AccountMenuScreen.class);
		select("Logout");
		waitForNewScreen(DealsScreen.class);
		assertShows("Hi Guest");
		select("Saffron Lane Kitchen");
		waitForNewScreen(LoginScreen.class);
	}
}
