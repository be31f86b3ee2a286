package unnamed;

/**
 * Receives the command of an item, together with the item it was fired on.
 */
public interface ActionListener {
	void handleAction(ProfileCommand command, Item item);
}
