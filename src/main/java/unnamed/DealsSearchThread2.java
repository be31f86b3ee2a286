/*
 * Runs a deal search for one location on a background thread. It stores the location in AppState
 * and builds the search URL, which is saved on the midlet, from the encoded location,
 * AppState.dealOffset as the start index and the midlet's user id. It then sends the URL through a
 * ServerRequest. A "Success" reply stores the returned context on the midlet and builds a
 * DealsScreen. The connection-error reply resets the state to 0, shows an alert and exits through
 * owner. Any other reply, and any exception, ends the thread with no change on screen.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;
import javax.microedition.lcdui.AlertType;

public class DealsSearchThread2 extends Thread {
   private final UAHOY_MIDLET owner;
   private final String location;
   private final UAHOY_MIDLET midlet;

   public DealsSearchThread2(UAHOY_MIDLET midlet, String location, UAHOY_MIDLET owner) {
      this.midlet = midlet;
      this.location = location;
      this.owner = owner;
   }

   public void run() {
      try {
         System.out.println("Enter Into MakeTry");
         AppState.location = this.location;
         // rows is fixed at 10 and sindex comes from AppState.dealOffset, so the caller picks the
         // page by setting dealOffset before it starts the thread.
         UAHOY_MIDLET.setDealsUrl(this.midlet, "http://marketeer.service.example/svc/deals.search?loc=" + RegisterThread.encode(this.location) + "&apv=1.1&rows=10" + "&tid=" + "" + "&sindex=" + String.valueOf(AppState.dealOffset) + "&uid=" + UAHOY_MIDLET.getUid(this.midlet));
         System.out.println("DealsURL" + UAHOY_MIDLET.getDealsUrl(this.midlet));
         ServerRequest request = new ServerRequest(this.owner, UAHOY_MIDLET.getDeals(this.midlet), UAHOY_MIDLET.getLoginInfo(this.midlet), UAHOY_MIDLET.getProfile(this.midlet));
         System.out.println("****");
         String result = request.sendRequest(UAHOY_MIDLET.getDealsUrl(this.midlet), this.owner, "deal");
         // Results are compared ignoring case, so "success" matches as well.
         if (result.equalsIgnoreCase("Success")) {
            UAHOY_MIDLET.setDeals(this.midlet, request.getAppState());
            new DealsScreen("ZEVO-DealDisplay", this.owner, UAHOY_MIDLET.getDeals(this.midlet), UAHOY_MIDLET.getLoginInfo(this.midlet), UAHOY_MIDLET.getProfile(this.midlet));
         } else if (result.equalsIgnoreCase("Please Check Ur PacketData Connection")) {
            AppState.state = 0;
            TimedMessageAlert alert = new TimedMessageAlert("Error", "Please Check Ur PacketData Connection", null, AlertType.ERROR);
            alert.setTimeout(1000);
            this.midlet.display.show(alert);
            this.owner.exitApp();
         }

         System.out.println("-----");
      } catch (Exception e) {
      }

   }
}
