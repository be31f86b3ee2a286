package unnamed;

/**
 * Notified when an item of an ItemForm raises an event.
 */
public interface ItemEventListener {
    /**
     * @param itemForm the ItemForm the item belongs to
     * @param item the item which caused the event
     * @param event the event code
     */
    void onItemEvent(ItemForm itemForm, Item item, int event);
}
