package unnamed;

import org.junit.Test;

/** Liking a deal counts it once, then says it was liked; each time the detail again. */
public class LikeDealTest extends AppTestBase {
	@Test
	public void aDealIsLikedOnce() throws Exception {
		logIn();
		select("Starlight Screens");
		waitForNewScreen(DealDetailScreen.class);
		select("LikeDeal");
		waitForAlert("Total Number Of Likes : 26");
		waitForScreen(DealDetailScreen.class);
		assertShows("Two movie tickets for the price of one on weekdays.");
		select("LikeDeal");
		waitForAlert("You have already Liked this deal");
		waitForScreen(DealDetailScreen.class);
		assertShows("Two movie tickets for the price of one on weekdays.");
		server.stop();
		select("LikeDeal");
		waitForAlert("Please Check Ur PacketData Connection");
		waitForScreen(DealDetailScreen.class);
	}
}
