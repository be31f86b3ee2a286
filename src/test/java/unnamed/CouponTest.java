/*
 * Logs in, opens a deal's detail and, from its coupon menu, shows the coupon as text, barcode and
 * QR code, returning to the menu with BACK after each. Once the server is stopped, a coupon
 * request raises an alert and leaves the menu open.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The deal's coupon as text, barcode and QR code; BACK to the menu, then the detail. */
public class CouponTest extends AppTestBase {
	@Test
	public void eachCouponTypeShowsTheDealsCouponAndBackReturns() throws Exception {
		logIn();
		select("Brew Corner Cafe");
		waitForNewScreen(DealDetailScreen.class);
		select("Generate Coupon");
		waitForNewScreen(ScanTypeMenu.class);
		select("Text");
		waitForNewScreen(CouponScreen.class);
		assertShows("COUPON TEXT : \nDL05FOOD01\n");
		softKey("BACK");
		waitForNewScreen(ScanTypeMenu.class);
		select("BarCode");
		waitForNewScreen(CouponScreen.class);
		assertEquals(80, couponImageHeight());
		softKey("BACK");
		waitForNewScreen(ScanTypeMenu.class);
		select("QRCode");
		waitForNewScreen(CouponScreen.class);
		assertEquals(160, couponImageHeight());
		softKey("BACK");
		waitForNewScreen(ScanTypeMenu.class);
		// With the server stopped, the next coupon request fails.
		server.stop();
		select("Text");
		waitForAlert("Please Check Ur PacketData Connection");
		waitForScreen(ScanTypeMenu.class);
		softKey("BACK");
		waitForNewScreen(DealDetailScreen.class);
		assertShows("Any large coffee with a free muffin before noon.");
	}

	/**
	 * Reads the image in the first root item of the current screen, so it only works while a
	 * coupon image is shown.
	 */
	private static int couponImageHeight() {
		return ((ImageItem) ((AlertBase) screen()).root.itemAt(0)).image.getHeight();
	}
}
