/*
 * Scans an XML pull stream for a logout element and, while AppState.logoutPending is set, stores
 * the element's text in AppState.logoutStatus and clears the flag. A start tag resets currentText,
 * and each text event overwrites it.
 */
package unnamed;

import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LogoutParser {

    private boolean loggedOut = false;
    private String pendingName = null;

    private String currentText;
    private String currentTag = "";

    public void parse(XmlPullParser xmlParser) throws XmlPullParserException, IOException {
        System.out.println("Enter Into LoadXML");
        int eventType = xmlParser.getEventType();
        do {
            if (eventType == XmlPullParser.START_DOCUMENT) {
                System.out.println("Start document");
            } else if (eventType == XmlPullParser.END_DOCUMENT) {
                System.out.println("End document");
            } else if (eventType == XmlPullParser.START_TAG) {
                currentTag = xmlParser.getName();
                if (currentTag.equalsIgnoreCase("logout")) {
                    currentText = "";
                    loggedOut = true;
                }

            } else if (eventType == XmlPullParser.END_TAG) {
                currentTag = xmlParser.getName();
                // Because the pending flag is cleared here, only the first logout element after a
                // request is recorded. A logout element with no pending request is ignored.
                if (currentTag.equalsIgnoreCase("logout") && AppState.logoutPending) {
                    AppState.logoutPending = false;
                    AppState.logoutStatus = currentText;
                    System.out.println("LogOutStatus"+AppState.logoutStatus);
                    System.out.println("EnD");
                }
            } else if (eventType == XmlPullParser.TEXT) {
                // The flag is set and cleared inside this branch, so every text event, whitespace
                // included, replaces currentText and is printed.
                loggedOut = true;
                if (loggedOut != false) {
                    currentText = xmlParser.getText();
                    System.out.println("CURRENT String"+currentText);
                    loggedOut = false;
                }
            }
            eventType = xmlParser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);
    }

}
