package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The one Canvas of the application. It shows one BaseScreen2 at a time: it paints it, hands it
 * the key and pointer events and carries its commands and title. Other displayables (alerts, text
 * boxes, forms) are made current through MidletDisplay. Screens are built and shown from worker
 * threads too: show and paint take turns on the current screen.
 */
public class DisplayManager extends Canvas {
	private static DisplayManager instance;

	public BaseScreen2 currentScreen;
	public int heightWithCommands;
	private final MIDlet midlet;
	private final MidletDisplay display;
	private final Object lock = new Object();
	private boolean loading;
	private int loadingState;

	private DisplayManager(MIDlet midlet) {
		this.midlet = midlet;
		display = MidletDisplay.create(midlet);
		heightWithCommands = getHeight();
		UiStyles.displayManager = this;
		UiStyles.midlet = midlet;
	}

	public static synchronized DisplayManager getInstance(MIDlet midlet) {
		if (instance == null || instance.midlet != midlet) {
			instance = new DisplayManager(midlet);
		}
		return instance;
	}

	public static DisplayManager getInstance() {
		return instance;
	}

	public static int getScreenWidth() {
		return instance.getWidth();
	}

	public static int getScreenHeight() {
		return instance.getHeight();
	}

	/**
	 * Each screen's full-screen mode is set when it is shown (BaseScreen2.showScreen: full screen
	 * only with neither commands nor title), so a request made while building a screen is left to
	 * that. Switching the mode of the canvas on the way leaves the host's display with a wider top
	 * band.
	 */
	public static void setFullScreen(boolean fullScreen) {
	}

	/** Shows a screen of the application, or any other displayable. */
	public void show(SizeChangeListener screen) {
		if (!(screen instanceof BaseScreen2)) {
			display.setDisplayable(screen);
			return;
		}
		BaseScreen2 next = (BaseScreen2) screen;
		BaseScreen2 previous;
		synchronized (lock) {
			previous = currentScreen;
			currentScreen = next;
			if (next instanceof AlertBase) {
				UiStyles.alertBase = (AlertBase) next;
			}
		}
		if (previous != next) {
			if (previous != null) {
				previous.hideScreen();
			}
			next.showScreen();
		}
		display.setScreen(this);
		repaint();
	}

	/**
	 * Shows next, with the alert over it until the alert's timeout. The host makes displayables
	 * current in the order asked, and an alert goes back to the one current before it: next.
	 */
	public void show(SizeChangeListener alert, SizeChangeListener next) {
		show(next);
		display.setDisplayable(alert);
	}

	/** Installs the listener of the current screen's commands. */
	public void setNavigator(CommandListener2 navigator) {
		setCommandListener(navigator == null ? null : new CommandDispatcher(navigator, currentScreen));
	}

	public int lookup(int colorSpecifier) {
		return display.getColor(colorSpecifier);
	}

	public void requestRepaint() {
		repaint();
	}

	public void requestRepaint(int x, int y, int width, int height) {
		repaint(x, y, width, height);
	}

	public void loadContent() {
		heightWithCommands = getHeight();
	}

	static void setLoading(DisplayManager manager, boolean loading) {
		manager.loading = loading;
	}

	static void setLoadingState(DisplayManager manager, int state) {
		manager.loadingState = state;
	}

	protected void paint(Graphics g) {
		heightWithCommands = getHeight();
		synchronized (lock) {
			if (currentScreen != null) {
				try {
					currentScreen.paint(g);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}

	protected void sizeChanged(int width, int height) {
		heightWithCommands = height;
		BaseScreen2 screen = currentScreen;
		if (screen != null) {
			screen.sizeChanged(width, height);
		}
	}

	protected void keyPressed(int keyCode) {
		BaseScreen2 screen = currentScreen;
		try {
			if (screen != null) screen.handleKeyPressed(keyCode);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	protected void keyReleased(int keyCode) {
		BaseScreen2 screen = currentScreen;
		try {
			if (screen != null) screen.handleKeyReleased(keyCode);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	protected void keyRepeated(int keyCode) {
		BaseScreen2 screen = currentScreen;
		try {
			if (screen != null) screen.handleKeyRepeated(keyCode);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	protected void pointerPressed(int x, int y) {
		BaseScreen2 screen = currentScreen;
		try {
			if (screen != null) screen.handlePointerPressed(x, y);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	protected void pointerReleased(int x, int y) {
		BaseScreen2 screen = currentScreen;
		try {
			if (screen != null) screen.handlePointerReleased(x, y);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	protected void pointerDragged(int x, int y) {
		BaseScreen2 screen = currentScreen;
		try {
			if (screen != null) screen.handlePointerDragged(x, y);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
}
