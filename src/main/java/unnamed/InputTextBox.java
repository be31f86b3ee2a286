/*
 * Wraps a platform TextBox so the app's ProfileCommand and CommandListener2 types can drive it;
 * setListener routes its commands through a CommandDispatcher bound to this box.
 */
package unnamed;

import javax.microedition.lcdui.TextBox;

public class InputTextBox extends TextBox implements SizeChangeListener {
   public InputTextBox(String title, String text, int maxSize, int constraints) {
      super(title, text, maxSize, constraints);
   }

   public void addCommandItem(ProfileCommand command) {
      super.addCommand(command);
   }

   public void setListener(CommandListener2 listener) {
      super.setCommandListener(new CommandDispatcher(listener, this));
   }

   public void sizeChanged(int width, int height) {
   }
}
