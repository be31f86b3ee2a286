/*
 * Walks a pull-parser stream and copies the text of updateStatus and updateDescription elements
 * into AppState.profileUpdateResult and AppState.errorMessage. Tag names match without regard to
 * case, and textValue holds the most recent text event.
 */
package unnamed;

import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StatusXmlHandler {
  private boolean insideValue = false;
  private String currentTag = null;
  private String textValue;
  private String tagName = "";

  public void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
    System.out.println("Enter Into LoadXML");
    // Starts from the parser's current event, so a fresh parser still positioned at START_DOCUMENT
    // is handled.
    int eventType = parser.getEventType();
    do {
      
      if (eventType == XmlPullParser.START_DOCUMENT) {
        System.out.println("Start document");
      } else if (eventType == XmlPullParser.END_DOCUMENT) {
        System.out.println("End document");

      } else if (eventType == XmlPullParser.START_TAG) {

        // At the matching end tag, the latest text is stored for that element.
        tagName = parser.getName();
        if (tagName.equalsIgnoreCase("updateStatus")) {
          textValue = "";
          insideValue = true;
        }
        if (tagName.equalsIgnoreCase("updateDescription")) {
          textValue = "";
          insideValue = true;
        }
      } else if (eventType == XmlPullParser.END_TAG) {
        tagName = parser.getName();
        if (tagName.equalsIgnoreCase("updateStatus")) {
          // Stores the last text event seen before the end tag. For example,
          // <updateStatus>OK</updateStatus> stores "OK", while an empty element stores the "" set
          // at its start tag.
          AppState.profileUpdateResult = textValue;
          System.out.println("EnD");
        }
        if(tagName.equalsIgnoreCase("updateDescription")){
          AppState.errorMessage=textValue;
          System.out.println("Update Description End");
        }
      } else if (eventType == XmlPullParser.TEXT) {

        insideValue = true;
        if (true != false) {
          // Every text event, including whitespace between tags, overwrites textValue.
          textValue = parser.getText();
          insideValue = false;
        }
      }
      eventType = parser.next();
    } while (eventType != XmlPullParser.END_DOCUMENT);
  }

}
