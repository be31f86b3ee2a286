package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Adapts the CommandListener interface to the CommandListener2 interface: ProfileCommand commands are
 * passed on to the navigator together with the screen.
 */
public class CommandDispatcher
        implements CommandListener
{
    CommandListener2 navigator;
    SizeChangeListener screen;

    public CommandDispatcher(CommandListener2 navigator, SizeChangeListener screen)
    {
        this.navigator = navigator;
        this.screen = screen;
    }

    /**
     * Commands that are not ProfileCommand are ignored. The navigator receives the screen given at
     * construction, not the displayable.
     */
    public void commandAction(Command command, Displayable displayable)
    {
        if (command instanceof ProfileCommand)
        {
            navigator.onCommand((ProfileCommand) command, screen);
        }
    }
}
