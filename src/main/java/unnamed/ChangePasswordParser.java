/*
 * Walks an XML pull-parser event stream and publishes the text of the changepwdStatus element to
 * AppState.changePasswordStatus when that element closes. Tag names are matched
 * case-insensitively, and if the element never appears the shared status is left untouched.
 */
package unnamed;

import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class  ChangePasswordParser
{

	  private String currentTag = "";

      private boolean inText = false;

      private String statusText;

      private String placeholder = null;

      
      
      /**
       * Reads the change-password response and stores the status text in AppState.
       * @param parser parser positioned on the response document
       */
      public void parse(XmlPullParser parser) throws XmlPullParserException, IOException
      {
    	  int eventType;
    	  System.out.println("Enter Into LoadXML ProfileChangePasswordParser");
    	  eventType = parser.getEventType();
    	    // The loop starts from the parser's current event and advances with next() until
    	    // END_DOCUMENT, so the END_DOCUMENT branch below only runs if the parser was already
    	    // at the end on entry.
    	    do
    	    {
    	      // event codes: 0 start document, 1 end document, 2 start tag, 3 end tag, 4 text
    	      if (eventType == XmlPullParser.START_DOCUMENT)
    	        System.out.println("Start document");
    	      else if (eventType == XmlPullParser.END_DOCUMENT) {
    	        System.out.println("End document");
    	      }
    	      else if (eventType == XmlPullParser.START_TAG) {
    	        this.currentTag = parser.getName();
    	        if (this.currentTag.equalsIgnoreCase("changepwdStatus")) {
    	          // Resetting to an empty string means an empty element such as <changepwdStatus/>
    	          // publishes "" rather than text left over from an earlier element.
    	          this.statusText = "";
    	          this.inText = true;
    	        }
    	      }
    	      else if (eventType == XmlPullParser.END_TAG) {
    	        // the changepwdStatus end tag publishes statusText
    	        this.currentTag = parser.getName();
    	        if (this.currentTag.equalsIgnoreCase("changepwdStatus")) {
    	          AppState.changePasswordStatus = this.statusText;
    	          	 System.out.println("EnD");
    	        }
    	      }
    	      else if (eventType == XmlPullParser.TEXT) {
    	        this.inText = true;
    	        if (this.inText == true) {
    	          // Every text event, inside the element or not, replaces statusText, so the value
    	          // published is the last text seen before the closing tag.
    	          this.statusText = parser.getText();
    	          this.inText = false;
    	        }

    	      }

    	      eventType = parser.next();
    	    }while (eventType != XmlPullParser.END_DOCUMENT);


     }
      
   
       }
