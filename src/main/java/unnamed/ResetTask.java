/*
 * A background thread that sends a forgot-password request for a user id. It builds the request
 * URL with the id percent-encoded, sends it through ServerRequest using the owning login screen's
 * context, and shows an alert over the given screen when the response reports no packet data
 * connection or when any exception is thrown.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class ResetTask extends Thread {
	private final LoginScreen2 owner;
	private final String userId;
	private final LoginScreen2 screen;

	ResetTask(LoginScreen2 owner,String userId , LoginScreen2 screen) {
		this.owner=owner;
		this.userId=userId;
		this.screen=screen;
	}
	public void run() {
		try{
			System.out.println("Enter Into MakeTry");
			String url = "http://service.example/app/comm.mx?"	+ "apv=" + "1.1" +"&sid=fpsw&usrid="+encodeParam(userId);
			ServerRequest req = new ServerRequest(LoginScreen2.getMidlet(owner), LoginScreen2.getDeals(owner),	LoginScreen2.getLoginInfo(owner),	LoginScreen2.getProfile(owner));
			System.out.println("****");
			String response = req.sendRequest(url, LoginScreen2.getMidlet(owner), "Forget Password");
			// Only this exact response text, compared case-insensitively, produces an alert; any
			// other response is ignored here.
			if (response.equalsIgnoreCase("Please Check Ur PacketData Connection")) {
				TimedMessageAlert alert = new TimedMessageAlert("Error","Please Check Ur PacketData Connection",null, AlertType.ERROR);
				alert.setTimeout(1000);
				LoginScreen2.getDisplay(owner).show(alert,screen);

			}
			System.out.println("-----");
		}catch(Exception e){
			TimedMessageAlert alert = new TimedMessageAlert("Exception", e.toString(), null, AlertType.WARNING);
			LoginScreen2.getDisplay(owner).show(alert,screen);
		}
	}

	/**
	 * Percent-encodes each UTF-8 byte except ASCII letters, digits and -_.~ using uppercase hex.
	 * For example, "a b@" becomes "a%20b%40". A null value becomes "null" through String.valueOf.
	 */
	private static String encodeParam(String value) throws java.io.UnsupportedEncodingException {
		byte[] bytes = String.valueOf(value).getBytes("UTF-8");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Masking turns the signed byte into 0 to 255, so a non-ASCII byte such as 0xC3
			// encodes as "%C3" instead of going negative.
			int c = bytes[i] & 0xff;
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| c == '-' || c == '_' || c == '.' || c == '~') {
				sb.append((char) c);
			} else {
				sb.append('%');
				sb.append("0123456789ABCDEF".charAt(c >> 4));
				sb.append("0123456789ABCDEF".charAt(c & 0x0f));
			}
		}
		return sb.toString();
	}
}
