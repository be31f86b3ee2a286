package unnamed;

import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

//class handles the start,end of the xml document.Based on the starting and ending documnet based some of the flags are set.
//The data which we are getting bettwen the start tag and end tag is get and assigine to addDealResult=dealtext;
public class DealXmlHandler
{
	public void loadXml(XmlPullParser parser) throws XmlPullParserException, IOException
	{
		System.out.println("Enter Into LoadXML");
		// Event codes 0 to 4 are handled as start document, end document, start tag, end tag and
		// text. The loop stops once next() returns 1.
		int eventType = parser.getEventType();
		do
		{
			if (eventType == XmlPullParser.START_DOCUMENT)
			{
				System.out.println("Start document");
			}
			else if (eventType == XmlPullParser.END_DOCUMENT)
			{
				System.out.println("End document");
			}
			else if (eventType == XmlPullParser.START_TAG)
			{
				this.elementName = parser.getName();
				if (this.elementName.equalsIgnoreCase("adddeal"))
				{
					System.out.println("Enter Into Start Element");

					this.dealText = "";
					this.inDeal = true;
					System.out.println("Exit From Start Element");
				}
			}
			else if (eventType == XmlPullParser.END_TAG)
			{
				this.elementName = parser.getName();
				if (this.elementName.equalsIgnoreCase("adddeal"))
				{
					System.out.println("Enter Into EndElement");
					AppState.addDealResult = this.dealText;
					System.out.println("EnD");
				}
			}
			else if (eventType == XmlPullParser.TEXT)
			{

				// Every text event overwrites dealText, so the end tag publishes the last text
				// seen before it.
				this.inDeal = true;
				if (inDeal == true)
				{
					this.dealText = parser.getText();
					this.inDeal = false;
				}
			}
			eventType = parser.next();
		}
		while (eventType != XmlPullParser.END_DOCUMENT);
	}

	private boolean inDeal = false;
	private String lastTag = null;
	private String dealText;
	private String elementName = "";
}
