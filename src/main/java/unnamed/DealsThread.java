/*
 * Runs one deals search on its own thread. It builds a search URL from the encoded location, a
 * page size of 10, the AppState.dealOffset start index and the screen's pending text, stores that
 * URL on dealsScreen, and sends it through a ServerRequest built from that screen's context. A
 * Success response opens a new DealsScreen from the refreshed state, and the connection-error
 * message shows a one-second alert over displayTarget. Any other response, or an exception, ends
 * the thread with nothing shown.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class DealsThread extends Thread {
	private final String location;

	/**
	 * This is the screen the connection-error alert returns to, while dealsScreen supplies the
	 * request state.
	 */
	private final DealsScreen displayTarget;

	private final DealsScreen dealsScreen;

	DealsThread(final DealsScreen dealsScreen, String location,
			DealsScreen displayTarget) {
		this.dealsScreen = dealsScreen;
		this.location = location;
		this.displayTarget = displayTarget;
	}

	public void run() {
		try {

			System.out.println("Enter Into MakeTry");

			DealsScreen.setRequestUrl(dealsScreen, "http://deals.example/api/deals.search?loc="
					+ RegisterThread.encode(location)

					+ "&apv=1.1&rows=10" + "&tid=" + ""

					+ "&sindex=" + String.valueOf(AppState.dealOffset)
					+ "&uid=" + DealsScreen.getPendingText( dealsScreen));
					

			System.out.println("DealsURL" + DealsScreen.getRequestUrl(dealsScreen));

			ServerRequest serverRequest = new ServerRequest(
					DealsScreen.getMidlet(dealsScreen), 
					DealsScreen.getDeals(dealsScreen), 
					DealsScreen.getLoginInfo(dealsScreen), 
					DealsScreen.getProfile(dealsScreen));
			
			DealsScreen.setDeals(dealsScreen, serverRequest.getAppState());
			System.out.println("****");
			String response = serverRequest.sendRequest(
					DealsScreen.getRequestUrl(dealsScreen), 
					DealsScreen.getMidlet(dealsScreen), "deal");

			if (response == "Success") {
				DealsScreen.setDeals(dealsScreen, serverRequest.getAppState());
				new DealsScreen("DEMO-DealDisplay", 
						DealsScreen.getMidlet(dealsScreen),
						DealsScreen.getDeals(dealsScreen), 
						DealsScreen.getLoginInfo(dealsScreen),
						DealsScreen.getProfile(dealsScreen));
				
			}else if (response.equalsIgnoreCase("Please Check Ur PacketData Connection")) {
				TimedMessageAlert alert = new TimedMessageAlert("Error",
						"Please Check Ur PacketData Connection", null,
						AlertType.ERROR);
				alert.setTimeout(1000);
				DealsScreen.getDisplay(dealsScreen).show(alert, displayTarget);
			}

			System.out.println("-----");
		} catch (Exception e) {

		}
	}

}
