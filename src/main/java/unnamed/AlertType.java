package unnamed;

/**
 * The lcdui alert types (ERROR, INFO, WARNING are inherited), plus MESSAGE for a plain message.
 */
public class AlertType extends javax.microedition.lcdui.AlertType {
	public static final javax.microedition.lcdui.AlertType MESSAGE = INFO;

	protected AlertType() {
	}
}
