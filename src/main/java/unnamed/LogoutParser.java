package unnamed;

public class LogoutParser {

    private boolean loggedOut = false;
    private String pendingName = null;

    private String currentText;
    private String currentTag = "";

    public void parse(XmlParser xmlParser) {
        System.out.println("Enter Into LoadXML");
        int eventType = xmlParser.getEventType();
        do {
            if (eventType == 0) {
                System.out.println("Start document");
            } else if (eventType == 1) {
                System.out.println("End document");
            } else if (eventType == 2) {
                currentTag = xmlParser.getName();
                if (currentTag.equalsIgnoreCase("logout")) {
                    currentText = "";
                    loggedOut = true;
                }

            } else if (eventType == 3) {
                currentTag = xmlParser.getName();
                if (currentTag.equalsIgnoreCase("logout") && AppState.logoutPending) {
                    AppState.logoutPending = false;
                    AppState.logoutStatus = currentText;
                    System.out.println("LogOutStatus"+AppState.logoutStatus);
                    System.out.println("EnD");
                }
            } else if (eventType == 4) {
                loggedOut = true;
                if (loggedOut != false) {
                    currentText = xmlParser.getText();
                    System.out.println("CURRENT String"+currentText);
                    loggedOut = false;
                }
            }
            eventType = xmlParser.next();
        } while (eventType != 1);
    }

}
