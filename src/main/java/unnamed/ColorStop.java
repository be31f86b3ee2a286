package unnamed;

/**
 * A length in a style: either pixels, or a percentage of the space available.
 */
public class ColorStop {
	private final int value;
	private final boolean percent;

	public ColorStop(int value, boolean percent) {
		this.value = value;
		this.percent = percent;
	}

	/** The length in pixels, a percentage taken of available. */
	public int toPixels(int available) {
		return percent ? available * value / 100 : value;
	}

	public int measure(int available) {
		return toPixels(available);
	}

	public int widthFor(int available) {
		return toPixels(available);
	}
}
