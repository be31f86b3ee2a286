package unnamed;

/**
 * Sends the profile change with the stored login token, then returns to the account menu.
 */
class TokenLoader extends Thread {

    private final ChangeProfileScreen owner;
    private final ChangeProfileScreen screen;

    TokenLoader(ChangeProfileScreen owner, ChangeProfileScreen screen) {
        this.owner = owner;
        this.screen = screen;
    }

    private static String encode(String value) throws java.io.UnsupportedEncodingException {
        byte[] bytes = String.valueOf(value).getBytes("UTF-8");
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

    public void run() {
        try {
            System.out.println("Enter Into MakeTry");
            String url = "http://service.example/service/comm.mx?apv=1.1&sid=pfch&tid=" + encode(ChangeProfileScreen.getTokenId(owner))
                    + "&fn=" + encode(ChangeProfileScreen.getFirstName(owner)) + "&ln=" + encode(ChangeProfileScreen.getLastName(owner))
                    + "&gn=" + encode(ChangeProfileScreen.getGender(owner)) + "&dd=" + encode(ChangeProfileScreen.getDay(owner))
                    + "&mm=" + ChangeProfileScreen.getMonth(owner) + "&yyyy=" + encode(ChangeProfileScreen.getYear(owner))
                    + "&occ=" + encode(ChangeProfileScreen.getOccupationKey(owner)) + "&bcat=" + encode(ChangeProfileScreen.getILikeKeys(owner))
                    + "&city=" + encode(ChangeProfileScreen.getCityKey(owner));
            ServerRequest request = new ServerRequest(ChangeProfileScreen.getMidlet(owner), ChangeProfileScreen.getNavigator(owner),
                    ChangeProfileScreen.getDataStore(owner), ChangeProfileScreen.getProfile(owner));
            System.out.println("****");
            String result = request.sendRequest(url, ChangeProfileScreen.getMidlet(owner), "Profile Change");

            if (result.equalsIgnoreCase("Success")) {
                // the request answers Success for any update status; the status tells the outcome
                String text = "0".equals(AppState.profileUpdateResult) ? "Profile Updated Successfully" : "Profile Not Updated, Please Try Again";
                TimedMessageAlert alert = new TimedMessageAlert("Message", text, null, AlertType.INFO);
                alert.setTimeout(1000);
                AccountMenuScreen menu = new AccountMenuScreen("Settings", ChangeProfileScreen.getMidlet(owner), ChangeProfileScreen.getNavigator(owner),
                        ChangeProfileScreen.getDataStore(owner), ChangeProfileScreen.getProfile(owner));
                ChangeProfileScreen.getDisplay(owner).show(alert, menu);
            } else {
                String text = result.equalsIgnoreCase("Please Check Ur PacketData Connection") ? result : "Please Try Again";
                TimedMessageAlert alert = new TimedMessageAlert("Error", text, null, AlertType.ERROR);
                alert.setTimeout(1000);
                ChangeProfileScreen.getDisplay(owner).show(alert, screen);
            }
            System.out.println("-----");
        } catch (Exception ex) {
        }
    }
}
