/*
 * Sends a forgotten-password request for one user id on a background thread, building the query
 * with a percent-encoded id and handing it to ServerRequest along with the login screen's shared
 * objects. Any exception in run is swallowed, so a failure leaves no trace here.
 */
package unnamed;

class ForgetPasswordThread extends Thread {

    private final String userId;
    private final LoginScreen app;

    ForgetPasswordThread(LoginScreen app,String userId) {
        this.app = app;
        this.userId=userId;
    }

    public void run() {
        String url = "";
        try {
            System.out.println("Enter Into MakeTry");
            url = "http://portal.example/app/comm.mx?apv=1.1&sid=fpsw&usrid=" + encodeParam(userId);
            ServerRequest request = new ServerRequest(LoginScreen.getMidlet(app), LoginScreen.getDeals(app), LoginScreen.getLoginInfo(app), LoginScreen.getProfile(app));
            System.out.println("****");
            request.sendRequest(url, LoginScreen.getMidlet(app), "Forget Password");
            System.out.println("-----");

        } catch (Exception ex) {
        }
    }

    /**
     * Encodes the UTF-8 bytes of the value, keeping letters, digits and -_.~ and writing every
     * other byte as % plus two uppercase hex digits; for example "a b@" becomes "a%20b%40". A null
     * id becomes the text "null".
     */
    private static String encodeParam(String value) {
        String text = String.valueOf(value);
        byte[] bytes;
        try {
            bytes = text.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Falls back to the platform's default charset if UTF-8 is not supported.
            bytes = text.getBytes();
        }
        final String hex = "0123456789ABCDEF";
        StringBuffer sb = new StringBuffer(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            int c = bytes[i] & 0xff;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == '~') {
                sb.append((char) c);
            } else {
                sb.append('%').append(hex.charAt(c >> 4)).append(hex.charAt(c & 0x0f));
            }
        }
        return sb.toString();
    }
}
