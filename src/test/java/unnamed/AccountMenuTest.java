package unnamed;

import org.junit.Test;

/** A logged-in user's Settings opens the account menu; BACK returns to the deal list. */
public class AccountMenuTest extends AppTestBase {
	@Test
	public void settingsOpensTheAccountMenuAndBackReturnsToTheList() throws Exception {
		logIn();
		softKey("Settings");
		waitForNewScreen(AccountMenuScreen.class);
		assertShows("Change Password\nChange Profile info\nAdd Deals\nLogout\n");
		softKey("BACK");
		waitForNewScreen(DealsScreen.class);
		assertShows("Hi Demo");
	}
}
