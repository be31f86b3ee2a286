package unnamed;

/**
 * Gets notified of screen size changes. The listener is installed through
 * {@link DisplayManager#show(SizeChangeListener)}
 */
public interface SizeChangeListener {
	/**
	 * @param width
	 *            New width
	 * @param height
	 *            New height
	 */
	public void sizeChanged(int width, int height);
}
