package unnamed;

/**
 * Places the items of a form in a pattern of its own instead of one under the other.
 */
public abstract class ItemLayoutBase {
	public boolean clickOnFocusChange;

	public int getOffsetX() {
		return 0;
	}

	public boolean handlePointerPressed(int x, int y) {
		return false;
	}

	public boolean handlePointerRelease(int x, int y) {
		return false;
	}

	public boolean handlePointerDragged(int x, int y, ClipRegion region) {
		return false;
	}
}
