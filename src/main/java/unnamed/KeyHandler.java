package unnamed;

/**
 * Handles an action key on an item.
 */
public interface KeyHandler {
	/**
	 * Gets the game action, not the raw key code.
	 */
	public boolean handleKey(Item item, int gameAction);
}
