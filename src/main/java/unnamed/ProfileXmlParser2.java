package unnamed;

import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the profile-view answer into a ProfileInfo: the city by name, the occupation by id, the
 * date of birth as "yyyy-m-d" and the interests as comma separated category ids.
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
                    profile.setEmail(text);
                if (currentTag.equalsIgnoreCase("mobile"))
                    profile.setMobile(text);
                if (currentTag.equalsIgnoreCase("fname"))
                    profile.setFirstName(text);
                if (currentTag.equalsIgnoreCase("lname"))
                    profile.setLastName(text);
                if (currentTag.equalsIgnoreCase("city"))
                    profile.setCity(text);
                if (currentTag.equalsIgnoreCase("gender"))
                    profile.setGender(text);
                if (currentTag.equalsIgnoreCase("occupation"))
                    profile.setOccupationId(text);
                if (currentTag.equalsIgnoreCase("dob"))
                    profile.setDob(text);
                if (currentTag.equalsIgnoreCase("bcat"))
                    profile.setInterestIds(text);
                // a closing parent tag must not store its text under the last child
                currentTag = "";
            }
            event = parser.next();
        }
        return profile;
    }
}
