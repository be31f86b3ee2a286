package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The category filter lists the city's deals of that category. */
public class CategoryFilterTest extends AppTestBase {
	@Test
	public void categoryFilterListsThatCategoryOnly() throws Exception {
		search("Delhi "); // a trailing space, as predictive text leaves it
		select("Change Category");
		waitForNewScreen(CategoryScreen3.class);
		select("Travel");
		waitForNewScreen(DealsScreen.class);
		assertShows("3: RS 200 OFF ON RETURN TICKETS");
		assertShows("Travel");
		assertTrue(shown(), shown().indexOf("4: ") == -1);
		select("Change Category");
		waitForNewScreen(CategoryScreen3.class);
		select("Electronics");
		waitForNewScreen(DealsScreen.class);
		assertShows("Deals Coming Soon...");
	}
}
