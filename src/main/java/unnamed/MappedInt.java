package unnamed;

/**
 * Lazily-resolved integer.
 *
 * Two operating modes, selected by `mapped` at construction:
 *   - **Raw mode** (`mapped == false`): `resolve()` returns `value` directly.
 *   - **Mapped mode** (`mapped == true`): `resolve()` delegates to
 *     `lookup(value)` on the current `DisplayManager`; a value of -1 is
 *     passed through unchanged.
 *
 * `getValue()` wraps the resolved int in an `Integer` (cached).
 * `equals` compares the resolved values, and `hashCode` is the resolved value.
 */
public class MappedInt {
	/**
	 * In mapped mode this is a key passed to `lookup`; in raw mode it is the result itself.
	 */
	private int value;

	private boolean mapped;
	/**
	 * Filled on the first `getValue` and never cleared, so later lookups do not change it, while
	 * `resolve` and `equals` look up again each time.
	 */
	private transient Integer cachedValue;

	public MappedInt(int value, boolean mapped) {
		this.value = value;
		this.mapped = mapped;
	}

	public Integer getValue() {
		if (cachedValue == null) {
			cachedValue = new Integer(resolve());
		}
		return cachedValue;
	}

	public int resolve() {
		if (!mapped) {
			return value;
		}
		// -1 skips the lookup, so it resolves even with no current `DisplayManager`.
		if (value == -1) {
			return -1;
		}
		final DisplayManager manager = UiStyles.displayManager;
		if (manager == null) {
			throw new IllegalStateException();
		}

		return manager.lookup(value);
	}

	public String toString() {
		try {
			return Integer.toHexString(resolve());
		} catch (IllegalStateException ex) {
			return super.toString();
		}
	}

	public boolean equals(Object o) {
		if (o instanceof MappedInt) {
			MappedInt m = (MappedInt) o;
			return resolve() == m.resolve();
		}
		return false;
	}

	public int hashCode() {
		return resolve();
	}

	/**
	 * Gives value 0 in raw mode, which resolves to 0.
	 */
	public MappedInt() {}
}
