/*
 * Turns a Calendar into text by scanning the pattern left to right. Each field token is replaced
 * by the zero-padded calendar value, and every other character is copied as it is.
 */
package unnamed;

import java.util.Calendar;

/**
 * Formats a calendar with a pattern of the fields yyyy, MM, dd, HH and mm; other characters are
 * copied.
 */
public class DateFormatter {
	public static String getDefaultPattern() {
		return "yyyy-MM-dd";
	}

	public static String formatDate(Calendar calendar, String pattern) {
		StringBuffer out = new StringBuffer();
		int i = 0;
		while (i < pattern.length()) {
			// Tokens are tried at each position, so a lone "y" or a single "M" is copied as a
			// literal.
			if (pattern.startsWith("yyyy", i)) {
				out.append(pad(calendar.get(Calendar.YEAR), 4));
				i += 4;
			} else if (pattern.startsWith("MM", i)) {
				// Calendar months count from 0, so January gives 0 + 1, printed as "01".
				out.append(pad(calendar.get(Calendar.MONTH) + 1, 2));
				i += 2;
			} else if (pattern.startsWith("dd", i)) {
				out.append(pad(calendar.get(Calendar.DAY_OF_MONTH), 2));
				i += 2;
			} else if (pattern.startsWith("HH", i)) {
				out.append(pad(calendar.get(Calendar.HOUR_OF_DAY), 2));
				i += 2;
			} else if (pattern.startsWith("mm", i)) {
				out.append(pad(calendar.get(Calendar.MINUTE), 2));
				i += 2;
			} else {
				out.append(pattern.charAt(i++));
			}
		}
		return out.toString();
	}

	private static String pad(int value, int digits) {
		String text = Integer.toString(value);
		while (text.length() < digits) text = "0" + text;
		return text;
	}
}
