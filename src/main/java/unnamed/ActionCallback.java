/*
 * Reports an alert's action or its dismissal, passing the AlertBase concerned.
 */
package unnamed;

public interface ActionCallback {
	public void onAction(AlertBase alert);

	public void onDismiss(AlertBase alert);
}
