/*
 * Sends the edited profile on a worker thread with the stored token. The request is built from
 * ChangeProfileScreen's static accessors for the name, gender, date parts, occupation, interests
 * and city. When the server answers Success, it builds a new AccountMenuScreen with the owner's
 * midlet, deals, login info and profile, and shows a one-second confirmation before it. Any other
 * answer shows an error alert over the same form.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

/**
 * Sends the profile change with the stored login token, then returns to the account menu, or to
 * the form when the change is not made.
 */
class TokenLoader extends Thread {

    private final ChangeProfileScreen owner;
    private final ChangeProfileScreen screen;

    TokenLoader(ChangeProfileScreen owner, ChangeProfileScreen screen) {
        this.owner = owner;
        this.screen = screen;
    }

    // values URL-encoded as RegisterThread does
    private static String encode(String value) throws java.io.UnsupportedEncodingException {
        // A null value becomes the text null through String.valueOf before encoding.
        return RegisterThread.encode(String.valueOf(value));
    }

    public void run() {
        try {
            System.out.println("Enter Into MakeTry");
            // The date of birth goes as three parameters, day, month and year; occ, bcat and city
            // carry the keys, not the shown names.
            String url = "http://service.example/service/comm.mx?apv=1.1&sid=pfch&tid=" + encode(ChangeProfileScreen.getTokenId(owner))
                    + "&fn=" + encode(ChangeProfileScreen.getFirstName(owner)) + "&ln=" + encode(ChangeProfileScreen.getLastName(owner))
                    + "&gn=" + encode(ChangeProfileScreen.getGender(owner)) + "&dd=" + encode(ChangeProfileScreen.getDay(owner))
                    + "&mm=" + ChangeProfileScreen.getMonth(owner) + "&yyyy=" + encode(ChangeProfileScreen.getYear(owner))
                    + "&occ=" + encode(ChangeProfileScreen.getOccupationKey(owner)) + "&bcat=" + encode(ChangeProfileScreen.getILikeKeys(owner))
                    + "&city=" + encode(ChangeProfileScreen.getCityKey(owner));
            ServerRequest request = new ServerRequest(ChangeProfileScreen.getMidlet(owner), ChangeProfileScreen.getDeals(owner),
                    ChangeProfileScreen.getLoginInfo(owner), ChangeProfileScreen.getProfile(owner));
            System.out.println("****");
            // The result string alone decides what is shown next.
            String result = request.sendRequest(url, ChangeProfileScreen.getMidlet(owner), "Profile Change");

            if (result.equalsIgnoreCase("Success")) {
                TimedMessageAlert alert = new TimedMessageAlert("Message", "Profile Updated Successfully", null, AlertType.INFO);
                alert.setTimeout(1000);
                // The menu gets the owner's profile object, not one parsed from this request.
                AccountMenuScreen menu = new AccountMenuScreen("Settings", ChangeProfileScreen.getMidlet(owner), ChangeProfileScreen.getDeals(owner),
                        ChangeProfileScreen.getLoginInfo(owner), ChangeProfileScreen.getProfile(owner));
                // The menu appears once the 1000 ms alert ends.
                ChangeProfileScreen.getDisplay(owner).show(alert, menu);
            } else {
                // The connection message is shown as returned; any other failure gets the generic
                // text.
                String text = result.equalsIgnoreCase("Please Check Ur PacketData Connection") ? result : "Profile Not Updated, Please Try Again";
                TimedMessageAlert alert = new TimedMessageAlert("Error", text, null, AlertType.ERROR);
                alert.setTimeout(1000);
                // Returns to the same form, so its edited values remain for a retry.
                ChangeProfileScreen.getDisplay(owner).show(alert, screen);
            }
            System.out.println("-----");
        } catch (Exception ex) {
        }
    }
}
