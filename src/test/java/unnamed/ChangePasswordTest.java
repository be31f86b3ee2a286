package unnamed;

import org.junit.Test;

/**
 * The form's checks keep it open with their alerts; a wrong old password is refused; the
 * right one changes the password, which then logs in while the old one no longer does.
 */
public class ChangePasswordTest extends AppTestBase {
	@Test
	public void checksThenChangeThenOnlyTheNewPasswordLogsIn() throws Exception {
		logIn();
		softKey("Settings");
		waitForNewScreen(AccountMenuScreen.class);
		select("Change Password");
		waitForNewScreen(ChangePasswordScreen.class);
		select("Submit");
		waitForAlert("One Or More Fields Are Left Empty.");
		type("Old Password ", "wrong1");
		type("New Password", "abcd");
		type("Confirm Password", "abcd");
		select("Submit");
		waitForAlert("password length should be greater than 4 characters.");
		type("New Password", "new pass1");
		select("Submit");
		waitForAlert("The passwords you entered do not match.");
		type("Confirm Password", "new pass1");
		select("Submit");
		waitForAlert("Incorrect OldPassword");
		waitForScreen(ChangePasswordScreen.class);
		type("Old Password ", "demo123");
		type("New Password", "new pass1");
		type("Confirm Password", "new pass1");
		select("Submit");
		waitForAlert("Successfully Password Changed");
		waitForScreen(AccountMenuScreen.class);
		select("Logout");
		waitForNewScreen(DealsScreen.class);
		select("Saffron Lane Kitchen");
		waitForNewScreen(LoginScreen.class);
		type("UserId", "demo@example.com");
		type("Password", "demo123");
		select("Login");
		waitForAlert("Authentication failed");
		type("Password", "new pass1");
		select("Login");
		waitForNewScreen(DealsScreen.class);
		assertShows("Hi Demo");
	}
}
