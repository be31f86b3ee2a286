package unnamed;

/**
 * What the platform can do.
 */
public class PlatformFlags {
	/** True where drawing RGB buffers is fast; the phone host draws them in software. */
	public static boolean isAccelerated() {
		return false;
	}
}
