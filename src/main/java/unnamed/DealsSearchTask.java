/*
 * Runs a deal search on its own thread for a location typed on a CityEntryForm. It builds a search
 * URL from the encoded location, the current AppState.dealOffset as the start index and the email
 * held by the form. It stores that URL on the form, sends the URL through ServerRequest and
 * branches on the returned status text. On success it stores the new AppContext on the form,
 * resets the category to "All" and builds a DealsScreen, which shows itself. The failure and
 * connection statuses show timed alerts that return to the callback form.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class DealsSearchTask extends Thread {

	private final String location;

	/**
	 * Supplies the URL, email, midlet, deals, display and profile through CityEntryForm's static
	 * accessors.
	 */
	private final CityEntryForm screen;

	/**
	 * The displayable shown after any alert closes.
	 */
	private final CityEntryForm callback;

	DealsSearchTask(CityEntryForm screen, String location, CityEntryForm callback) {
		this.screen = screen;
		this.location = location;
		this.callback = callback;
	}

	/**
	 * Any exception is shown in an alert over the city entry screen.
	 */
	public void run() {

		try {

			System.out.println("Enter Into MakeTry");

			// The start index comes from AppState.dealOffset, so a location change made after its
			// reset to 1 fetches from the first page.
			CityEntryForm.setCity(screen,"http://deals.example/api/deals.search?loc="
					+ RegisterThread.encode(location)
					+ "&apv=1.1&rows=10"
					+ "&tid="
					+ "" + "&sindex="
					+ String.valueOf(AppState.dealOffset) + "&uid="
					+ CityEntryForm.getEmail(screen));

			System.out.println(new StringBuffer().append("DealsURL").append(
					CityEntryForm.getCity(screen)).toString());

			ServerRequest sr = new ServerRequest(CityEntryForm.getMidlet(screen),
					CityEntryForm.getDeals(screen), "LocationDeal");

			System.out.println("****");

			String serverStatus = sr.sendRequest(CityEntryForm.getCity(screen), CityEntryForm.getMidlet(screen),
					"deal");

			if ((serverStatus.equalsIgnoreCase("Success"))) {

				// Replaces the form's AppContext with the parsed server data before the new
				// DealsScreen reads it through getDeals.
				CityEntryForm.setDeals(screen,sr.getAppState());

                AppState.category = "All";

				new DealsScreen("DEALAPP-DealDisplay", CityEntryForm.getMidlet(screen),CityEntryForm.getDeals(screen)
						, CityEntryForm.getLoginInfo(screen), CityEntryForm.getProfile(screen));

			}

		
			else if (serverStatus.equalsIgnoreCase("Failure")) {

				TimedMessageAlert msgAlert = new TimedMessageAlert(
						"Error", "Please Check The Cityname", null,
						AlertType.ERROR);
			    CityEntryForm.getDisplay(screen).show(msgAlert, callback);

			} 
			else if (serverStatus.equalsIgnoreCase("Please Check Ur PacketData Connection")) {

				// Resets the visible-row count used by the next DealsScreen before reporting the
				// connection problem. This alert times out after 1000 ms.
				AppState.moreDealCount = 1;
				
				TimedMessageAlert msgAlert = new TimedMessageAlert(
						"Error", "Please Check Ur PacketData Connection", null,
						AlertType.ERROR);

				msgAlert.setTimeout(1000);
				CityEntryForm.getDisplay(screen).show(msgAlert, callback);

			}

		}

		catch (Exception e) {
			TimedMessageAlert msgAlert = new TimedMessageAlert("Exception", e.toString(), null, AlertType.WARNING);
			CityEntryForm.getDisplay(screen).show(msgAlert, callback);
		}

	}

}
