package unnamed;

import org.junit.Test;

/** A deal's details for a logged-in user, and BACK to the same page of the list. */
public class DealDetailTest extends AppTestBase {
	@Test
	public void detailShowsTheDealAndBackKeepsThePage() throws Exception {
		logIn();
		select("Stride Shoe House");
		waitForNewScreen(DealDetailScreen.class);
		assertShows("Expires In: \nExpired\n");
		softKey("BACK");
		waitForNewScreen(DealsScreen.class);
		select("MoreDeals");
		waitForText("1: UNLIMITED GAMES");
		select("Leaf and Bean");
		waitForNewScreen(DealDetailScreen.class);
		assertShows("Hi Demo\n\nBusinessCaregory: \nCafe\nDescription: \nFlat 10 percent off on all sandwiches.\n"
				+ "Expires In: \n4 Days\nDealCategory: \nFood\nGenerate Coupon\nClick To Call\nLikeDeal\n");
		softKey("BACK");
		waitForNewScreen(DealsScreen.class);
		assertShows("1: UNLIMITED GAMES");
	}
}
