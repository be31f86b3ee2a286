/*
 * Builds a deal search for the saved location, stores it on the owner and sends it through a
 * ServerRequest. On Success the owner's deals are replaced with the request's result before a new
 * DealsScreen is built.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

/**
 * Runs after a login on LoginScreen2: searches the deals of the saved city again, now with the
 * logged-in email as uid, and shows them.
 */
class RegisterTask extends Thread {

	private final LoginScreen2 owner;
	private final String location;
	private final LoginScreen2 screen;

	RegisterTask(LoginScreen2 owner, String location, LoginScreen2 screen) {
		this.owner = owner;
		this.location = location;
		this.screen = screen;
	}

	public void run() {
		try {
			System.out.println("Enter Into MakeTry");
			// Requests 10 rows starting at AppState.dealOffset; the location is encoded, the email
			// is appended as is.
			LoginScreen2.setPendingText(owner, "http://deals.example/api/deals.search?loc=" + RegisterThread.encode(location)
					+ "&apv=1.1&rows=10" + "&tid=" + "" + "&sindex=" + String.valueOf(AppState.dealOffset)
					+ "&uid=" + LoginScreen2.getEmail(owner));
			// Built with the label LocationDeal, unlike the login-info form of the constructor
			// used by the other threads.
			ServerRequest request = new ServerRequest(LoginScreen2.getMidlet(owner), LoginScreen2.getDeals(owner), "LocationDeal");
			System.out.println("****");
			// The URL is read back from the owner, the same one stored just above.
			String response = request.sendRequest(LoginScreen2.getPendingText(owner), LoginScreen2.getMidlet(owner), "deal");
			if (response.equalsIgnoreCase("Success")) {
				// Must come before DealsScreen is built, so the new list is shown and not the old
				// one.
				LoginScreen2.setDeals(owner, request.getAppState());
				new DealsScreen("Deal Display", LoginScreen2.getMidlet(owner), LoginScreen2.getDeals(owner),
						LoginScreen2.getLoginInfo(owner), LoginScreen2.getProfile(owner));
			} else if (response.equalsIgnoreCase("Please Check Ur PacketData Connection")) {
				TimedMessageAlert alert = new TimedMessageAlert("Error", "Please Check Ur PacketData Connection", null, AlertType.ERROR);
				alert.setTimeout(1000);
				LoginScreen2.getDisplay(owner).show(alert, screen);
			}
			System.out.println("-----");
		} catch (Exception e) {
		}
	}
}
