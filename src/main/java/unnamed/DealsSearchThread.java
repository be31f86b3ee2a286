/*
 * Fetches deals in the background for a CategoryScreen3. It builds the search URL from the
 * screen's location, tid, uid and session id and from the shared AppState.dealOffset, sends it
 * through ServerRequest, and on "Success" stores the returned context on the screen and opens a
 * DealsScreen. The connection-failure reply shows a one-second error alert, and any exception
 * shows a warning alert.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class DealsSearchThread extends Thread {
  private final CategoryScreen3 screen;

  DealsSearchThread(CategoryScreen3 screen) {
    this.screen = screen;
  }

  public void run() {
    try {

      System.out.println("Enter Into MakeTry");

      // The location is also written to the shared AppState, so other code can read the location
      // used for this search.
      AppState.location = CategoryScreen3.getLocation(screen);

      // Ten rows per page, starting at AppState.dealOffset. The session id is appended straight
      // after the uid with no separator.
      CategoryScreen3.setDealsUrl(screen, "http://deals.example/deals.search?loc=" + RegisterThread.encode(CategoryScreen3.getLocation(screen)) + "&apv=1.1&rows=10"
          + "&tid="
          + CategoryScreen3.getTid(screen)
          + "&sindex=" + String.valueOf(AppState.dealOffset) + "&uid="
          + CategoryScreen3.getUid(screen) + CategoryScreen3.getSessionId(screen));
      
      System.out.println("DealsURL"+CategoryScreen3.getDealsUrl(screen));

      ServerRequest request = new ServerRequest(CategoryScreen3.getMidlet(screen),
          CategoryScreen3.getDeals(screen), "LocationDeal");
      System.out.println("****");
      String response = request.sendRequest(CategoryScreen3.getDealsUrl(screen),
          CategoryScreen3.getMidlet(screen), "deal");
      // The reply is compared without regard to case. A null reply throws here and ends in the
      // warning alert below.
      if (response.equalsIgnoreCase("Success")) {
        AppState.state = 1;
        CategoryScreen3.setDeals(screen, request.getAppState());

        new DealsScreen("DEALAPP-DealDisplay", CategoryScreen3.getMidlet(screen),
            CategoryScreen3.getDeals(screen), CategoryScreen3.getLoginInfo(screen),
            CategoryScreen3.getProfile(screen));
      } else {
        // Any reply other than "Success" and this connection message ends the thread without
        // showing anything.
        if (response.equalsIgnoreCase("Please Check Ur PacketData Connection")) {
          TimedMessageAlert alert = new TimedMessageAlert("Error",
              "Please Check Ur PacketData Connection", null, AlertType.ERROR);
          alert.setTimeout(1000);
          CategoryScreen3.getDisplay(screen).show(alert);
        }
      }

      System.out.println("-----");
    } catch (Exception ex) {
      TimedMessageAlert alert = new TimedMessageAlert("Exception", ex.toString(), null, AlertType.WARNING);
      CategoryScreen3.getDisplay(screen).show(alert, screen);
    }
  }
}
