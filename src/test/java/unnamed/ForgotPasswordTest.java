/*
 * Reaches the login screen as a guest, then presses Reset with no user id, with an unknown one and
 * with a known one.
 */
package unnamed;

import org.junit.Test;

/** Reset on the login screen resets the password of a known user id. */
public class ForgotPasswordTest extends AppTestBase {
	@Test
	public void resetNeedsAKnownUserIdAndReplacesThePassword() throws Exception {
		search("Delhi");
		select("Saffron Lane Kitchen");
		waitForNewScreen(LoginScreen.class);
		softKey("Reset");
		waitForAlert("Please Enter Your EmailId");
		type("UserId", "nobody@example.com");
		softKey("Reset");
		waitForAlert("Incorrect User Id");
		assertShows("UserLogin");
		type("UserId", "asha@example.com");
		softKey("Reset");
		waitForAlert("Password successfully reset and sent to your E-mail");
		waitForScreen(LoginScreen.class);
		type("UserId", "asha@example.com");
		// After the reset this password is refused.
		type("Password", "asha2024");
		select("Login");
		waitForAlert("Authentication failed");
	}
}
