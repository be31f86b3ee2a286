/*
 * Passes each command it receives on to an AlertBase's handleCommand and ignores the source
 * screen.
 */
package unnamed;

class ListenerForwarder implements CommandListener2 {
	private final AlertBase target;

	ListenerForwarder (AlertBase target) {
		this.target = target;
	}

	public void onCommand(ProfileCommand command, SizeChangeListener screen) {
		target.handleCommand (command);
	}
}
