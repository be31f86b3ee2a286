package unnamed;

import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RegisterParser
{

    public RegisterParser()
    {
        inDescription = false;
        pendingText = null;
        currentTag = "";
    }

    /**
     * Walks events until end of document. The tag name is kept in currentTag, and text
     * events keep the latest text. At its end tag the text goes to AppState.registerResult
     * only while AppState.collectingDescription is set. That flag is then cleared, so only the
     * first matching element is kept.
     */
    public void parse(XmlPullParser xmlparser) throws XmlPullParserException, IOException
    {
        System.out.println("Enter Into LoadXML");
        int eventType = xmlparser.getEventType();

        do
        {
            if(eventType == XmlPullParser.START_DOCUMENT)
                System.out.println("Start document");
            else
            if(eventType == XmlPullParser.END_DOCUMENT)
                System.out.println("End document");
            else
            if(eventType == XmlPullParser.START_TAG)
            {
                currentTag = xmlparser.getName();
                if(currentTag.equalsIgnoreCase("registrationDescription"))
                {
                    currentText = "";
                    inDescription = true;
                }
            } else
            if(eventType == XmlPullParser.END_TAG)
            {
                currentTag = xmlparser.getName();
                if(currentTag.equalsIgnoreCase("registrationDescription") && AppState.collectingDescription)
                {
                    AppState.collectingDescription = false;
                    AppState.registerResult = currentText;

                    System.out.println("EnD");
                }
            } else
            if(eventType == XmlPullParser.TEXT)
            {
                inDescription = true;
                if(inDescription == false)
                    break;
                currentText = xmlparser.getText();
                System.out.println((new StringBuffer()).append("Current String").append(currentText).toString());
                inDescription = false;
            }
            eventType = xmlparser.next();

        }while(eventType != XmlPullParser.END_DOCUMENT);
    }

    private boolean inDescription;
    private String pendingText;
    private String currentText;
    private String currentTag;
}
