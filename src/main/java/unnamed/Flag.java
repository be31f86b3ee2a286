/*
 * Holds a mutable boolean that starts false and changes only through its two setters.
 */
package unnamed;

public class Flag {

	private boolean set;

	public boolean isSet() {

		return set;

	}

	public void setTrue() {

		set = true;

	}

	public void setFalse() {

		set = false;

	}

}
