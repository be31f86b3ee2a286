/*
 * Declares one update call that takes a millisecond time and a ClipRegion.
 */
package unnamed;

public abstract interface Animatable
{

	public abstract void update(long ms, ClipRegion clipRegion);
}
