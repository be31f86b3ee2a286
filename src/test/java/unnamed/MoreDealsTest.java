package unnamed;

import org.junit.Test;

/** More shows the next page of the same city; back from the login screen keeps the page. */
public class MoreDealsTest extends AppTestBase {
	@Test
	public void moreShowsTheNextPagesAndBackKeepsThePage() throws Exception {
		search("Delhi "); // a trailing space, as predictive text leaves it
		assertShows("1: FLAT 20 PERCENT OFF ON THE FULL DINNER MENU");
		select("MoreDeals");
		waitForText("1: UNLIMITED GAMES");
		focus("MoreDeals");
		softKey("More Deals");
		waitForText("1: FLAT 15 PERCENT OFF ON SEAFOOD");
		select("Coastal Curry House");
		waitForNewScreen(LoginScreen.class);
		softKey("BACK");
		waitForNewScreen(DealsScreen.class);
		assertShows("1: FLAT 15 PERCENT OFF ON SEAFOOD");
	}
}
