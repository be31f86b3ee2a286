package unnamed;

/**
 * Plain stand-in for the phone's Bluetooth device address (JSR-82). The host, MicroEmulator, has no
 * javax.bluetooth, so SessionReporter never calls this there; it answers no address.
 */
public class BluetoothHelper {
	public static String getLocalAddress() {
		return null;
	}
}
