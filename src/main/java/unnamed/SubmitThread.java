/*
 * Posts a new deal on a worker thread. It reads the token, email and eleven form values through
 * AddDealScreen's static accessors and encodes each into one query. When the server answers
 * Success, it builds a new AccountMenuScreen and shows a one-second confirmation before that menu.
 * On any other answer it shows an error alert and returns to the same form, whose fields keep
 * their values.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

/**
 * Posts a new deal with the stored login token and email. Success returns to the account menu;
 * a failure returns to the same form with its values.
 */
class SubmitThread extends Thread {

    private final AddDealScreen owner;
    private final AddDealScreen screen;

    SubmitThread(AddDealScreen owner, AddDealScreen screen) {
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
            // Every value is encoded, so a value such as 30% & more stays one parameter instead of
            // splitting at the ampersand.
            String url = "http://service.example/service/comm.mx?apv=1.1&sid=adel&tid=" + encode(AddDealScreen.getTokenId(owner))
                    + "&uid=" + encode(AddDealScreen.getEmail(owner)) + "&type=" + encode(AddDealScreen.getTypeId(owner))
                    + "&cat=" + encode(AddDealScreen.getCategoryId(owner)) + "&value=" + encode(AddDealScreen.getValue(owner))
                    + "&desc=" + encode(AddDealScreen.getDescription(owner)) + "&merchant=" + encode(AddDealScreen.getMerchant(owner))
                    + "&city=" + encode(AddDealScreen.getCityId(owner)) + "&loc=" + encode(AddDealScreen.getLocation(owner))
                    + "&phone=" + encode(AddDealScreen.getPhone(owner)) + "&from=" + encode(AddDealScreen.getValidFromDate(owner))
                    + "&to=" + encode(AddDealScreen.getValidToDate(owner));
            ServerRequest request = new ServerRequest(AddDealScreen.getMidlet(owner), AddDealScreen.getDeals(owner),
                    AddDealScreen.getLoginInfo(owner), AddDealScreen.getProfile(owner));
            System.out.println("****");
            // The result string alone decides the branch; the label Add New Deal is passed to
            // sendRequest.
            String result = request.sendRequest(url, AddDealScreen.getMidlet(owner), "Add New Deal");

            if (result.equalsIgnoreCase("Success")) {
                TimedMessageAlert alert = new TimedMessageAlert("Message", "Deal Added Successfully", null, AlertType.INFO);
                alert.setTimeout(1000);
                // The menu is built before the alert and passed as the screen to show once the
                // alert times out.
                AccountMenuScreen menu = new AccountMenuScreen("Settings", AddDealScreen.getMidlet(owner), AddDealScreen.getDeals(owner),
                        AddDealScreen.getLoginInfo(owner), AddDealScreen.getProfile(owner));
                AddDealScreen.getDisplay(owner).show(alert, menu);
            } else {
                // The connection message is passed through unchanged; every other failure gets the
                // generic retry text.
                String text = result.equalsIgnoreCase("Please Check Ur PacketData Connection") ? result : "Deal Not Added, Please Try Again";
                TimedMessageAlert alert = new TimedMessageAlert("Error", text, null, AlertType.ERROR);
                alert.setTimeout(1000);
                // Returns to this same form object, so a retry resubmits the values already
                // entered.
                AddDealScreen.getDisplay(owner).show(alert, screen);
            }
            System.out.println("-----");
        } catch (Exception ex) {
        }
    }
}
