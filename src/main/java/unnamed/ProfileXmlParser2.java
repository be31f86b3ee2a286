package unnamed;

/**
 * Reads the profile-view answer into a ProfileInfo, in the meanings ChangeProfileScreen reads:
 * country = email, pincode = mobile, dob = city name, email = gender, zip = occupation id,
 * mobile = date of birth "yyyy-m-d", state = comma separated category ids.
 */
public class ProfileXmlParser2 {
    private String currentTag = "";
    private String text = "";

    // Event types: 0 start document, 1 end document, 2 start tag, 3 end tag, 4 text
    public ProfileInfo parse(XmlParser parser) {
        System.out.println("Enter Into LoadXML");
        ProfileInfo profile = new ProfileInfo();
        int event = parser.getEventType();
        while (event != XmlParser.END_DOCUMENT) {
            if (event == XmlParser.START_TAG) {
                currentTag = parser.getName();
                text = "";
            } else if (event == XmlParser.TEXT) {
                text = parser.getText();
            } else if (event == XmlParser.END_TAG) {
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
