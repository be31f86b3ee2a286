package unnamed;

import javax.microedition.lcdui.Command;

/**
 * An lcdui Command of the application; CommandDispatcher passes only these on to a
 * CommandListener2.
 */
public class ProfileCommand extends Command {
	public ProfileCommand(String label, int commandType, int priority) {
		super(label, commandType, priority);
	}
}
