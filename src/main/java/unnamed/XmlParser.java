package unnamed;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The pull parser the response parsers walk. Events are numbered as in XmlPull: 0 start document,
 * 1 end document, 2 start tag, 3 end tag, 4 text. No checked exception leaves it: a read or
 * syntax error is thrown as a RuntimeException, which ends the request like any other error.
 */
public class XmlParser extends KXmlParser {

    public int getEventType() {
        try {
            return super.getEventType();
        } catch (XmlPullParserException e) {
            throw new RuntimeException(e.toString());
        }
    }

    public int next() {
        try {
            return super.next();
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * On a text event this returns that text and stays on it, so the caller's next() moves on.
     * On a start tag it reads the element's text as XmlPull does.
     */
    public String nextText() {
        if (getEventType() == TEXT) {
            return getText();
        }
        try {
            return super.nextText();
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }
}
