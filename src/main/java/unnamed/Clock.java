package unnamed;

import java.util.Date;

/**
 * The current time.
 */
public class Clock {
	public static Date now() {
		return new Date();
	}
}
