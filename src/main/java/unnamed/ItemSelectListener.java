/*
 * Receives the Item chosen on a screen that registered this listener.
 */
package unnamed;

public interface ItemSelectListener {
	public void onItemSelected(Item item);
}
