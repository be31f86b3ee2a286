/*
 * Keeps parallel lists of strings and int counts, with the string and count at one index forming a
 * single entry. It also tracks the largest count so that getMaxCount needs no scan. Adding only
 * raises the maximum. Updating or removing rescans the counts only when the old maximum was
 * lowered or removed. Every mutator resets the values and counts arrays to null.
 */
package unnamed;

public class RankedList {

    private String[] values;

    private final CommandList strings = new CommandList();
    private int[] counts;
    private final NumberList numbers = new NumberList();
    /**
     * Starts at 0 and rescans start from 0, so it never drops below 0, even when every count is
     * negative.
     */
    private int maxCount;

    // Add values incrementally
    public void addEntry(String value, int count) {
        values = null;
        counts = null;
        strings.add(value);
        numbers.add(count);
        if (count > maxCount) maxCount = count;
    }

    /**
     * Changes only the string, so maxCount stays valid.
     */
    public void setEntry(int index, String value) {
        values = null;
        counts = null;
        strings.set(index, value);
    }

    public void updateEntry(int index, String value, int count) {
        values = null;
        counts = null;
        strings.set(index, value);
        // For counts [5,3] with max 5, updating index 0 to 2 returns 5. That equals the max and is
        // above 2, so the rescan finds 3.
        int oldCount = numbers.replace(index, count);
        if (count > maxCount) maxCount = count;
        else if (oldCount == maxCount && oldCount > count) {
            // the old maximum was lowered, so search for the new one
            int[] array = numbers.toArray();
            int size = numbers.size();
            int max = 0;
            for (int i = 0; i < size; ++i) {
                count = array[i];
                if (count > max) max = count;
            }
            maxCount = max;
        }
    }

    // Remove all values
    public void clear() {
        values = null;
        counts = null;
        strings.clear();
        numbers.clear();
        maxCount = 0;
    }

    public Object[] getStrings() {
        return strings.toArray();
    }

    public int size() {
        return strings.size();
    }

    public String getString(int index) {
        return (String)strings.get(index);
    }

    public int getCount(int index) {
        return numbers.get(index);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void removeEntry(int index) {
        values = null;
        counts = null;
        strings.remove(index);
        // For counts [4,4,1], removing index 0 returns 4, which matches the max. The rescan over
        // [4,1] keeps the max at 4.
        int oldCount = numbers.remove(index);
        if (oldCount == maxCount) {
            // the maximum was removed, so search for the new one
            int[] array = numbers.toArray();
            int size = numbers.size();
            int max = 0;
            for (int i = 0; i < size; ++i) {
                oldCount = array[i];
                if (oldCount > max) max = oldCount;
            }
            maxCount = max;
        }
    }
}
