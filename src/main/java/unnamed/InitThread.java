/*
 * Loads the display manager's content on a background thread, and after loading returns, sets its
 * loading state to 0 and clears its loading flag.
 */
package unnamed;

class InitThread extends Thread {

    private final DisplayManager displayManager;

    InitThread(DisplayManager displayManager) {
        this.displayManager = displayManager;
    }

    public void run() {
        displayManager.loadContent();
        DisplayManager.setLoadingState(displayManager, 0);
        DisplayManager.setLoading(displayManager, false);
    }
}
