/*
 * Walks an XML pull stream and copies the text of the fpStatus and fpDescription elements into
 * AppState's forgot-password fields, logging progress to the console. A start tag of either
 * element resets currentText, every text event overwrites it, and the matching end tag stores it.
 * Only the last text chunk before the end tag is therefore kept.
 */
package unnamed;

import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ForgotPasswordParser {
	
    private boolean inFieldValue = false;
    private String pendingName = null;
    private String currentText;
    private String currentTag = "";

    public void parse(XmlPullParser xmlParser) throws XmlPullParserException, IOException {
        System.out.println("Enter Into LoadXML");
        // The loop starts from the parser's current event, not from the document start, and stops
        // when next returns END_DOCUMENT.
        int eventType = xmlParser.getEventType();
        do {
            if (eventType == XmlPullParser.START_DOCUMENT) {
                System.out.println("Start document");
            } else if (eventType == XmlPullParser.END_DOCUMENT) {
                System.out.println("End document");
            } else if (eventType == XmlPullParser.START_TAG) {
                currentTag = xmlParser.getName();
                if (currentTag.equalsIgnoreCase("fpStatus")) {
                    currentText = "";                  
                    inFieldValue = true;
                }
                if (currentTag.equalsIgnoreCase("fpDescription")) {
                    currentText = "";                  
                    inFieldValue = true;
                }
               
            } else if (eventType == XmlPullParser.END_TAG) {
                // An empty element stores the empty string left by its start tag.
                currentTag = xmlParser.getName();
            	 if (currentTag.equalsIgnoreCase("fpStatus")) {    
            		 AppState.forgotPasswordStatus = currentText;
                    System.out.println("EnD");
                }
                 
                 if (currentTag.equalsIgnoreCase("fpDescription")) {    
                	 AppState.forgotPasswordDescription = currentText;
                    System.out.println("EnD");
                }
               
                
            } else if (eventType == XmlPullParser.TEXT) {
            	// The flag is set and cleared inside this branch, so every text event, including
            	// whitespace between tags, replaces currentText.
            	inFieldValue = true;
                if (inFieldValue != false) {
                    currentText = xmlParser.getText();
                    inFieldValue = false;
                }
            }
            eventType = xmlParser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);
    }

}
