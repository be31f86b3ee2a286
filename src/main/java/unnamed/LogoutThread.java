package unnamed;

import javax.microedition.lcdui.AlertType;

/**
 * Sends the logout request with the stored token. On success the deal list is shown again for a
 * guest; otherwise an alert returns to the account menu.
 */
class LogoutThread extends Thread {

    private final AccountMenuScreen owner;
    private final AccountMenuScreen screen;

    LogoutThread(AccountMenuScreen owner, AccountMenuScreen screen) {
        this.owner = owner;
        this.screen = screen;
    }

    public void run() {
        try {
            System.out.println("Enter Into MakeTry");
            String url = "http://service.example/service/comm.mx?apv=1.1&sid=lout&tid=" + AccountMenuScreen.getTokenId(owner);
            ServerRequest request = new ServerRequest(AccountMenuScreen.getMidlet(owner), AccountMenuScreen.getDeals(owner),
                    AccountMenuScreen.getLoginInfo(owner), AccountMenuScreen.getProfile(owner));
            System.out.println("****");
            String result = request.sendRequest(url, AccountMenuScreen.getMidlet(owner), "Logout");

            if (result.equalsIgnoreCase("Success")) {
                // the stored login is cleared, so the deal list greets a guest
                new DealsScreen("Deal Display", AccountMenuScreen.getMidlet(owner), AccountMenuScreen.getDeals(owner),
                        new StringSettings(), AccountMenuScreen.getProfile(owner));
            } else {
                String text = result.equalsIgnoreCase("Please Check Ur PacketData Connection") ? result : "Logout Failed, Please Try Again";
                TimedMessageAlert alert = new TimedMessageAlert("Error", text, null, AlertType.ERROR);
                alert.setTimeout(1000);
                AccountMenuScreen.getDisplay(owner).show(alert, screen);
            }
            System.out.println("-----");
        } catch (Exception ex) {
        }
    }
}
