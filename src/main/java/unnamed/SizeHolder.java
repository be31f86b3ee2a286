package unnamed;

/**
 * A Flag that also holds a size; finish() clears it once the size has been used.
 */
public class SizeHolder extends Flag {
	protected int width;
	protected int height;

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		setTrue();
	}

	public void finish() {
		setFalse();
	}
}
