package unnamed;

import javax.microedition.lcdui.Command;

/** A menu with a pre-defined "Choose" command. */
public class ChooseMenu
    extends AlertBase
{
    /** A pre-defined Command for the "Choose" action. */
    public static final ProfileCommand selectItemCommand = new ProfileCommand("Choose", Command.ITEM, 3);

    /** Command that is cleared when it is removed from this menu. */
    private ProfileCommand activeCommand;

    /**
     * Forgets activeCommand when that same instance is removed, then removes it through the
     * superclass as usual.
     */
    public void removeCommand2(ProfileCommand cmd)
    {
        if (cmd == activeCommand) activeCommand = null;
        super.removeCommand2(cmd);
    }
}
