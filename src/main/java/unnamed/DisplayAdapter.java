package unnamed;

/**
 * Display operations routed through one object, implemented by MidletDisplay over the MIDP
 * Display.
 */
public interface DisplayAdapter
{
    
    public abstract int getColor(int i);

    public abstract void setScreen(DisplayManager displaymanager);

    public abstract void setDisplayable(SizeChangeListener sizechangelistener);

    public abstract void callSerially(Runnable runnable);

    public abstract boolean flashBacklight(int i);
}
