/*
 * Walks an XmlPull event stream once and fills the shared response from a fixed list of status and
 * deal element names. loadXml starts at the parser's current event, so the caller must have set
 * the input first. It runs until next() returns END_DOCUMENT. A recognised start tag clears
 * currentValue, and each TEXT event overwrites it; tags outside the list are passed over. When a
 * tag repeats, each end tag overwrites the earlier value, so the last one wins.
 */
package unnamed;

import static org.xmlpull.v1.XmlPullParser.END_DOCUMENT;
import static org.xmlpull.v1.XmlPullParser.END_TAG;
import static org.xmlpull.v1.XmlPullParser.START_DOCUMENT;
import static org.xmlpull.v1.XmlPullParser.START_TAG;
import static org.xmlpull.v1.XmlPullParser.TEXT;

import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads one flat set of tag values into an AppContext. A recognised tag's text is stored through
 * the matching setter when the next end tag arrives. The response is static, so every parser
 * writes into whichever response the latest constructor set.
 */
public class DealsXmlParser 
{
	/**
	 * Text of the latest TEXT event, or empty after a recognised start tag, so an element with no
	 * text stores an empty string.
	 */
	private   String         currentValue;
	/**
	 * Name of the latest start or end tag seen.
	 */
	private   String         currentTag = "";
	private   boolean        capturing;
	public static AppContext response;
	/**
	 * Gates the businessCategory setter: 1 after that start tag, back to 0 once the value is
	 * stored.
	 */
	private   int            businessCategoryCount;
	private   String         lastText ;
	/**
	 * Resets per-parse state; later loadXml calls fill the passed AppContext object itself.
	 */
	public DealsXmlParser(AppContext deals)
	{
		this.capturing = false;
		lastText = null;
		response = deals;
		currentTag ="";
		
	}
	/**
	 * Ignores both arguments: response becomes a new empty AppContext, so a later loadXml fills
	 * that object instead of any context given earlier.
	 */
	public DealsXmlParser(AppContext deals ,String location) 
	{
		response = new AppContext();
	}
	public AppContext loadXml(XmlPullParser parser) throws XmlPullParserException, IOException 
	{
		System.out.println("Enter Into LoadXML");

		// Begins at whatever event the parser is on; the do-while handles that event before the
		// first call to next().
		int eventType = parser.getEventType();
		do
		{
			// Document boundaries are only logged; an END_DOCUMENT returned by next() ends the
			// loop before this chain sees it, so the END_DOCUMENT branch runs only when the parser
			// already sat at the end.
			if(eventType==START_DOCUMENT)
			{

				System.out.println("Start document");
			}
			else if(eventType== END_DOCUMENT)
			{
				System.out.println("End document");

			}
			else 
			    if(eventType == START_TAG)
			{
				// Each END_TAG applies currentValue to the setter of the tag it closes.
				currentTag = parser.getName();

				// Names match ignoring case, so <PhoneNo> and <phoneno> both reach the phoneno
				// branch.
				if(currentTag.equalsIgnoreCase("statusCode"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("totalDeals"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("statusDescription"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("id"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("score"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("merchantName"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("branchName"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("dealsDescription"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("couponCode"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("distance"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("phoneno"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("mobileno"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("dealValidity"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("nooflike"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("ahoylike"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("shortDescription"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("dealsCategoryId"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("dealsCategory"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("dealsValue"))
				{
					currentValue = "";
					capturing = true;
				}
				
				if(currentTag.equalsIgnoreCase("couponId"))
				{
					currentValue = "";
					capturing = true;
				}
				if(currentTag.equalsIgnoreCase("businessCategoryId"))
				{
					currentValue = "";
					capturing = true;
				}
				// Zeroing then incrementing leaves the count at exactly 1 on every
				// businessCategory start tag, so capture always begins here; the whole-name match
				// keeps businessCategoryId tags out.
				if(currentTag.equalsIgnoreCase("businessCategory"))
				{
					businessCategoryCount = 0;
					businessCategoryCount++;
					if(businessCategoryCount==1){
						System.out.println("****");
						currentValue = "";
						capturing = true;
					}
				}			
			}
			
			else if(eventType == END_TAG)
			{
				// An unrecognised end tag matches no branch and leaves currentValue for the next
				// TEXT event or recognised start tag to replace.
				currentTag = parser.getName();
				// E.g. <statusCode>42</statusCode>: the start tag sets currentValue to "", the
				// TEXT event to "42", and this branch calls setStatusCode("42").
				if(currentTag.equalsIgnoreCase("statusCode"))
				{
					response.setStatusCode(currentValue);
					System.out.println("At END Id"+response.getStatusCode());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("totalDeals"))
				{
					response.setTotalDeals(currentValue);
					System.out.println("At End Id"+response.getStatusCode());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("statusDescription"))
				{
					response.setStatusDescription(currentValue);
					System.out.println("At END Id"+response.getStatusDescription());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("id"))
				{
					response.setId(currentValue);
					System.out.println("At END Id"+response.getId());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("score"))
				{
					response.setScore(currentValue);
					System.out.println("At END score"+response.getScore());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("merchantName"))
				{
					response.setMerchantName(currentValue);
					System.out.println("At END merchantName"+response.getMerchantName());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("branchName"))
				{
					response.setBranchName(currentValue);
					System.out.println("At END branchName"+response.getBranchName());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("dealsDescription"))
				{
					response.setDealsDescription(currentValue);
					System.out.println("At END dealsDescription"+response.getDealsDescription());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("couponCode"))
				{
					response.setCouponCode(currentValue);
					System.out.println("At END couponCode"+response.getCouponCode());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("distance"))
				{
					response.setDistance(currentValue);
					System.out.println("At END distance"+response.getDistance());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("phoneno"))
				{
					response.setPhoneNo(currentValue);
					System.out.println("At END Phoneno"+response.getPhoneNo());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("mobileno"))
				{
					response.setMobileNo(currentValue);
					System.out.println("At END MobileNo"+response.getMobileNo());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("dealValidity"))
				{
					response.setDealValidity(currentValue);
					System.out.println("At END DealValidity"+response.getDealValidity());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("nooflike"))
				{
					response.setNoOfLike(currentValue);
					System.out.println("At END nooflike"+response.getNoOfLike());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("ahoylike"))
				{
					response.setAhoyLike(currentValue);
					System.out.println("At END ahoylike"+response.getAhoyLike());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("shortDescription"))
				{
					response.setShortDescription(currentValue);
					System.out.println("At END shortDescription"+response.getShortDescription());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("dealsCategoryId"))
				{
					response.setDealsCategoryId(currentValue);
					System.out.println("At END dealsCategoryId"+response.getDealsCategoryId());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("dealsCategory"))
				{
					response.setDealsCategory(currentValue);
					System.out.println("At END dealsCategory"+response.getDealsCategory());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("dealsValue"))
				{
					response.setDealsValue(currentValue);
					System.out.println("At END dealsValue"+response.getDealsValue());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("couponId"))
				{
					response.setCouponId(currentValue);
					System.out.println("At END couponId"+response.getCouponId());
					System.out.println("EnD");
				}
				if(currentTag.equalsIgnoreCase("businessCategoryId"))
				{
					response.setBusinessCategoryId(currentValue);
					System.out.println("At END businessCategoryId"+response.getBusinessCategoryId());
					System.out.println("EnD");
				}
				// The count is cleared after storing, so the value is set once per start tag.
				if (currentTag.equalsIgnoreCase("businessCategory") && businessCategoryCount == 1) {
					businessCategoryCount = 0;
					response.setBusinessCategory(currentValue);
					System.out.println("At END BusinesCategory"+response.getBusinessCategory());
					System.out.println("END");
				}
			}
			else if(eventType == TEXT)
			{
				// Every TEXT event, including whitespace between tags, replaces currentValue, so
				// an element stores the text that came last before its end tag.
				capturing = true;
				if(capturing != false)
				{
					currentValue = parser.getText();
					capturing = false;
				}
			}
			// An XmlPullParserException or IOException from next() ends loadXml early, with the
			// fields set so far already stored in response.
			eventType = parser.next();
		}
		while(eventType != END_DOCUMENT);
		
		// Returns the static response, which is the object most recently set by a constructor.
		return response;
		
		
		
	}



	
}
