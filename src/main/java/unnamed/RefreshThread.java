package unnamed;

import java.util.Vector;

/**
 * Animates the registered items: about every 50 ms each one's animate() runs, and the screen is
 * repainted when one of them changed.
 */
public class RefreshThread extends Thread {
	private static final Vector tickers = new Vector();
	private static RefreshThread thread;

	public static void addTicker(Item item) {
		synchronized (tickers) {
			if (!tickers.contains(item)) tickers.addElement(item);
			if (thread == null) {
				thread = new RefreshThread();
				thread.start();
			}
		}
	}

	public static void removeTicker(Item item) {
		synchronized (tickers) {
			tickers.removeElement(item);
		}
	}

	public void run() {
		while (true) {
			boolean changed = false;
			Object[] items;
			synchronized (tickers) {
				items = new Object[tickers.size()];
				tickers.copyInto(items);
			}
			for (int i = 0; i < items.length; i++) {
				changed |= ((Item) items[i]).animate();
			}
			if (changed && UiStyles.displayManager != null) UiStyles.displayManager.repaint();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
