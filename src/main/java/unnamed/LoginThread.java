package unnamed;

/**
 * Sends the login request off the UI thread. On success the deal list is shown again, now for a
 * logged-in user; otherwise an alert returns to the login screen.
 */
class LoginThread extends Thread {

    private final String userId;
    private final String userPassword;
    private final LoginScreen owner;
    private final LoginScreen listener;

    LoginThread(LoginScreen owner, String userId, String userPassword, LoginScreen listener) {
        this.owner = owner;
        this.userId = userId;
        this.userPassword = userPassword;
        this.listener = listener;
    }

    public void run() {
        try {
            System.out.println("Enter Into MakeTry");
            LoginScreen.setUserId(owner, "http://dealhub.example/dealhub/comm.mx?apv=1.1&sid=auth&userid="
                    + encode(userId) + "&passwd=" + encode(userPassword));
            ServerRequest request = new ServerRequest(LoginScreen.getMidlet(owner), LoginScreen.getUser(owner),
                    LoginScreen.getDealInfo(owner), LoginScreen.getSession(owner));
            // ProfileXmlParser keeps the tokenId only while this flag is set
            AppState.Flag = true;
            System.out.println("****");
            String result = request.sendRequest(LoginScreen.getUserId(owner), LoginScreen.getMidlet(owner), "login");

            if (result.equalsIgnoreCase("Please Check Ur PacketData Connection")) {
                TimedMessageAlert alert = new TimedMessageAlert("Error", "Please Check Ur PacketData Connection", null, AlertType.ERROR);
                alert.setTimeout(1000);
                LoginScreen.getNavigator(owner).show(alert, listener);
            } else if (result.equalsIgnoreCase("LoginSuccess")) {
                LoginScreen.setDealInfo(owner, request.getLoginInfo());
                new DealsScreen("Deal Display", LoginScreen.getMidlet(owner), LoginScreen.getUser(owner),
                        LoginScreen.getDealInfo(owner), LoginScreen.getSession(owner));
            } else {
                TimedMessageAlert alert = new TimedMessageAlert("Error", "Authentication failed", null, AlertType.ERROR);
                LoginScreen.getNavigator(owner).show(alert, listener);
            }
            System.out.println("-----");
        } catch (Exception ex) {
        }
    }

    private static String encode(String value) throws java.io.UnsupportedEncodingException {
        byte[] bytes = value.getBytes("UTF-8");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int c = bytes[i] & 0xFF;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == '~') {
                sb.append((char) c);
            } else {
                sb.append('%');
                sb.append("0123456789ABCDEF".charAt(c >> 4));
                sb.append("0123456789ABCDEF".charAt(c & 0x0F));
            }
        }
        return sb.toString();
    }
}
