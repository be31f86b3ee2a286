package unnamed;

import java.io.Reader;

/**
 * An XmlParser reading one response body.
 */
public class XmlPullReader extends XmlParser {

    public XmlPullReader(Reader reader) {
        try {
            setInput(reader);
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }
}
