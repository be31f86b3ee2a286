/*
 * Sends a registration request built from the registration screen's fields on a background thread
 * and shows the outcome. Each field is percent-encoded into a GET query that is sent through
 * ServerRequest. The reply is matched against known messages: errors show an alert that returns to
 * returnScreen, while success updates AppState and moves on to a new LoginScreen. An exception is
 * shown as a warning alert.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class RegisterThread extends Thread {

    private final RegistrationScreen registrationScreen;
    private final RegistrationScreen returnScreen;

    RegisterThread(RegistrationScreen registrationScreen, RegistrationScreen returnScreen) {
        this.registrationScreen = registrationScreen;
        this.returnScreen = returnScreen;
    }

    /**
     * Percent-encodes the UTF-8 bytes of value, keeping only letters, digits and - _ . ~ as they
     * are. For example, "a b" becomes "a%20b", and "é" becomes "%C3%A9" from its two bytes.
     */
    static String encode(String value) throws java.io.UnsupportedEncodingException {
        byte[] bytes = value.getBytes("UTF-8");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns Java's signed bytes into 0..255, so bytes above 127 do not
            // sign-extend into bad hex.
            int c = bytes[i] & 0xFF;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == '~') {
                sb.append((char) c);
            } else {
                sb.append('%');
                // The high nibble is written first, then the low one, giving two uppercase hex
                // digits per byte.
                sb.append("0123456789ABCDEF".charAt(c >> 4));
                sb.append("0123456789ABCDEF".charAt(c & 0x0F));
            }
        }
        return sb.toString();
    }

    public void run() {
        ServerRequest registerRequest = null;
        try {
            System.out.println("Enter Into MakeTry");
            
            // String.valueOf turns each value, including a null reference, into text before it is
            // encoded.
            String registerURL = ("http://service.example/portal/comm.mx?sid=regs&email=") + encode(String.valueOf(RegistrationScreen.getEmail(registrationScreen)))
                    + ("&mn=") + encode(String.valueOf(RegistrationScreen.getMobileNumber(registrationScreen))) + ("&psw=") + encode(String.valueOf(RegistrationScreen.getPassword(registrationScreen)))
                    + ("&fn=") + encode(String.valueOf(RegistrationScreen.getFirstName(registrationScreen))) + ("&ln=") + encode(String.valueOf(RegistrationScreen.getLastName(registrationScreen)))
                    + ("&gn=") + encode(String.valueOf(RegistrationScreen.getGender(registrationScreen))) + ("&dd=") + encode(String.valueOf(RegistrationScreen.getBirthDay(registrationScreen)))
                    + ("&&mm=") + encode(String.valueOf(RegistrationScreen.getBirthMonth(registrationScreen))) + ("&&yyyy=") + encode(String.valueOf(RegistrationScreen.getBirthYear(registrationScreen)))
                    + ("&bcat=") + encode(String.valueOf(RegistrationScreen.getCategory(registrationScreen))) + ("&occ=") + encode(String.valueOf(RegistrationScreen.getOccupation(registrationScreen)));
            // the query carries the password, so only the base address is logged
            System.out.println("RegisterURL" + registerURL.substring(0, registerURL.indexOf('?')));

            // The request uses the screen's midlet, deals, login info and profile, which are the
            // same objects passed to LoginScreen on success.
            registerRequest = new ServerRequest(RegistrationScreen.getMidlet(registrationScreen),
                    RegistrationScreen.getDeals(registrationScreen), RegistrationScreen.getLoginInfo(registrationScreen),
                    RegistrationScreen.getProfile(registrationScreen));
            // collectingDescription is set just before sending, and requestCompleted is set only
            // if sendRequest returns rather than throws.
            AppState.collectingDescription = true;
            System.out.println("****");
            String response_message = registerRequest.sendRequest(registerURL, RegistrationScreen.getMidlet(registrationScreen), "register");
            AppState.requestCompleted = true;

            // Replies are compared case-insensitively. A reply that matches none of them shows no
            // alert, and a null reply throws and ends in the catch block.
            if (response_message.equalsIgnoreCase("Please Check Ur PacketData Connection")) {
                TimedMessageAlert errorAlert = new TimedMessageAlert("Error", "Please Check Ur PacketData Connection", null, AlertType.INFO);
                // Only this alert gets an explicit 1000 ms timeout; the others keep
                // TimedMessageAlert's default.
                errorAlert.setTimeout(1000);
                RegistrationScreen.getDisplay(registrationScreen).show(errorAlert, returnScreen);
            } else if (response_message.equalsIgnoreCase(("Invalid Email-Id"))) {
                TimedMessageAlert infoAlert = new TimedMessageAlert(("Error"), ("Invalid EmailId"), null, AlertType.INFO);
                RegistrationScreen.getDisplay(registrationScreen).show(infoAlert, returnScreen);
            } else if (response_message.equalsIgnoreCase(("Invalid Mobile Number"))) {
                TimedMessageAlert infoAlert = new TimedMessageAlert(("Error"), ("Invalid Mobile Number"), null, AlertType.INFO);
                RegistrationScreen.getDisplay(registrationScreen).show(infoAlert, returnScreen);
            } else if (response_message.equalsIgnoreCase(("User Exists Different Email"))) {
                TimedMessageAlert infoAlert = new TimedMessageAlert(("Error"),
                        ("User already exist. Please try with different Email-ID !"), null, AlertType.INFO);
                RegistrationScreen.getDisplay(registrationScreen).show(infoAlert, returnScreen);
            } else if (response_message.equalsIgnoreCase(("User Exists Different Mobile"))) {
                TimedMessageAlert infoAlert = new TimedMessageAlert(("Error"),
                        ("User already exist. Please try with different Mobile number !"), null, AlertType.INFO);
                RegistrationScreen.getDisplay(registrationScreen).show(infoAlert, returnScreen);
            } else if (response_message.equalsIgnoreCase(("Invalid year of Birth"))) {
                TimedMessageAlert infoAlert = new TimedMessageAlert(("Error"), ("Invalid Date Of Birth"), null, AlertType.INFO);
                RegistrationScreen.getDisplay(registrationScreen).show(infoAlert, returnScreen);
            } else if (response_message.equalsIgnoreCase(("Successfull"))) {
                // On success, formState is reset to 0 and formOffset is lowered by 10 before the
                // login screen is shown behind the alert.
                AppState.formState = 0;
                AppState.formOffset -= 10;
                TimedMessageAlert infoAlert = new TimedMessageAlert(("Message"), ("Registration successful Please Login"), null, AlertType.INFO);
                RegistrationScreen.getDisplay(registrationScreen).show(infoAlert,
                        new LoginScreen(("PORTAL-LOGIN"), RegistrationScreen.getMidlet(registrationScreen), RegistrationScreen.getDeals(registrationScreen),
                                RegistrationScreen.getLoginInfo(registrationScreen), RegistrationScreen.getProfile(registrationScreen)));
            }
            System.out.println("-----");
        } catch (Exception runEx) {
            // The exception's text is shown in a warning alert that returns to returnScreen; this
            // path never sets requestCompleted.
            TimedMessageAlert errorAlert = new TimedMessageAlert("Exception", runEx.toString(), null, AlertType.WARNING);
            RegistrationScreen.getDisplay(registrationScreen).show(errorAlert, returnScreen);
        }
    }
}
