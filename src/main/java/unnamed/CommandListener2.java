/*
 * Callback through which a screen receives a ProfileCommand together with its source.
 */
package unnamed;

public interface CommandListener2  {

	void onCommand(ProfileCommand command, SizeChangeListener source);
	
	
}
