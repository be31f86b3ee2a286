package unnamed;

public class ForgotPasswordParser {
	
    private boolean inFieldValue = false;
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
                if (currentTag.equalsIgnoreCase("fpStatus")) {
                    currentText = "";                  
                    inFieldValue = true;
                }
                if (currentTag.equalsIgnoreCase("fpDescription")) {
                    currentText = "";                  
                    inFieldValue = true;
                }
               
            } else if (eventType == 3) {
                currentTag = xmlParser.getName();
            	 if (currentTag.equalsIgnoreCase("fpStatus")) {    
            		 AppState.forgotPasswordStatus = currentText;
                    System.out.println("EnD");
                }
                 
                 if (currentTag.equalsIgnoreCase("fpDescription")) {    
                	 AppState.forgotPasswordDescription = currentText;
                    System.out.println("EnD");
                }
               
                
            } else if (eventType == 4) {
            	inFieldValue = true;
                if (inFieldValue != false) {
                    currentText = xmlParser.getText();
                    inFieldValue = false;
                }
            }
            eventType = xmlParser.next();
        } while (eventType != 1);
    }

}
