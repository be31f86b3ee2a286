package unnamed;

import javax.microedition.lcdui.AlertType;

/**
 * Runs the deal search off the UI thread, then opens the deal screen or an error alert.
 */
class DealsSearchThread extends Thread {
  private final CategoryScreen3 session;

  DealsSearchThread(CategoryScreen3 session) {
    this.session = session;
  }

  public void run() {
    try {

      System.out.println("Enter Into MakeTry");

      AppState.location = CategoryScreen3.getLocation(session);

      // Ten rows per page, starting at AppState.dealOffset. The session id is appended straight
      // after the uid with no separator.
      CategoryScreen3.setDealsUrl(session, "http://deals.example/deals.search?loc=" + RegisterThread.encode(CategoryScreen3.getLocation(session)) + "&apv=1.1&rows=10"
          + "&tid="
          + CategoryScreen3.getTid(session)
          + "&sindex=" + String.valueOf(AppState.dealOffset) + "&uid="
          + CategoryScreen3.getUid(session) + CategoryScreen3.getSessionId(session));
      
      System.out.println("DealsURL"+CategoryScreen3.getDealsUrl(session));

      ServerRequest request = new ServerRequest(CategoryScreen3.getMidlet(session),
          CategoryScreen3.getDeals(session), "LocationDeal");
      System.out.println("****");
      String response = request.sendRequest(CategoryScreen3.getDealsUrl(session),
          CategoryScreen3.getMidlet(session), "deal");
      if (response.equalsIgnoreCase("Success")) {
        AppState.state = 1;
        CategoryScreen3.setDeals(session, request.getAppState());

        new DealsScreen("DEALAPP-DealDisplay", CategoryScreen3.getMidlet(session),
            CategoryScreen3.getDeals(session), CategoryScreen3.getLoginInfo(session),
            CategoryScreen3.getProfile(session));
      } else {
        // Only this exact message raises an alert. Other failures show nothing.
        if (response.equalsIgnoreCase("Please Check Ur PacketData Connection")) {
          TimedMessageAlert alert = new TimedMessageAlert("Error",
              "Please Check Ur PacketData Connection", null, AlertType.ERROR);
          alert.setTimeout(1000);
          CategoryScreen3.getDisplay(session).show(alert);
        }
      }

      System.out.println("-----");
    } catch (Exception ex) {
      TimedMessageAlert alert = new TimedMessageAlert("Exception", ex.toString(), null, AlertType.WARNING);
      CategoryScreen3.getDisplay(session).show(alert, session);
    }
  }
}
