/*
 * Receives a result as a Flag together with an untyped payload object.
 */
package unnamed;

public interface ResultListener2 {

	public void onResult(Flag code, Object data);

}
