package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A screen that holds a form of items. It draws its style's background, its title in the title
 * style and the items, scrolled so that the focused item is in view. UP and DOWN move the focus
 * (or scroll when no other item can take it); the other keys go to the focused item.
 */
public class AlertBase extends BaseScreen2 {
	protected final ItemForm root;
	protected Attributes style;
	private ItemSelectListener itemSelectListener;
	private ProfileCommand[] savedCommands;
	int scrollY;
	private Item scrolledTo;
	private CommandList itemCommands = new CommandList();
	private final ListenerForwarder forwarder = new ListenerForwarder(this);

	public AlertBase() {
		root = new ItemForm(true, null);
		root.screen = this;
	}

	// ------------------------------------------------------------------ content

	public void addItem(Item item) {
		root.add(item);
	}

	public void append(Item item) {
		root.add(item);
	}

	public void addPanel(Item item) {
		root.add(item);
	}

	public void addCommand(ProfileCommand command) {
		addCommand2(command);
	}

	/** Sets the listener of the soft-key commands, also while the screen is shown. */
	public void setCommandListener(CommandListener2 listener) {
		setNavigator(listener);
	}

	/**
	 * Shows the screen's commands and those of the focused item and its forms as soft keys; all of
	 * them come back through handleCommand.
	 */
	protected void showScreen() {
		super.showScreen();
		if (root.focusedItem == null && root.isFocusable()) {
			root.focus(0);
		}
		DisplayManager.getInstance().setNavigator(forwarder);
		updateItemCommands();
	}

	// a worker thread hides the screen while the event thread may be updating its item commands
	protected synchronized void hideScreen() {
		itemCommandsFor(null);
		super.hideScreen();
	}

	private synchronized void updateItemCommands() {
		if (isShown()) {
			itemCommandsFor(root.getFocusedLeaf());
		}
	}

	private void itemCommandsFor(Item focused) {
		CommandList wanted = new CommandList();
		for (Item item = focused; item != null; item = item.parent) {
			for (int i = 0; item.commands != null && i < item.commands.size(); i++) {
				wanted.add(item.commands.get(i));
			}
		}
		DisplayManager display = DisplayManager.getInstance();
		for (int i = 0; i < itemCommands.size(); i++) {
			Object command = itemCommands.get(i);
			if (!wanted.contains(command) && (commands == null || !commands.contains(command))) {
				display.removeCommand((ProfileCommand) command);
			}
		}
		for (int i = 0; i < wanted.size(); i++) {
			if (!itemCommands.contains(wanted.get(i))) {
				display.addCommand((ProfileCommand) wanted.get(i));
			}
		}
		itemCommands = wanted;
	}

	public void setItemSelectListener(ItemSelectListener listener) {
		itemSelectListener = listener;
	}

	void itemStateChanged(Item item) {
		if (itemSelectListener != null) {
			itemSelectListener.onItemSelected(item);
		}
	}

	/** Replaces the soft-key commands until restoreCommands. */
	public void setCommands(ProfileCommand[] replacement) {
		savedCommands = new ProfileCommand[commands == null ? 0 : commands.size()];
		if (commands != null) {
			commands.copyInto(savedCommands);
		}
		for (int i = 0; i < savedCommands.length; i++) {
			removeCommand2(savedCommands[i]);
		}
		for (int i = 0; i < replacement.length; i++) {
			addCommand2(replacement[i]);
		}
	}

	public void restoreCommands() {
		if (savedCommands == null) {
			return;
		}
		while (commands != null && commands.size() > 0) {
			removeCommand2((ProfileCommand) commands.get(0));
		}
		for (int i = 0; i < savedCommands.length; i++) {
			addCommand2(savedCommands[i]);
		}
		savedCommands = null;
	}

	/**
	 * Gives a soft-key command to the focused item or form that has it, else to the listener of the
	 * screen's commands.
	 */
	public boolean handleCommand(ProfileCommand command) {
		for (Item item = root.getFocusedLeaf(); item != null; item = item.parent) {
			if (item.commands != null && item.commands.contains(command) && item.handleCommand(command)) {
				requestRepaint();
				return true;
			}
		}
		return fire(command);
	}

	public void fireCommand(ProfileCommand command) {
		fire(command);
	}

	private boolean fire(ProfileCommand command) {
		CommandListener2 listener = getNavigator();
		if (listener == null) {
			return false;
		}
		listener.onCommand(command, this);
		return true;
	}

	public boolean isSelectKey(int keyCode, int gameAction) {
		return gameAction == Canvas.FIRE;
	}

	public void refreshItem(Item item) {
		requestRepaint();
	}

	// ------------------------------------------------------------------ geometry

	private int paddingLeft() {
		return style == null ? 0 : style.getLength(-7, getScreenWidth());
	}

	private int paddingRight() {
		return style == null ? 0 : style.getLength(-8, getScreenWidth());
	}

	/** The width items are laid out in. */
	public int getItemWidth() {
		return Math.max(1, getScreenWidth() - paddingLeft() - paddingRight());
	}

	public int getViewWidth() {
		return getScreenWidth();
	}

	public int getViewHeight() {
		return getScreenHeight() - titleHeight();
	}

	private int titleHeight() {
		return title == null ? 0 : UiStyles.title.getFont().getHeight() + 4;
	}

	// ------------------------------------------------------------------ painting

	protected void paint(Graphics g) {
		int w = DisplayManager.getInstance().getWidth();
		int h = DisplayManager.getInstance().getHeight();
		if (style != null && style.background != null) {
			style.background.paintArea(0, 0, w, h, g);
		} else {
			g.setColor(0xffffff);
			g.fillRect(0, 0, w, h);
		}
		int top = titleHeight();
		if (top > 0) {
			UiStyles.title.background.paintArea(0, 0, w, top, g);
			Font font = UiStyles.title.getFont();
			g.setFont(font);
			g.setColor(UiStyles.title.getColor());
			g.drawString(title, w / 2, 2, Graphics.TOP | Graphics.HCENTER);
		}
		if (root.focusedItem == null && root.isFocusable()) {
			root.focus(0);
		}
		int viewHeight = h - top;
		root.init(getItemWidth(), getItemWidth(), viewHeight);
		Item focused = root.getFocusedLeaf();
		if (focused != scrolledTo) {
			scrolledTo = focused;
			scrollTo(focused, viewHeight);
		}
		scrollY = Math.max(0, Math.min(scrollY, root.height - viewHeight));
		g.clipRect(0, top, w, viewHeight);
		root.render(paddingLeft(), top - scrollY, g);
		g.setClip(0, 0, w, h);
	}

	/** Scrolls the least that shows the item, its top first when it is taller than the view. */
	private void scrollTo(Item item, int viewHeight) {
		if (item == null) {
			return;
		}
		int y = 0;
		for (Item node = item; node != root && node != null; node = node.parent) {
			y += node.positionY + (node.parent == null ? 0 : node.parent.contentY);
		}
		if (y + item.height > scrollY + viewHeight) {
			scrollY = y + item.height - viewHeight;
		}
		if (y < scrollY) {
			scrollY = y;
		}
	}

	// ------------------------------------------------------------------ events

	protected void onKeyPressed(int keyCode) {
		int gameAction = getGameAction2(keyCode);
		if (!root.keyPressed(keyCode, gameAction)) {
			scrollBy(gameAction);
		}
		updateItemCommands();
		requestRepaint();
	}

	protected void onKeyRepeated(int keyCode) {
		int gameAction = getGameAction2(keyCode);
		if (!root.keyRepeated(keyCode, gameAction)) {
			scrollBy(gameAction);
		}
		updateItemCommands();
		requestRepaint();
	}

	protected void onKeyReleased(int keyCode) {
		root.keyReleased(keyCode, getGameAction2(keyCode));
		updateItemCommands();
		requestRepaint();
	}

	private void scrollBy(int gameAction) {
		int step = getViewHeight() / 4;
		if (gameAction == Canvas.DOWN) {
			scrollY += step;
		} else if (gameAction == Canvas.UP) {
			scrollY -= step;
		}
	}

	protected void onPointerPressed(int x, int y) {
		root.pointerPressed(x - paddingLeft(), y - titleHeight() + scrollY);
		updateItemCommands();
		requestRepaint();
	}

	protected void onPointerReleased(int x, int y) {
		root.pointerReleased(x - paddingLeft(), y - titleHeight() + scrollY);
		requestRepaint();
	}
}
