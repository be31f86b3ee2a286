package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Image;

/**
 * An lcdui Alert that DisplayManager can show: it goes away after its timeout, two seconds unless
 * set otherwise.
 */
public class TimedMessageAlert extends Alert implements SizeChangeListener {
	public TimedMessageAlert(String title, String text, Image image, AlertType type) {
		super(title, text, image, type);
		setTimeout(2000);
	}

	public void sizeChanged(int width, int height) {
	}
}
