/*
 * Fetches the user's profile on a worker thread with the token held by the account menu. When the
 * server answers Success, it opens ChangeProfileScreen with the profile that the request parsed.
 * Any other answer shows an error alert and returns to the menu.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

/**
 * Fetches the stored profile with the login token and opens the profile change screen with it.
 */
class RegisterProfileThread extends Thread {

    private final AccountMenuScreen owner;
    private final AccountMenuScreen screen;

    RegisterProfileThread(AccountMenuScreen owner, AccountMenuScreen screen) {
        this.owner = owner;
        this.screen = screen;
    }

    public void run() {
        try {
            System.out.println("Enter Into MakeTry");
            // The token is appended without encoding.
            String url = "http://service.example/service/comm.mx?apv=1.1&sid=pfvw&tid=" + AccountMenuScreen.getTokenId(owner);
            ServerRequest request = new ServerRequest(AccountMenuScreen.getMidlet(owner), AccountMenuScreen.getDeals(owner),
                    AccountMenuScreen.getLoginInfo(owner), AccountMenuScreen.getProfile(owner));
            System.out.println("****");
            String result = request.sendRequest(url, AccountMenuScreen.getMidlet(owner), "Profile View");

            if (result.equalsIgnoreCase("Success")) {
                // Passes request.getProfile() and not the owner's profile, so the form opens with
                // the values the server just sent.
                new ChangeProfileScreen("Change ProfileInfo", AccountMenuScreen.getMidlet(owner), AccountMenuScreen.getDisplay(owner),
                        AccountMenuScreen.getDeals(owner), AccountMenuScreen.getLoginInfo(owner), request.getProfile());
            } else {
                // The connection message is shown as the server returned it; every other failure
                // gets the generic text.
                String text = result.equalsIgnoreCase("Please Check Ur PacketData Connection") ? result : "Profile Not Found, Please Try Again";
                TimedMessageAlert alert = new TimedMessageAlert("Error", text, null, AlertType.ERROR);
                // 1000 ms instead of the alert's default 2000 ms.
                alert.setTimeout(1000);
                AccountMenuScreen.getDisplay(owner).show(alert, screen);
            }
            System.out.println("-----");
        } catch (Exception ex) {
        }
    }
}
