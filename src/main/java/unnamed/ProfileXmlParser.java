/*
 * Reads an XML pull-parser stream once and collects the text of five elements into a
 * StringSettings: email, authDescription, fname, tokenId and authStatus. A start tag for one of
 * them resets text, text events save the latest text, and the matching end tag passes that text to
 * its setter. The result lives in a static field that each constructor call replaces. The loop
 * stops as soon as next reports END_DOCUMENT.
 */
package unnamed;

import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ProfileXmlParser {
    private boolean goOn = false;
    private String currentTag = "";
    private String text = null;
    /**
     * Static and shared: every new parser replaces it, and loadXml fills and returns whichever
     * object is current.
     */
    public static StringSettings profile;
    
    public ProfileXmlParser()  {
    			profile = new StringSettings();
              
    }
    
    public StringSettings loadXml(XmlPullParser parser) throws XmlPullParserException, IOException {
		
		System.out.println("Enter Into LoadXML");
		int event = parser.getEventType();
		while (true) {
			if (event == XmlPullParser.START_DOCUMENT) {
				System.out.println("Start document");
			} else if (event == XmlPullParser.END_DOCUMENT) {
				System.out.println("End document");

			} else if (event == XmlPullParser.START_TAG) {
				// the end-tag checks below test the closing tag's own name
				currentTag = parser.getName();
				
				if(currentTag.equalsIgnoreCase("email"))
				{
					// Resetting text makes an empty element such as <email></email> store ""
					// instead of the previous element's text.
					text="";
				goOn = true;
				}
				
				if(currentTag.equalsIgnoreCase("authDescription"))
				{
					text="";
				goOn = true;
				}
				
				if(currentTag.equalsIgnoreCase("fname"))
				{
					text="";
				goOn = true;
				}
				
				if(currentTag.equalsIgnoreCase("tokenId"))
				{
					text="";
				goOn = true;
				}
				
				if(currentTag.equalsIgnoreCase("authStatus"))
				{
					text="";
				goOn = true;
				}
				
			} else if (event == XmlPullParser.END_TAG) {
				currentTag = parser.getName();
				
				if(currentTag.equalsIgnoreCase("email"))
				{
					profile.setEmail(text);
					System.out.println("At END Email" + profile.getEmail());
					System.out.println("EnD");
					
				}
				
				if(currentTag.equalsIgnoreCase("authDescription"))
				{
					profile.setAuthDescription(text);
					System.out.println("At END AuthDesc" + profile.getAuthDescription());
					System.out.println("EnD");
					
				}
				
				if(currentTag.equalsIgnoreCase("fname"))
				{
					profile.setFirstName(text);
					System.out.println("At END Fname" + profile.getFirstName());
					System.out.println("EnD");
				}
				
				// The token is stored only while AppState.loginPending is true, and the flag is cleared,
				// so later tokenId values are ignored until it is set again.
				if(currentTag.equalsIgnoreCase("tokenId") && AppState.loginPending == true)
				{
					AppState.loginPending = false;
					profile.setTokenId(text);
					System.out.println("At END TokenId" + "<hidden>");
					System.out.println("EnD");
				}
				
				if(currentTag.equalsIgnoreCase("authStatus"))
				{
					profile.setAuthStatus(text);
					System.out.println("At END AuthStatus" + profile.getAuthStatus());
					System.out.println("EnD");
				}
				
			} else if (event == XmlPullParser.TEXT) {

				// goOn is forced true, so every text event is read with getText.
				goOn = true;
				if (goOn != false) {
					// Only the latest text event is kept, so the end tag stores the last text
					// piece seen since the start tag.
					text = parser.getText();
					goOn = false;
				}
			}
			event = parser.next();

			if (event == XmlPullParser.END_DOCUMENT)
				break;
		}
		// Returns the same object that ProfileXmlParser.profile refers to.
		return profile;
		
		
	}
}
