package unnamed;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;

/**
 * A Form that takes ProfileCommand commands and forwards its command events to a CommandListener2
 * through a CommandDispatcher.
 */
public class CommandForm extends Form implements SizeChangeListener
{

  public CommandForm(String title)
  {
    super(title);
  }

  public void addAppCommand(ProfileCommand c)
  {
    super.addCommand(c);
  }

  public void setAppListener(final CommandListener2 listener)
  {
    CommandListener cl = new CommandDispatcher(listener, this);
    super.setCommandListener( cl );   
  }
  /**
   * Resizes are ignored here; no layout is recomputed.
   */
  public void sizeChanged(int width,int height)
  {
    
  }

}
