package unnamed;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.LocalDevice;

/**
 * The phone's Bluetooth device address through JSR-82 (javax.bluetooth), for SessionReporter's
 * device id. A phone without a Bluetooth stack throws, and SessionReporter falls back to its next id.
 */
public class BluetoothHelper {
	public static String getLocalAddress() throws BluetoothStateException {
		return LocalDevice.getLocalDevice().getBluetoothAddress();
	}
}
