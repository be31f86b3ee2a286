/*
 * Stores ints in an array that starts at 10 slots and doubles when full; size counts the used
 * slots, so clear only resets the count.
 */
package unnamed;

/**
 * A growable list of ints.
 */
public class NumberList {
	private int[] values = new int[10];
	private int size;

	public void add(int value) {
		if (size == values.length) {
			// The 11th add copies the 10 values into 20 slots.
			int[] grown = new int[size * 2];
			System.arraycopy(values, 0, grown, 0, size);
			values = grown;
		}
		values[size++] = value;
	}

	public int get(int index) {
		if (index >= size) throw new ArrayIndexOutOfBoundsException(index);
		return values[index];
	}

	public int remove(int index) {
		int old = get(index);
		// Shifts the later values left by one; removing index 2 of 5 moves 2 values.
		System.arraycopy(values, index + 1, values, index, size - index - 1);
		size--;
		return old;
	}

	public int replace(int index, int value) {
		int old = get(index);
		values[index] = value;
		return old;
	}

	public int size() {
		return size;
	}

	public void clear() {
		size = 0;
	}

	public int[] toArray() {
		int[] array = new int[size];
		System.arraycopy(values, 0, array, 0, size);
		return array;
	}
}
