package unnamed;

import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the profile-view answer into a ProfileInfo, in the meanings ChangeProfileScreen reads:
 * country = email, pincode = mobile, dob = city name, email = gender, zip = occupation id,
 * mobile = date of birth "yyyy-m-d", state = comma separated category ids.
 */
public class ProfileXmlParser2 {
    private String currentTag = "";
    private String text = "";

    public ProfileInfo parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        System.out.println("Enter Into LoadXML");
        ProfileInfo profile = new ProfileInfo();
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                currentTag = parser.getName();
                text = "";
            } else if (event == XmlPullParser.TEXT) {
                text = parser.getText();
            } else if (event == XmlPullParser.END_TAG) {
                if (currentTag.equalsIgnoreCase("email"))
                    profile.setCountry(text);
                if (currentTag.equalsIgnoreCase("mobile"))
                    profile.setPincode(text);
                if (currentTag.equalsIgnoreCase("fname"))
                    profile.setFirstName(text);
                if (currentTag.equalsIgnoreCase("lname"))
                    profile.setLastName(text);
                if (currentTag.equalsIgnoreCase("city"))
                    profile.setDob(text);
                if (currentTag.equalsIgnoreCase("gender"))
                    profile.setEmail(text);
                if (currentTag.equalsIgnoreCase("occupation"))
                    profile.setZip(text);
                if (currentTag.equalsIgnoreCase("dob"))
                    profile.setMobile(text);
                if (currentTag.equalsIgnoreCase("bcat"))
                    profile.setState(text);
                // a closing parent tag must not store its text under the last child
                currentTag = "";
            }
            event = parser.next();
        }
        return profile;
    }
}
