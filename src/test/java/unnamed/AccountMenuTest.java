package unnamed;

import org.junit.Test;

/** Job 11: a logged-in user's Settings opens the account menu; BACK returns to the deal list. */
public class AccountMenuTest extends AppTestBase {
	@Test
	public void settingsOpensTheAccountMenuAndBackReturnsToTheList() throws Exception {
		search("Delhi");
		select("Saffron Lane Kitchen");
		waitForNewScreen(LoginScreen.class);
		type("UserId", "demo@example.com");
		type("Password", "demo123");
		select("Login");
		waitForNewScreen(DealsScreen.class);
		softKey("Settings");
		waitForNewScreen(AccountMenuScreen.class);
		assertShows("Change Password\nChange Profile info\nAdd Deals\nLogout\n");
		softKey("BACK");
		waitForNewScreen(DealsScreen.class);
		assertShows("Hi Demo");
	}
}
