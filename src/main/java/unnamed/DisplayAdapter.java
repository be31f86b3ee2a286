/*
 * Abstracts the device display: colour lookup, switching the current screen, serial callbacks and
 * backlight flashing.
 */
package unnamed;

public interface DisplayAdapter
{
    
    public abstract int getColor(int colorSpecifier);

    public abstract void setScreen(DisplayManager displayManager);

    public abstract void setDisplayable(SizeChangeListener screen);

    public abstract void callSerially(Runnable runnable);

    public abstract boolean flashBacklight(int duration);
}
