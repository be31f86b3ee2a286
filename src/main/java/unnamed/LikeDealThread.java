/*
 * Sends a "like" for a deal on a background thread. It builds the request URL from the owner
 * screen's deal id, email and token, passes it through the owner's like-URL field, and sends it
 * with a ServerRequest. When the response is the connection-error text, it shows a short error
 * alert that returns to the parent screen.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class LikeDealThread extends Thread
{
    /**
     * Screen shown again after the error alert closes; owner instead supplies the request data
     * through DealDetailScreen's static accessors.
     */
    private final DealDetailScreen parentScreen; 
    private final DealDetailScreen owner;

    
     LikeDealThread(DealDetailScreen owner,
     DealDetailScreen screen) {
        this.owner = owner;
        this.parentScreen = screen; 
     }
  public void run()
        {try{
                System.out.println("Enter Into MakeTry");
               
                // Stored on the owner first and then read back through getLikeUrl for the request
                // below.
                DealDetailScreen.setLikeUrl(owner,("http://deals.example/app/deal.like?dealId="+ DealDetailScreen.getDealId(owner) +
                                                       "&uid="+ DealDetailScreen.getEmail(owner) +
                                                       "&apv=1.1"+
                                                       "&tid="+ DealDetailScreen.getTokenId(owner)));
                ServerRequest request = new ServerRequest (DealDetailScreen.getMidlet(owner),
                                                             DealDetailScreen.getDeals(owner),
                                                             DealDetailScreen.getLoginInfo(owner),
                                                             DealDetailScreen.getProfile(owner));
                System.out.println("****");
                String response = request.sendRequest (DealDetailScreen.getLikeUrl(owner), DealDetailScreen.getMidlet(owner),"DealLike");
                System.out.println("-----");
               
                // Compared case-insensitively with the connection-error text; in that case the
                // same text is shown to the user.
                if (response.equalsIgnoreCase("Please Check Ur PacketData Connection"))
                {
                    TimedMessageAlert alertScreen = new TimedMessageAlert("Error",
                                                                          "Please Check Ur PacketData Connection",
                                                                          null, AlertType.ERROR);
                    // The alert stays for 1000 ms before the display moves to parentScreen.
                    alertScreen.setTimeout(1000);
                    DealDetailScreen.getDisplay(owner).show(alertScreen, this.parentScreen);
                    
                }

            }catch(Exception ex){
               
                
            }
           
        }
      
}
