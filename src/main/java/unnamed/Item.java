package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Base of every widget. init(...) lays an item out: its style is applied once (applyStyle), then
 * the content hook layout(firstLineWidth, availWidth, availHeight) sets contentWidth and
 * contentHeight. render(...) draws it: label, background, border, then the content hook
 * paint(x, y, leftBorder, rightBorder, g). appearanceMode 0 is plain, 1 a link, 2 a button, 3
 * interactive; an item that is not plain, or has a default command, takes the focus. Focusing
 * swaps in the focused style (captureState), leaving puts the old one back (restoreState). FIRE on
 * a focused item fires its default command to its ActionListener.
 */
public abstract class Item {
	public String label;
	public Item labelItem;
	public boolean labelInline;
	public int labelSpacing;
	public Attributes style;
	/** Set once the current style has been applied. */
	public boolean styleApplied;
	public int layoutFlags;
	private int explicitLayout = -1;
	public int appearanceMode;
	public int contentWidth;
	public int contentHeight;
	public int contentX;
	public int contentY;
	public int width;
	public int height;
	public int availableWidth;
	public int availableHeight;
	public int positionX;
	public int positionY;
	public int maxX;
	public int maxY;
	public int preferredWidth = -1;
	public int preferredHeight = -1;
	public int marginLeft;
	public int marginRight;
	public int marginTop;
	public int marginBottom;
	public int padding;
	public int paddingLeft;
	public int paddingRight;
	public int paddingTop;
	public int paddingBottom;
	public int paddingHorizontal;
	public int paddingVertical;
	public int lineSpacing;
	public Item parent;
	public Item prefix;
	public boolean hasPrefix;
	public boolean hasFocus;
	public boolean activated;
	public boolean editing;
	public boolean visible = true;
	public boolean expand;
	public boolean centered;
	public boolean rightAligned;
	public boolean needsLayout = true;
	public ProfileCommand defaultCommand;
	public ActionListener actionListener;
	public CommandList commands;
	public SizeChangeListener previousScreen;
	public ItemLayoutBase innerHandler;
	/** The screen, on a screen's root form only. */
	AlertBase screen;
	private Attributes unfocusedStyle;
	private int labelHeight;
	private boolean laidOut;

	public Item() {
		this(null, 0, 0, null);
	}

	public Item(Attributes style) {
		this(null, 0, 0, style);
	}

	public Item(String label, int layout, int appearanceMode, Attributes style) {
		this.label = label;
		if (layout != 0) {
			explicitLayout = layout;
		}
		this.appearanceMode = appearanceMode;
		this.style = style;
	}

	// ------------------------------------------------------------------ layout

	/** Lays the item out in the given width: style, label, content, then the outer size. */
	public void init(int firstLineWidth, int availWidth, int availHeight) {
		availableWidth = availWidth;
		availableHeight = availHeight;
		if (!styleApplied) {
			styleApplied = true;
			applyStyle(style != null ? style : UiStyles.defaultStyle);
		}
		int border = borderWidth();
		int outer = marginLeft + marginRight + 2 * border + paddingLeft + paddingRight;
		int inner = Math.max(1, availWidth - outer);
		labelHeight = 0;
		if (label != null && label.length() > 0) {
			if (labelItem == null) {
				Attributes base = hasFocus && unfocusedStyle != null ? unfocusedStyle : style;
				Object labelStyle = base == null ? null : base.getAttribute(3);
				labelItem = new TextItem(null, label, (Attributes) labelStyle);
				labelItem.parent = this;
			}
			labelItem.init(availWidth - marginLeft - marginRight, availWidth - marginLeft - marginRight, availHeight);
			labelHeight = labelItem.height + labelSpacing;
		}
		layout(Math.max(1, firstLineWidth - outer), inner, availHeight);
		int w = contentWidth + outer;
		if (style != null) {
			w = Math.max(w, style.getLength(226, availWidth));
		}
		if ((layoutFlags & 0x800) != 0 || expand) {
			w = availWidth;
		}
		width = Math.max(Math.min(w, availWidth), labelItem == null ? 0 : Math.min(labelItem.width, availWidth));
		contentX = marginLeft + border + paddingLeft;
		contentY = marginTop + labelHeight + border + paddingTop;
		height = contentY + contentHeight + paddingBottom + border + marginBottom;
		if (style != null && DisplayManager.getInstance() != null) {
			height = Math.max(height, style.getLength(227, DisplayManager.getScreenHeight()));
		}
		maxX = width - 1;
		maxY = height - 1;
		laidOut = true;
		needsLayout = false;
	}

	/** Content hook: sets contentWidth and contentHeight. */
	protected void layout(int firstLineWidth, int availWidth, int availHeight) {
		contentWidth = 0;
		contentHeight = 0;
	}

	public void measure(int firstLineWidth, int availWidth, int availHeight) {
		init(firstLineWidth, availWidth, availHeight);
	}

	public void relayout(int firstLineWidth, int availWidth, int availHeight) {
		init(firstLineWidth, availWidth, availHeight);
	}

	protected void onWidthChanged(int width) {
	}

	public void setContentWidth(int width) {
		contentWidth = width;
	}

	private int borderWidth() {
		return style != null && style.border != null ? style.border.x : 0;
	}

	// ------------------------------------------------------------------ painting

	/** Draws the whole item with its top left corner at x, y. */
	public void render(int x, int y, Graphics g) {
		if (!visible) {
			return;
		}
		if (labelItem != null) {
			labelItem.render(x + marginLeft, y + marginTop, g);
		}
		int top = y + marginTop + labelHeight;
		int boxWidth = width - marginLeft - marginRight;
		int boxHeight = height - marginTop - labelHeight - marginBottom;
		if (style != null && style.background != null) {
			style.background.paintArea(x + marginLeft, top, boxWidth, boxHeight, g);
		}
		if (style != null && style.border != null) {
			style.border.draw(x + marginLeft, top, boxWidth, boxHeight, g);
		}
		int left = x + contentX;
		paint(left, y + contentY, left, x + width - marginRight - borderWidth() - paddingRight, g);
	}

	/** Content hook. */
	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
	}

	/** Asks for the given area of this item to be drawn again. */
	public void paint(ClipRegion region, int x, int y, int width, int height) {
		addDirtyRect(region, x, y, width, height);
	}

	public void addDirtyRect(ClipRegion region, int x, int y, int width, int height) {
		region.addRect(x, y, width, height);
		repaint();
	}

	public void addRepaintArea(ClipRegion region) {
		addDirtyRect(region, 0, 0, width, height);
	}

	public void update(long time, ClipRegion region) {
	}

	public boolean animate() {
		return false;
	}

	public void repaint() {
		AlertBase screen = getScreen();
		if (screen != null && screen.isShown()) {
			screen.requestRepaint();
		}
	}

	public void invalidate() {
		invalidate(true);
	}

	public void invalidate(boolean full) {
		needsLayout = true;
		repaint();
	}

	public void requestInit() {
		laidOut = false;
		invalidate(true);
	}

	public void refresh() {
		repaint();
	}

	public boolean isInitialized() {
		return laidOut;
	}

	public boolean isLaidOut() {
		return laidOut;
	}

	public void setLaidOut(boolean laidOut) {
		this.laidOut = laidOut;
		if (!laidOut) {
			needsLayout = true;
		}
	}

	protected void onShow() {
	}

	protected void onHide() {
	}

	// ------------------------------------------------------------------ style

	public void setStyle(Attributes style) {
		this.style = style;
		styleApplied = false;
		invalidate(true);
	}

	public void styleChanged() {
		styleApplied = false;
	}

	public void updateStyle(Attributes style, boolean useDefaults) {
	}

	public void loadAttributes(Attributes style) {
		applyStyle(style);
	}

	/** Takes the layout, margins, paddings and label style of the given style. */
	public void applyStyle(Attributes style) {
		this.style = style;
		styleApplied = true;
		layoutFlags = explicitLayout != -1 ? explicitLayout : style.layout;
		int screenWidth = DisplayManager.getInstance() == null ? 0 : DisplayManager.getScreenWidth();
		marginLeft = style.getLength(-2, screenWidth);
		marginRight = style.getLength(-3, screenWidth);
		marginTop = style.getLength(-4, screenWidth);
		marginBottom = style.getLength(-5, screenWidth);
		padding = style.getLength(-6, screenWidth);
		paddingLeft = style.getAttribute(-7) != null ? style.getLength(-7, screenWidth) : padding;
		paddingRight = style.getAttribute(-8) != null ? style.getLength(-8, screenWidth) : padding;
		paddingTop = style.getAttribute(-9) != null ? style.getLength(-9, screenWidth) : padding;
		paddingBottom = style.getAttribute(-10) != null ? style.getLength(-10, screenWidth) : padding;
		paddingHorizontal = padding;
		paddingVertical = padding;
		if (labelItem != null) {
			Object labelStyle = style.getAttribute(3);
			if (labelStyle != null) {
				labelItem.setStyle((Attributes) labelStyle);
			}
		}
		applyStyleWithFlag(style, true);
	}

	/** Hook for the style values of a subclass; reset tells whether unset values go back to defaults. */
	public void applyStyleWithFlag(Attributes style, boolean reset) {
	}

	public Attributes getFocusStyle() {
		Object focused = style == null ? null : style.getAttribute(1);
		return focused != null ? (Attributes) focused : UiStyles.focusedStyle;
	}

	public void setLayout(int layout) {
		explicitLayout = layout;
		layoutFlags = layout;
		invalidate(true);
	}

	public void setLayoutHint(int layout) {
		setLayout(layout);
	}

	public void setAlignment(int alignment) {
		setLayout((layoutFlags & ~3) | (alignment & 3));
	}

	public void setAppearanceMode(int mode) {
		appearanceMode = mode;
	}

	public void setWidth(int width) {
		preferredWidth = width;
		expand = true;
	}

	public String getLabel() {
		return label;
	}

	public void setValue(String value) {
	}

	public int getLeftPadding() {
		return paddingLeft;
	}

	public int getRightPadding() {
		return paddingRight;
	}

	// ------------------------------------------------------------------ focus

	public boolean isFocusable() {
		return visible && (appearanceMode != 0 || defaultCommand != null);
	}

	/** Gives the focus to this item, coming from the given direction (a game action, or 0). */
	public void focus(int direction) {
		if (hasFocus) {
			return;
		}
		hasFocus = true;
		unfocusedStyle = captureState(getFocusStyle(), direction);
		repaint();
	}

	public void defocus() {
		if (!hasFocus) {
			return;
		}
		hasFocus = false;
		activated = false;
		restoreState(unfocusedStyle);
		repaint();
	}

	/** Focus hook: applies the focused style and returns the one it replaces. */
	protected Attributes captureState(Attributes focusedStyle, int direction) {
		Attributes previous = style != null ? style : UiStyles.defaultStyle;
		if (focusedStyle != null && focusedStyle != style) {
			setStyle(focusedStyle);
		}
		return previous;
	}

	/** Focus hook: puts back the style that captureState replaced. */
	protected void restoreState(Attributes previous) {
		if (previous != null && previous != style) {
			setStyle(previous);
		}
	}

	// ------------------------------------------------------------------ commands and events

	public void setDefaultCommand(ProfileCommand command) {
		if (command != null) {
			addCommand(command);
		}
		defaultCommand = command;
	}

	/** Adds an item command; the first one also becomes the default command. */
	public void addCommand(ProfileCommand command) {
		if (commands == null) {
			commands = new CommandList();
		}
		if (!commands.contains(command)) {
			commands.add(command);
		}
		if (defaultCommand == null) {
			defaultCommand = command;
		}
	}

	public void removeCommand(ProfileCommand command) {
		if (commands != null) {
			commands.remove(command);
		}
		if (defaultCommand == command) {
			defaultCommand = null;
		}
	}

	public void setListener(ActionListener listener) {
		actionListener = listener;
	}

	protected boolean handleCommand(ProfileCommand command) {
		if (actionListener != null && commands != null && commands.contains(command)) {
			actionListener.handleAction(command, this);
			return true;
		}
		return false;
	}

	/** Fires the default command to the listener, or else to the screen. */
	protected void fireDefaultCommand() {
		ProfileCommand command = defaultCommand;
		if (command == null) {
			return;
		}
		if (actionListener != null) {
			actionListener.handleAction(command, this);
		} else {
			AlertBase screen = getScreen();
			if (screen != null) {
				screen.fireCommand(command);
			}
		}
	}

	/** Tells the screen's ItemSelectListener that this item's value changed. */
	public void notifyStateChanged() {
		AlertBase screen = getScreen();
		if (screen != null) {
			screen.itemStateChanged(this);
		}
	}

	public void notifyChanged() {
		notifyStateChanged();
	}

	public void clearActivation() {
		activated = false;
	}

	public boolean isFireKey(int keyCode, int gameAction) {
		return gameAction == Canvas.FIRE;
	}

	protected boolean keyPressed(int keyCode, int gameAction) {
		if (isFireKey(keyCode, gameAction) && (defaultCommand != null || appearanceMode != 0)) {
			activated = true;
			repaint();
			return true;
		}
		return false;
	}

	protected boolean keyReleased(int keyCode, int gameAction) {
		if (activated && isFireKey(keyCode, gameAction)) {
			activated = false;
			fireDefaultCommand();
			return true;
		}
		return false;
	}

	protected boolean keyRepeated(int keyCode, int gameAction) {
		return false;
	}

	protected boolean pointerPressed(int x, int y) {
		if (isInside(x, y) && isFocusable()) {
			return keyPressed(0, Canvas.FIRE);
		}
		return false;
	}

	protected boolean pointerReleased(int x, int y) {
		if (activated) {
			return keyReleased(0, Canvas.FIRE);
		}
		return false;
	}

	protected boolean pointerDragged(int x, int y, ClipRegion region) {
		return false;
	}

	/** x, y relative to the item's top left corner. */
	public boolean isInside(int x, int y) {
		return x >= 0 && y >= 0 && x < width && y < height;
	}

	public boolean isInContent(int x, int y) {
		return x >= contentX && y >= contentY && x < contentX + contentWidth && y < contentY + contentHeight;
	}

	public boolean isInContentArea(int x, int y) {
		return isInContent(x, y);
	}

	// ------------------------------------------------------------------ place in the tree

	public AlertBase getScreen() {
		Item item = this;
		while (item.parent != null) {
			item = item.parent;
		}
		return item.screen;
	}

	/** True while the item is on the screen that is shown. */
	public boolean isShown() {
		AlertBase screen = getScreen();
		return screen != null && screen.isShown();
	}
}
