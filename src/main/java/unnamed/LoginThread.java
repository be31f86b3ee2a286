/*
 * Logs the user in on a worker thread so the network call does not block the UI. It builds the
 * login URL, stores it on the owner and sends it through a ServerRequest that shares the owner's
 * midlet, deals, login info and profile. The answer string then selects one of three ends: a
 * connection alert, a new DealsScreen with the fresh login info, or an authentication alert back
 * on the login screen.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

/**
 * Sends the login request off the UI thread. On success the deal list is shown again, now for a
 * logged-in user; otherwise an alert returns to the login screen.
 */
class LoginThread extends Thread {

    /**
     * Kept raw; they are encoded only while the URL is built.
     */
    private final String userId;
    private final String userPassword;
    /**
     * Holds the state, which is read and written only through LoginScreen's static accessors;
     * screen is where each alert returns.
     */
    private final LoginScreen owner;
    private final LoginScreen screen;

    LoginThread(LoginScreen owner, String userId, String userPassword, LoginScreen screen) {
        this.owner = owner;
        this.userId = userId;
        this.userPassword = userPassword;
        this.screen = screen;
    }

    public void run() {
        try {
            System.out.println("Enter Into MakeTry");
            // The URL is stored on the owner and read back for sendRequest, so the owner always
            // holds the last login URL sent.
            LoginScreen.setLoginUrl(owner, "http://dealhub.example/dealhub/comm.mx?apv=1.1&sid=auth&userid="
                    + encode(userId) + "&passwd=" + encode(userPassword));
            ServerRequest request = new ServerRequest(LoginScreen.getMidlet(owner), LoginScreen.getDeals(owner),
                    LoginScreen.getLoginInfo(owner), LoginScreen.getProfile(owner));
            // ProfileXmlParser keeps the tokenId only while this flag is set
            AppState.loginPending = true;
            System.out.println("****");
            String result = request.sendRequest(LoginScreen.getLoginUrl(owner), LoginScreen.getMidlet(owner), "login");

            if (result.equalsIgnoreCase("Please Check Ur PacketData Connection")) {
                TimedMessageAlert alert = new TimedMessageAlert("Error", "Please Check Ur PacketData Connection", null, AlertType.ERROR);
                alert.setTimeout(1000);
                LoginScreen.getDisplay(owner).show(alert, screen);
            } else if (result.equalsIgnoreCase("LoginSuccess")) {
                // The owner's login info is replaced before DealsScreen is built, so the list is
                // built with the new login and not the old one.
                LoginScreen.setLoginInfo(owner, request.getLoginInfo());
                new DealsScreen("Deal Display", LoginScreen.getMidlet(owner), LoginScreen.getDeals(owner),
                        LoginScreen.getLoginInfo(owner), LoginScreen.getProfile(owner));
            } else {
                // No timeout is set here, so this alert stays the default 2000 ms, against 1000 ms
                // for the connection alert.
                TimedMessageAlert alert = new TimedMessageAlert("Error", "Authentication failed", null, AlertType.ERROR);
                LoginScreen.getDisplay(owner).show(alert, screen);
            }
            System.out.println("-----");
        } catch (Exception ex) {
        }
    }

    // values URL-encoded as RegisterThread does
    private static String encode(String value) throws java.io.UnsupportedEncodingException {
        // A null value becomes the text null through String.valueOf, then is encoded like any
        // other value.
        return RegisterThread.encode(String.valueOf(value));
    }
}
