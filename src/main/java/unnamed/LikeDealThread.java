package unnamed;

class LikeDealThread extends Thread
{
    private final DealDetailScreen parentScreen; 
    private final DealDetailScreen object;

    
     LikeDealThread(DealDetailScreen instance,
     DealDetailScreen screen) {
        this.object = instance;
        this.parentScreen = screen; 
     }
  public void run()
        {try{
                System.out.println("Enter Into MakeTry");
               
                DealDetailScreen.setLikeUrl(object,("http://deals.example/app/deal.like?dealId="+ DealDetailScreen.getDealId(object) +
                                                       "&uid="+ DealDetailScreen.getEmail(object) +
                                                       "&apv=1.1"+
                                                       "&tid="+ DealDetailScreen.getTokenId(object)));
                ServerRequest http = new ServerRequest (DealDetailScreen.getMidlet(object),
                                                             DealDetailScreen.getDealStore(object),
                                                             DealDetailScreen.getSettings(object),
                                                             DealDetailScreen.getSession(object));
                System.out.println("****");
                String response = http.sendRequest (DealDetailScreen.getLikeUrl(object), DealDetailScreen.getMidlet(object),"DealLike");
                System.out.println("-----");
               
                if (response.equalsIgnoreCase("Please Check Ur PacketData Connection"))
                {
                    TimedMessageAlert alertScreen = new TimedMessageAlert("Error",
                                                                          "Please Check Ur PacketData Connection",
                                                                          null, AlertType.ERROR);
                    alertScreen.setTimeout(1000);
                    DealDetailScreen.getDisplay(object).show(alertScreen, this.parentScreen);
                    
                }

            }catch(Exception ex){
               
                
            }
           
        }
      
}
