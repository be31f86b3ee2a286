/*
 * Stores key/value pairs in an array of chained HashEntry buckets, indexing by the key's hash with
 * its sign bit cleared, by bit mask when the table length is a power of two and by remainder
 * otherwise. put grows the table before inserting, and lookup, removal and rehash each recompute
 * the bucket the same way, so the index formulas must stay in step. keys() and values() walk the
 * buckets in the same order, so matching positions pair up while the map is unchanged.
 */
package unnamed;

/**
 * A hash map from keys to values. Entries that share a bucket are chained. Null keys and values are
 * rejected (see the put method), and the table is re-hashed when it gets fuller than the load factor
 * (a percentage, 75 by default).
 */
public class ObjectHashMap
{
    /**
     * put rehashes when size * 100 / table.length exceeds this; it must be non-zero because the
     * constructor divides by it.
     */
    private final int loadFactor;

    HashEntry[] table;

    /**
     * Fixed at construction; rehash doubles a power-of-two length, so a power-of-two table stays
     * one, and turns any other length n into 2n - 1.
     */
    private final boolean powerOfTwo;

    /**
     * Count of stored entries; values() and keys() size their arrays from it.
     */
    int size;

    public ObjectHashMap()
    {
        this(16, 75);
    }

    public ObjectHashMap(int initialSize, int loadFactor)
    {
        if (initialSize <= 0)
            throw new IllegalArgumentException();
        // Example: the defaults give 16 * 100 / 75 = 21; the loop finds no power of two equal to
        // 21, so the table has 21 slots and uses the remainder formula. The table length is
        // capacity itself and is never rounded up to tt.
        int capacity = initialSize * 100 / loadFactor;
        int tt = 1;
        while (capacity > tt)
            tt <<= 1;
        this.powerOfTwo = tt == capacity;

        this.table = new HashEntry[capacity];
        this.loadFactor = loadFactor;
    }

    public Object put(Object key, Object value)
    {
        if (key == null || value == null)
        {
            throw new IllegalArgumentException("HashMap cannot accept null key [" + key
                + "] or value [" + value + "].");
        }
        // With 21 slots the check first fires at size 16 (1600 / 21 = 76 > 75), which is the 17th
        // put of distinct keys. It runs before the key lookup, so even a put that only replaces a
        // value can grow the table.
        if (size * 100 / table.length > loadFactor)
            rehash();
        // Find the bucket using the appropriate method for the table size.
        final int hash = key.hashCode();
        int h;
        if (powerOfTwo)
            h = (hash & 0x7fffffff) & (table.length - 1);
        else
            h = (hash & 0x7fffffff) % table.length;
        HashEntry entry = table[h];
        // If the bucket is empty, stick the new entry here.
        if (entry == null)
        {
            // Entries keep their hash so rehash can place them without calling hashCode again.
            entry = new HashEntry(hash, key, value);
            table[h] = entry;
            size++;
            return null;
        }
        // Otherwise walk the chain: replace the value of an equal key, or append a new entry.
        HashEntry last = entry;
        do
        {
            if (entry.key.equals(key))
            {
                final Object oldValue = entry.value;
                entry.value = value;
                return oldValue;
            }
            last = entry;
            entry = entry.next;
        }
        while (entry != null);
        // A new key goes at the chain's tail, only after the walk has ruled out an equal key.
        last.next = new HashEntry(hash, key, value);
        size++;
        return null;
    }

    public Object get(Object key)
    {
        if (key == null)
            throw new IllegalArgumentException();
        int h;
        if (powerOfTwo)
            h = (key.hashCode() & 0x7fffffff) & (table.length - 1);
        else
            h = (key.hashCode() & 0x7fffffff) % table.length;
        HashEntry entry = table[h];
        // Because put rejects null values, a null result here always means the key is absent.
        if (entry == null)
            return null;
        do
        {
            if (entry.key.equals(key))
                return entry.value;
            entry = entry.next;
        }
        while (entry != null);
        return null;
    }

    public Object remove(Object key)
    {
        if (key == null)
            throw new IllegalArgumentException();
        int h;
        if (powerOfTwo)
            h = (key.hashCode() & 0x7fffffff) & (table.length - 1);
        else
            h = (key.hashCode() & 0x7fffffff) % table.length;
        HashEntry entry = table[h];
        if (entry == null)
            return null;
        HashEntry last = null;
        do
        {
            if (entry.key.equals(key))
            {
                // An entry at the head of the chain is unlinked by pointing the bucket at its
                // successor.
                if (last == null)
                    table[h] = entry.next;
                else
                    last.next = entry.next;
                size--;
                return entry.value;
            }
            last = entry;
            entry = entry.next;
        }
        while (entry != null);
        return null;
    }

    public int size()
    {
        return size;
    }

    public void clear()
    {
        for (int i = 0; i < table.length; i++)
        {
            table[i] = null;
        }
        size = 0;
    }

    public Object[] values()
    {
        return fillValues(new Object[size]);
    }

    /**
     * The array must have at least size slots; values are written in bucket order, then chain
     * order.
     */
    public Object[] fillValues(Object[] vals)
    {
        int on = 0;
        for (int i = 0; i < table.length; i++)
        {
            HashEntry last = table[i];
            while (last != null)
            {
                vals[on] = last.value;
                on++;
                last = last.next;
            }
        }
        return vals;
    }

    public Object[] keys()
    {
        return fillKeys(new Object[size]);
    }

    public Object[] fillKeys(Object[] keys)
    {
        int on = 0;
        for (int i = 0; i < table.length; i++)
        {
            HashEntry e = table[i];
            while (e != null)
            {
                keys[on] = e.key;
                on++;
                e = e.next;
            }
        }
        return keys;
    }

    public String toString()
    {
        final StringBuffer sb = new StringBuffer(size * 23);
        // Only values are listed, one per line; keys are not printed.
        sb.append(super.toString()).append("{\n");
        Object[] vals = values();
        for (int i = 0; i < vals.length; i++)
        {
            sb.append(vals[i]);
            sb.append('\n');
        }
        sb.append('}');
        return sb.toString();
    }

    private void rehash()
    {
        // Increase the hashmap capacity
        int capacity;
        // Example: 21 slots become 41, while 32 slots become 64.
        if (powerOfTwo)
            capacity = table.length << 1;
        else
            capacity = (table.length << 1) - 1;

        // Re-Hash all the old key-value pairs into this
        HashEntry[] newTable = new HashEntry[capacity];

        for (int i = 0; i < table.length; i++)
        {
            HashEntry e = table[i];

            while (e != null)
            {
                // Place each entry
                int h;
                if (powerOfTwo)
                    h = (e.hash & 0x7fffffff) & (newTable.length - 1);
                else
                    h = (e.hash & 0x7fffffff) % newTable.length;
                HashEntry entry = newTable[h];
                if (entry == null)
                {
                    newTable[h] = e;
                }
                else
                {
                    while (entry.next != null)
                    {
                        entry = entry.next;
                    }
                    entry.next = e;
                }
                // next is read after e is placed, and e.next is then cut so the old chain does not
                // trail into e's new bucket.
                HashEntry next = e.next;
                e.next = null;
                e = next;
            }
        }
        table = newTable;
    }
}
