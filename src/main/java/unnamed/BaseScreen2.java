package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base class of the application's screens.
 */
public abstract class BaseScreen2
    implements SizeChangeListener
{
    /**
     * Receives selections of this screen's commands. It is handed to DisplayManager only when the
     * screen is shown with a command list.
     */
    private CommandListener2 navigator;
    /**
     * True from showScreen until hideScreen. The command and title setters push changes to
     * DisplayManager only while it is set.
     */
    boolean shown;

    // Command management fields
    public CommandList commands;

    String title;

    protected BaseScreen2()
    {
    }

    public int getKeyCode2(int gameAction)
    {
        return DisplayManager.getInstance().getKeyCode(gameAction);
    }

    public String getKeyName2(int gameAction)
    {
        return DisplayManager.getInstance().getKeyName(gameAction);
    }

    /**
     * Returns 0 if the display manager throws.
     */
    public int getGameAction2(int keyCode)
    {
        try
        {
            return DisplayManager.getInstance().getGameAction(keyCode);
        }
        catch (Exception ex)
        {
           
        }
        return 0;
    }

    /**
     * Exceptions from the display manager are ignored.
     */
    public void setFullScreen(boolean value)
    {
        try
        {
            DisplayManager.setFullScreen(value);
        }
        catch (Exception ex)
        {
          
        }
    }

    /**
     * Called by handleKeyPressed when a key is pressed.
     */
    protected void onKeyPressed(int code)
    {
    }

    /**
     * Called by handleKeyReleased when a key is released.
     */
    protected void onKeyReleased(int code)
    {
    }

    /**
     * Called by handleKeyRepeated when a key is held down.
     */
    protected void onKeyRepeated(int code)
    {
    }

    /**
     * Called by handlePointerPressed when the pointer is pressed.
     */
    protected void onPointerPressed(int x, int y)
    {
    }

    /**
     * Called by handlePointerReleased when the pointer is released.
     */
    protected void onPointerReleased(int x, int y)
    {
    }

    /**
     * Called by handlePointerDragged when the pointer is dragged.
     */
    protected void onPointerDragged(int x, int y)
    {
    }

    /**
     * Each handler forwards to its onXxx hook and always reports the event as handled.
     */
    protected boolean handleKeyPressed(int code)
    {
        onKeyPressed(code);
        return true;
    }

    protected boolean handleKeyReleased(int code)
    {
        onKeyReleased(code);
        return true;
    }

    protected boolean handleKeyRepeated(int code)
    {
        onKeyRepeated(code);
        return true;
    }

    protected boolean handlePointerPressed(int x, int y)
    {
        onPointerPressed(x, y);
        return true;
    }

    protected boolean handlePointerReleased(int x, int y)
    {
        onPointerReleased(x, y);
        return true;
    }

    protected boolean handlePointerDragged(int x, int y)
    {
        onPointerDragged(x, y);
        return true;
    }

    /**
     * An empty region asks for a repaint of (0,0,0,0).
     */
    public void repaintRegion(ClipRegion region)
    {
        DisplayManager dm = DisplayManager.getInstance();
        if (dm != null)
        {
            dm.requestRepaint(region.getMinX(), region.getMinY(), region.getWidth(), region.getHeight());
        }
    }

    /**
     * Signals the display manager that the displayable screen is "dirty" and should be repainted.
     */
    public final void requestRepaint()
    {
        DisplayManager dm = DisplayManager.getInstance();
        if (dm != null)
        {
            dm.requestRepaint();
        }
    }

    /**
     * Asks the DisplayManager to service all pending repaint requests.
     */
    public final void flushRepaints()
    {
        // Unlike requestRepaint, there is no null check: a null DisplayManager instance throws
        // NullPointerException here.
        DisplayManager dm = DisplayManager.getInstance();
        dm.serviceRepaints();
    }

    /**
     * Shows the screen: sets full-screen mode, installs its commands and title, then calls onShown.
     */
    protected void showScreen()
    {
        DisplayManager dm = DisplayManager.getInstance();
        // Full-screen mode only when the screen has neither commands nor a title.
        dm.setFullScreenMode(commands == null && title == null);
        if (commands != null)
        {
            for (Object element : commands.toArray())
            {
                ProfileCommand cmd = (ProfileCommand)element;
                // A null entry ends the list, and entries after it are not installed.
                if (cmd == null)
                    break;
                dm.addCommand(cmd);
            }
            // The navigator is installed only when the screen has commands.
            dm.setNavigator(navigator);
        }
        dm.setTitle(title);
        // shown is set before onShown, so the hook sees isShown() as true.
        shown = true;
        onShown();
    }

    /**
     * Hides the screen. The default implementation removes this screen's commands that the current
     * screen does not also use.
     */
    protected void hideScreen()
    {
        if (commands != null)
        {
            Object arr[] = commands.toArray();
            DisplayManager dm = DisplayManager.getInstance();
            // Commands that the display manager's current screen also lists stay installed; every
            // other command of this screen is removed.
            BaseScreen2 currScreen = dm.currentScreen;
            for (int i = 0; i < arr.length; i++)
            {
                ProfileCommand cmd = (ProfileCommand)arr[i];
                if (cmd == null)
                    break;
                if (currScreen == null || currScreen.commands == null
                    || currScreen.commands.contains(cmd) == false)
                {
                    dm.removeCommand(cmd);
                }
            }
        }
        // Cleared before onHidden, so the hook sees isShown() as false.
        shown = false;
        onHidden();
    }

    /**
     * Dismisses the screen, possibly to be shown again later. The default implementation hides the
     * screen.
     */
    protected void dismiss()
    {
        hideScreen();
        onDismissed();
    }

    /**
     * Called (immediately after showScreen) when the screen is displayed.
     */
    protected void onShown()
    {
    }

    /**
     * Called (immediately after hideScreen) when the screen is hidden.
     */
    protected void onHidden()
    {
    }

    /**
     * Called (immediately after hideScreen) when the screen is dismissed.
     */
    protected void onDismissed()
    {
    }

    /**
     * Paints the screen to which the Graphics object refers.
     * 
     * @param g
     */
    protected abstract void paint(Graphics g);

    /**
     * Called when a size change occurs.
     * 
     * @param width The new width.
     * @param height The new height.
     */
    public void sizeChanged(int width, int height)
    {
    }

    public boolean isShown()
    {
        return shown;
    }

    public int getScreenWidth()
    {
        return DisplayManager.getScreenWidth();
    }

    /**
     * With commands, the height is DisplayManager's heightWithCommands instead of the full screen
     * height.
     */
    public int getScreenHeight()
    {
        if (commands != null)
        {
            return DisplayManager.getInstance().heightWithCommands;
        }
        return DisplayManager.getScreenHeight();
    }

    /**
     * Sets the CommandListener2 that will receive notification when one of this screen's commands is
     * selected by the user.
     * 
     * @param navigator The CommandListener2 window manager
     */
    public void setNavigator(CommandListener2 navigator)
    {
        this.navigator = navigator;
    }

    /**
     * Returns the CommandListener2 navigator that is currently assigned to this screen.
     */
    public CommandListener2 getNavigator()
    {
        return navigator;
    }

    // Command management
    public void addCommand2(ProfileCommand cmd)
    {
        if (commands == null)
            commands = new CommandList();
        // Checked before add, so the display manager gets the command only when it is new to the
        // list. This happens only while shown; otherwise showScreen installs it later.
        boolean isNew = !commands.contains(cmd);
        commands.add(cmd);
        if (isNew && shown)
            DisplayManager.getInstance().addCommand(cmd);
    }

    public void removeCommand2(ProfileCommand cmd)
    {
        if (commands == null)
            return;
        commands.remove(cmd);
        // If the list still contains cmd after one removal, it stays installed.
        if (shown && commands.contains(cmd) == false)
        {
            DisplayManager.getInstance().removeCommand(cmd);
        }
    }

    public void setTitle2(String newTitle)
    {
        title = newTitle;
        // The title is always stored but reaches the display only while shown; otherwise
        // showScreen applies it.
        if (shown)
            DisplayManager.getInstance().setTitle(newTitle);
    }

    public String getTitle()
    {
        return title;
    }
}
