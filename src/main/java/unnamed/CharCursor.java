package unnamed;

/**
 * Walks through a string one character at a time; current() is '\uffff' past the end.
 */
public class CharCursor {
	private final String text;
	private int position;

	public CharCursor(String text) {
		this.text = text;
	}

	public int position() {
		return position;
	}

	public char current() {
		return position < text.length() ? text.charAt(position) : '\uffff';
	}

	/** Returns the current character, then moves past it. */
	public char next() {
		char c = current();
		if (position < text.length()) position++;
		return c;
	}
}
