package unnamed;

/**
 * One entry of ObjectHashMap's bucket chain.
 */
public class HashEntry {
	public final int hash;
	public final Object key;
	public Object value;
	public HashEntry next;

	public HashEntry(int hash, Object key, Object value) {
		this.hash = hash;
		this.key = key;
		this.value = value;
	}
}
