/*
 * Implements DisplayAdapter by passing each call to the MIDP Display obtained for the given
 * MIDlet. Instances are made through create, since the constructor is protected.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class MidletDisplay
    implements DisplayAdapter
{

    protected MidletDisplay(MIDlet midlet)
    {
        display = Display.getDisplay(midlet);
    }

    public void callSerially(Runnable runnable)
    {
        display.callSerially(runnable);
    }

    public boolean flashBacklight(int duration)
    {
        return display.flashBacklight(duration);
    }

    public int getColor(int colorSpecifier)
    {
        return display.getColor(colorSpecifier);
    }

    public void setScreen(DisplayManager d)
    {
        display.setCurrent(d);
    }

    /**
     * The cast requires the listener to also be a Displayable; otherwise it throws
     * ClassCastException.
     */
    public void setDisplayable(SizeChangeListener listener)
    {
        display.setCurrent((Displayable) listener);
    }

    public void setDisplayable(Displayable d)
    {
        display.setCurrent(d);
    }

    public static MidletDisplay create(MIDlet midlet)
    {
        return new MidletDisplay(midlet);
    }

    Display display;
}
