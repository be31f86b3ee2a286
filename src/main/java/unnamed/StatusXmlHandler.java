package unnamed;

/**
 * Copies the text of updateStatus and updateDescription into AppState.
 */
public class StatusXmlHandler {
  private boolean insideValue = false;
  private String currentTag = null;
  private String textValue;
  private String tagName = "";

  public void parse(XmlPullReader parser) {
    System.out.println("Enter Into LoadXML");
    // Event numbers follow the XmlPull constants: 0 start document, 1 end document, 2 start tag, 3
    // end tag, 4 text.
    int eventType = parser.getEventType();
    do {
      
      if (eventType == 0) {
        System.out.println("Start document");
      } else if (eventType == 1) {
        System.out.println("End document");

      } else if (eventType == 2) {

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
      } else if (eventType == 3) {
        tagName = parser.getName();
        if (tagName.equalsIgnoreCase("updateStatus")) {
          AppState.profileUpdateResult = textValue;
          System.out.println("EnD");
        }
        if(tagName.equalsIgnoreCase("updateDescription")){
          AppState.errorMessage=textValue;
          System.out.println("Update Description End");
        }
      } else if (eventType == 4) {

        insideValue = true;
        if (true != false) {
          textValue = parser.getText();
          insideValue = false;
        }
      }
      // The loop ends only on the end-document event.
      eventType = parser.next();
    } while (eventType != 1);
  }

}
