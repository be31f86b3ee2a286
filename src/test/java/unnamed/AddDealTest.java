/*
 * Drives the add-deal flow end to end after logging in: it fills the form through its pickers and
 * text boxes, then submits first without a city, then with bad dates, then with good ones. Each
 * failed submit must leave the entered values in place. After the success, a new form starts
 * empty, and a location search for Mumbai lists the new deal first.
 */
package unnamed;

import java.util.Date;

import org.junit.Test;

/** A logged-in user adds a deal from the account menu; a search for its city lists it. */
public class AddDealTest extends AppTestBase {
	@Test
	public void addedDealIsListedInItsCityAndErrorsKeepTheForm() throws Exception {
		logIn();
		softKey("Settings");
		waitForNewScreen(AccountMenuScreen.class);
		select("Add Deals");
		waitForNewScreen(AddDealScreen.class);
		select("Choose Type");
		waitForNewScreen(DealTypeForm.class);
		select("FLAT Off on Selected");
		waitForNewScreen(AddDealScreen.class);
		select("Choose Category");
		waitForNewScreen(CategoryScreen.class);
		select("Shopping");
		waitForNewScreen(AddDealScreen.class);
		// Contains % and &, so the value reaches the server only if it is encoded.
		type("Value", "30% & more");
		type("Description", "Flat 30 off on sea shells");
		type("Merchant", "Shell Cove");
		type("Location", "Juhu Beach");
		type("Phone Num", "02226001234");
		// Waits until the phone number is shown, so the text box has closed before Submit is
		// pressed.
		waitForText("02226001234");
		softKey("Submit");
		// No city has been chosen yet, so the submit is refused.
		waitForAlert("One Or More Fields Are Left Empty.");
		select("Choose City");
		waitForNewScreen(CategoryScreen2.class);
		select("Mumbai");
		waitForNewScreen(AddDealScreen.class);
		assertShows("Change Type\nFLAT Off on Selected\nChange Category\nShopping\nValue\n30% & more");
		assertShows("Change City\nMumbai\nLocation\nJuhu Beach");
		// day is 24 × 3600 × 1000 = 86,400,000 ms.
		long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
		date("Valid From", new Date(now + day));
		// Valid To falls before Valid From, so the next submit gets the failure alert.
		date("Valid To", new Date(now));
		softKey("Submit");
		waitForAlert("Deal Not Added, Please Try Again");
		assertShows("Shell Cove");
		// Valid To now lies five days after now, four days after Valid From.
		date("Valid To", new Date(now + 5 * day));
		softKey("Submit");
		waitForAlert("Deal Added Successfully");
		waitForScreen(AccountMenuScreen.class);
		select("Add Deals");
		waitForNewScreen(AddDealScreen.class);
		// The new form starts empty; nothing carries over from the deal just added.
		assertShows("Choose Type\nChoose Category\nValue\n\nDescription\n\nMerchant\n\nChoose City\nLocation\n\nPhone Num\n\nValid From\nYYYY-MM-DD\nValid To\nYYYY-MM-DD");
		softKey("BACK");
		waitForNewScreen(AccountMenuScreen.class);
		softKey("BACK");
		waitForNewScreen(DealsScreen.class);
		select("MoreDeals");
		waitForText("1: UNLIMITED GAMES");
		softKey("Location");
		waitForNewScreen(CityEntryForm.class);
		search("Mumbai");
		assertShows("1: FLAT 30 OFF ON SEA SHELLS\nShell Cove");
	}
}
