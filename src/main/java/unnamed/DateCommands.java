package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

/**
 * A text field: shows its text (PASSWORD text masked) and, on FIRE, opens the phone's text box to
 * edit it, then comes back to its screen with the new text (OK) or the old one (Cancel). An
 * UNEDITABLE field is shown only.
 */
public class DateCommands extends TextItem implements CommandListener2 {
	/** Clears an item's value. */
	public static final ProfileCommand clearCommand = new ProfileCommand("Clear", Command.ITEM, 5);

	private final int maxSize;
	private final int constraints;
	private String value;
	private InputTextBox textBox;

	public DateCommands(String label, String text, int maxSize, int constraints, Attributes style) {
		super(label, null, (constraints & TextField.UNEDITABLE) != 0 ? 0 : 3, style);
		this.maxSize = maxSize;
		this.constraints = constraints;
		setText(text);
	}

	public String getText() {
		return value;
	}

	public void setText(String text) {
		value = text == null ? "" : text;
		if ((constraints & TextField.PASSWORD) != 0) {
			StringBuffer masked = new StringBuffer();
			for (int i = 0; i < value.length(); i++) {
				masked.append('*');
			}
			super.setText(masked.toString());
		} else {
			super.setText(value);
		}
	}

	protected boolean keyReleased(int keyCode, int gameAction) {
		if (activated && isFireKey(keyCode, gameAction)) {
			activated = false;
			openTextBox();
			return true;
		}
		return super.keyReleased(keyCode, gameAction);
	}

	private void openTextBox() {
		String title = label == null ? "" : label;
		try {
			textBox = new InputTextBox(title, value, maxSize, constraints);
		} catch (IllegalArgumentException e) {
			textBox = new InputTextBox(title, "", maxSize, constraints);
		}
		textBox.addCommandItem(UiStyles.okButton);
		textBox.addCommandItem(UiStyles.cancelButton);
		textBox.setListener(this);
		previousScreen = UiStyles.alertBase;
		DisplayManager.getInstance().show(textBox);
	}

	public void onCommand(ProfileCommand command, SizeChangeListener screen) {
		if (command == UiStyles.okButton) {
			setText(textBox.getString());
			notifyStateChanged();
		}
		DisplayManager.getInstance().show(previousScreen);
	}
}
