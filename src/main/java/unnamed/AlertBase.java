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
	private int scrollY;
	private Item scrolledTo;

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
		if (isShown()) {
			DisplayManager.getInstance().setNavigator(listener);
		}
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

	/** Gives the command to the listener of the soft-key commands. */
	public boolean handleCommand(ProfileCommand command) {
		CommandListener2 listener = getNavigator();
		if (listener == null) {
			return false;
		}
		listener.onCommand(command, this);
		return true;
	}

	public void fireCommand(ProfileCommand command) {
		handleCommand(command);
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
		for (Item i = item; i != root && i != null; i = i.parent) {
			y += i.positionY + (i.parent == null ? 0 : i.parent.contentY);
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
		requestRepaint();
	}

	protected void onKeyRepeated(int keyCode) {
		int gameAction = getGameAction2(keyCode);
		if (!root.keyRepeated(keyCode, gameAction)) {
			scrollBy(gameAction);
		}
		requestRepaint();
	}

	protected void onKeyReleased(int keyCode) {
		root.keyReleased(keyCode, getGameAction2(keyCode));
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
		requestRepaint();
	}

	protected void onPointerReleased(int x, int y) {
		root.pointerReleased(x - paddingLeft(), y - titleHeight() + scrollY);
		requestRepaint();
	}
}
