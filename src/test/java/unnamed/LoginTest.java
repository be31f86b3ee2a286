package unnamed;

import org.junit.Test;

/** Log in from the login screen reached by choosing a deal as a guest. */
public class LoginTest extends AppTestBase {
	@Test
	public void wrongPasswordIsRefusedAndTheRightOneLogsIn() throws Exception {
		search("Delhi");
		select("Saffron Lane Kitchen");
		waitForNewScreen(LoginScreen.class);
		select("Login");
		waitForAlert("Enter Email and Password");
		type("UserId", "demo@example.com");
		type("Password", "wrong");
		select("Login");
		waitForAlert("Authentication failed");
		type("Password", "demo123");
		select("Login");
		waitForNewScreen(DealsScreen.class);
		assertShows("Hi Demo");
		select("Saffron Lane Kitchen");
		waitForNewScreen(DealDetailScreen.class);
	}
}
