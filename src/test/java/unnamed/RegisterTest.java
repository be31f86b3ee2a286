/*
 * Takes a guest from the login screen to the registration form and fills it step by step. It
 * checks that BACK returns from the form and from each picker, and that the form's own checks and
 * a server refusal keep the form and its values. Finally the new user logs in. Each submit fails
 * on a single check, so the value that check tested is corrected before the next submit.
 */
package unnamed;

import java.util.Calendar;

import org.junit.Test;

/**
 * A guest registers from the login screen; BACK from a picker and the form's checks and a
 * server refusal keep the form, and the new user can log in.
 */
public class RegisterTest extends AppTestBase {
	@Test
	public void newUserRegistersAfterTheChecksAndARefusalAndLogsIn() throws Exception {
		search("Delhi");
		select("Saffron Lane Kitchen");
		waitForNewScreen(LoginScreen.class);
		select("Not A Member Yet ?");
		waitForNewScreen(RegistrationScreen.class);
		// BACK from the form returns to the login screen, and the form is then opened again.
		softKey("BACK");
		waitForNewScreen(LoginScreen.class);
		select("Not A Member Yet ?");
		waitForNewScreen(RegistrationScreen.class);
		softKey("Submit");
		waitForAlert("One Or More Fields Are Left Empty.");
		type("Email", "demo@example.com");
		type("Mobile", "98111");
		type("Password", "ravi");
		type("Confirm Password", "ravi99");
		type("First Name", "Ravi");
		type("Last Name", "Kumar");
		select("Choose City");
		waitForNewScreen(CityScreen.class);
		select("Noida");
		waitForNewScreen(RegistrationScreen.class);
		backFrom("Choose Gender", GenderScreen.class, RegistrationScreen.class);
		select("Choose Gender");
		waitForNewScreen(GenderScreen.class);
		select("Male");
		waitForNewScreen(RegistrationScreen.class);
		focus("DOB");
		// Fourteen digits go to the focused DOB field: the full date 1992-08-31, then 1992 and 09
		// again; the assertion expects 1992-09-30, the last day of September.
		digits("19920831199209");
		assertShows("DOB\n1992-09-30\n");
		Calendar dob = Calendar.getInstance();
		dob.set(1992, Calendar.AUGUST, 15);
		// date then sets the value directly, and the later assertions show 1992-08-15.
		date("DOB", dob.getTime());
		backFrom("Choose Occupation", OccupationScreen2.class, RegistrationScreen.class);
		select("Choose Occupation");
		waitForNewScreen(OccupationScreen2.class);
		select("Engineer");
		waitForNewScreen(RegistrationScreen.class);
		backFrom("Choose ILike", InterestsScreen2.class, RegistrationScreen.class);
		select("Choose ILike");
		waitForNewScreen(InterestsScreen2.class);
		softKey("OK");
		// OK with no interest picked raises an alert; Food and Shopping are then picked.
		waitForAlert("Please Select At Least One Category.");
		select("Food");
		select("Shopping");
		softKey("OK");
		waitForNewScreen(RegistrationScreen.class);
		assertShows("Email\ndemo@example.com\nMobile\n98111\n");
		assertShows("Last Name\nKumar\nChange City\nNoida\nChange Gender\nMale\nDOB\n1992-08-15\n"
				+ "Change Occupation\nEngineer\nChange ILike\nFood\nShopping\n");
		softKey("Submit");
		waitForAlert("Invalid Mobile number !");
		type("Mobile", "9811122233");
		// Waiting for the typed value to show makes sure it is on the form before Submit.
		waitForText("9811122233");
		softKey("Submit");
		waitForAlert("password length should be greater than 4 characters.");
		type("Password", "ravi98");
		softKey("Submit");
		waitForAlert("The passwords you entered do not match.");
		type("Password", "ravi99");
		softKey("Submit");
		waitForAlert("User already exist. Please try with different Email-ID !");
		// After the server's refusal the form still holds every entered value.
		assertShows("Email\ndemo@example.com\nMobile\n9811122233\n");
		assertShows("Noida\nChange Gender\nMale\nDOB\n1992-08-15\n");
		type("Email", "ravi@example.com");
		waitForText("ravi@example.com");
		softKey("Submit");
		waitForAlert("Registration successful Please Login");
		waitForScreen(LoginScreen.class);
		type("UserId", "ravi@example.com");
		type("Password", "ravi99");
		select("Login");
		waitForNewScreen(DealsScreen.class);
		assertShows("Hi Ravi");
	}
}
