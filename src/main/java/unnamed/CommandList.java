/*
 * Adds Collection-style method names over Vector's own methods. toArray(array) copies into the
 * given array and returns it, so that array must hold at least size() elements.
 */
package unnamed;

import java.util.Vector;

/**
 * A growable list of objects.
 */
public class CommandList extends Vector {
	public Object get(int index) {
		return elementAt(index);
	}

	public boolean add(Object o) {
		addElement(o);
		return true;
	}

	public Object set(int index, Object o) {
		Object old = elementAt(index);
		setElementAt(o, index);
		return old;
	}

	public Object[] toArray() {
		Object[] array = new Object[size()];
		copyInto(array);
		return array;
	}

	public Object[] toArray(Object[] array) {
		copyInto(array);
		return array;
	}

	public boolean remove(Object o) {
		return removeElement(o);
	}

	public void clear() {
		removeAllElements();
	}
}
