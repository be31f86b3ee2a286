/*
 * Keeps a vertical stack of child items and tracks which of them holds the focus. add and
 * detachItem keep the parent links and focusedIndex consistent with items. layout runs
 * calculateLayout, which inits each visible child at the full width and stacks them, and paint
 * draws only the children that cross the clip. The focus, key and pointer methods first check
 * isSingleItem. With no focusable child the form falls back to Item's own button behaviour;
 * otherwise calls go to focusedItem, and UP/DOWN move the focus. focusItem and resetSelection keep
 * focusedIndex and focusedItem in step.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * An item that holds items, one under the other, each placed left, right or centred by its layout
 * bits. The focus moves through the focusable items with UP and DOWN; keys go to the focused item
 * first. A form whose items can't take the focus, but that has a default command, takes the focus
 * as a whole, like a button.
 */
public class ItemForm extends Item {
	/**
	 * Holds the child Items; their order is both the stacking order and the focus order.
	 */
	public CommandList items = new CommandList();
	/**
	 * -1 when nothing is focused; otherwise the index of focusedItem in items.
	 */
	public int focusedIndex = -1;
	public Item focusedItem;
	public ItemLayoutBase itemLayout;
	public int pendingFocusIndex = -1;
	public int offsetX;
	public int offsetY;
	public int pointerOffsetY;
	public int pressScrollPosition;
	public int scrollTargetX;
	public int scrollTargetY;
	public int scrollTargetWidth;
	public int scrollTargetHeight;
	public int step = 10;
	public boolean dragging;
	public boolean scrollEnabled = true;
	public Attributes savedLabelStyle;
	private boolean focusFirst;
	private boolean updatePending;
	private int layoutMode;
	private ResultListener2 resultListener;

	public ItemForm(boolean focusFirst, Attributes style) {
		this(null, focusFirst, style, -1);
	}

	public ItemForm(String label, boolean focusFirst, Attributes style, int height) {
		super(label, 0, 0, style);
		this.focusFirst = focusFirst;
		if (height > 0) {
			preferredHeight = height;
		}
		// At construction focusedItem is null, so this only puts both focus fields into the
		// no-focus state.
		resetSelection();
	}

	// ------------------------------------------------------------------ items

	public void add(Item item) {
		if (item == null) {
			return;
		}
		// The parent link lets the child reach the screen through getScreen, which its repaint and
		// change notices depend on.
		item.parent = this;
		items.add(item);
		invalidate(true);
	}

	public void addItem(Item item) {
		add(item);
	}

	public Item itemAt(int index) {
		return (Item) items.get(index);
	}

	public int size() {
		return items.size();
	}

	protected void detachItem(Item item) {
		int index = items.indexOf(item);
		if (index == -1) {
			return;
		}
		// Removing the focused item drops the focus instead of moving it. Removing an earlier item
		// shifts the index: with focus at 3, removing index 1 leaves the same item focused at
		// index 2.
		if (item == focusedItem) {
			item.defocus();
			focusedItem = null;
			focusedIndex = -1;
		} else if (index < focusedIndex) {
			focusedIndex--;
		}
		items.remove(item);
		item.parent = null;
		invalidate(true);
	}

	public void setTitle2(String title) {
		label = title;
		// Clearing labelItem makes the next init build a new TextItem for the new title.
		labelItem = null;
	}

	public String resolveUrl(String url, Item item) {
		int index = url.indexOf("%INDEX%");
		if (index == -1) {
			return url;
		}
		// Only the first "%INDEX%" (7 characters) is replaced. For example, "/x/%INDEX%" with the
		// item at index 2 gives "/x/2", and an item not in the form gives "-1".
		return url.substring(0, index) + items.indexOf(item) + url.substring(index + 7);
	}

	public void dispatchEvent(Object event) {
		repaint();
	}

	public void setResultListener(ResultListener2 listener) {
		resultListener = listener;
	}

	/** Records a layout state and size for the listener of this form. */
	public void setLayoutState(int state, int width, int height) {
		StateHolder holder = StateHolder.getInstance();
		// The listener receives the shared holder after it has been updated.
		holder.setLayoutState(state, width, height);
		if (resultListener != null) {
			resultListener.onResult(holder, this);
		}
	}

	public void setLayoutMode(int mode) {
		layoutMode = mode;
	}

	public void setUpdatePending(boolean pending) {
		updatePending = pending;
	}

	// ------------------------------------------------------------------ layout and painting

	protected void layout(int firstLineWidth, int availWidth, int availHeight) {
		calculateLayout(0, availWidth, availHeight);
		adjustLayout(0, availWidth, 0);
	}

	protected void calculateLayout(int columnIndex, int widthHint, int heightHint) {
		int y = 0;
		for (int i = 0; i < items.size(); i++) {
			Item item = itemAt(i);
			if (!item.visible) {
				continue;
			}
			// Each child gets the whole width as its first-line and available width; its own init
			// then subtracts its margins, border and padding.
			item.init(widthHint, widthHint, heightHint);
			int align = item.layoutFlags & 3;
			// Alignment bits 3 centre, 2 right, else left. With width 240 and an item 100 wide, x
			// is 70 centred and 140 right-aligned.
			item.positionX = align == 3 ? (widthHint - item.width) / 2 : align == 2 ? widthHint - item.width : 0;
			item.positionY = y;
			// Hidden children take no vertical space and keep their old positions.
			y += item.height;
		}
		// The content width is the full hint, not the widest child, so the form always fills its
		// width.
		contentWidth = widthHint;
		contentHeight = y;
	}

	protected void adjustLayout(int columnIndex, int availWidth, int labelWidth) {
	}

	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
		int clipTop = g.getClipY();
		int clipBottom = clipTop + g.getClipHeight();
		for (int i = 0; i < items.size(); i++) {
			Item item = itemAt(i);
			int top = y + item.positionY;
			// Only children crossing the vertical clip band are rendered. With a clip of 100..200,
			// a child at top 180 and 40 high is drawn, but one at 200 is not. Hidden children are
			// still passed on; render returns early for them.
			if (top < clipBottom && top + item.height > clipTop) {
				item.render(x + item.positionX, top, g);
			}
		}
	}

	public boolean hasScroll() {
		// With no known available height the form never reports a scroll.
		return availableHeight > 0 && contentHeight > availableHeight;
	}

	public int getScrollPosition() {
		return offsetY;
	}

	public void scrollBy(int amount) {
		offsetY += amount;
	}

	public void scrollTo(int index, boolean animate) {
		if (index >= 0 && index < items.size()) {
			focusItem(index, itemAt(index), 0, true);
		}
	}

	// ------------------------------------------------------------------ focus

	private boolean hasFocusableItem() {
		for (int i = 0; i < items.size(); i++) {
			if (itemAt(i).isFocusable()) {
				return true;
			}
		}
		return false;
	}

	/** A form without focusable items acts as one item. */
	private boolean isSingleItem() {
		return !hasFocusableItem();
	}

	public boolean isFocusable() {
		// Unlike Item, appearanceMode plays no part: any focusable child makes the form focusable.
		return visible && (hasFocusableItem() || defaultCommand != null);
	}

	public void resetSelection() {
		if (focusedItem != null) {
			focusedItem.defocus();
		}
		focusedIndex = -1;
		focusedItem = null;
	}

	/** Marks the item to focus; it takes the focus when this form has it. */
	public void setFocusIndex(int index) {
		if (index < 0 || index >= items.size()) {
			return;
		}
		focusItem(index, itemAt(index), 0, true);
	}

	public void focusItem(int index, Item item, int direction, boolean force) {
		if (focusedItem != null && focusedItem != item) {
			focusedItem.defocus();
		}
		focusedIndex = index;
		focusedItem = item;
		pendingFocusIndex = -1;
		// An item can be recorded as focusedItem without being focused. The focus goes to it only
		// once the form holds the focus and the item accepts it.
		if (hasFocus && item != null && item.isFocusable()) {
			item.focus(direction);
		}
		repaint();
	}

	/** Focuses first, unless keep is set and the focus is already on an item before count. */
	public void focusItem(int first, int count, boolean keep) {
		// count acts as an exclusive upper index. With first 0, count 5 and keep set, a focus at 3
		// stays, while a focus at 7 moves to 0.
		if (!(keep && focusedIndex >= first && focusedIndex < count)) {
			setFocusIndex(first);
		}
	}

	/** Shows the given row: it is focused. */
	public void setVisibleRows(int row) {
		setFocusIndex(row);
	}

	private int nextFocusable(int from, int direction) {
		// The scan stops at either end of the list and gives -1 when it finds nothing.
		for (int i = from; i >= 0 && i < items.size(); i += direction) {
			if (itemAt(i).isFocusable()) {
				return i;
			}
		}
		return -1;
	}

	public void focus(int direction) {
		if (isSingleItem()) {
			super.focus(direction);
			return;
		}
		// hasFocus must be set before focusItem, since focusItem passes the focus to children only
		// while the form holds it.
		hasFocus = true;
		int index = focusedIndex;
		// Entering from a direction restarts at an end: UP takes the last focusable item, and any
		// other direction the first. Direction 0 keeps the remembered item while it is still
		// focusable.
		if (direction != 0 || index == -1 || !itemAt(index).isFocusable()) {
			index = direction == Canvas.UP ? nextFocusable(items.size() - 1, -1) : nextFocusable(0, 1);
		}
		if (index != -1) {
			focusItem(index, itemAt(index), direction, true);
		}
	}

	public void defocus() {
		if (focusedItem != null) {
			focusedItem.defocus();
		}
		super.defocus();
		hasFocus = false;
	}

	protected Attributes captureState(Attributes focusedStyle, int direction) {
		// Only a single-item form swaps in the focused style; a form of items keeps its style and
		// lets the children show the focus.
		return isSingleItem() ? super.captureState(focusedStyle, direction) : style;
	}

	/** The focused item that is not a form of items, or null. */
	public Item getFocusedLeaf() {
		if (isSingleItem() || focusedItem == null) {
			return hasFocus ? this : null;
		}
		// Descends through nested forms down to the innermost focused item.
		return focusedItem instanceof ItemForm ? ((ItemForm) focusedItem).getFocusedLeaf() : focusedItem;
	}

	private boolean moveFocus(int gameAction) {
		// Any action but DOWN moves upward; this is called only with UP or DOWN.
		int direction = gameAction == Canvas.DOWN ? 1 : -1;
		int index = nextFocusable(focusedIndex + direction, direction);
		// At the first or last focusable item the key is left unhandled.
		if (index == -1) {
			return false;
		}
		focusItem(index, itemAt(index), gameAction, true);
		return true;
	}

	// ------------------------------------------------------------------ keys and pointer

	protected boolean keyPressed(int keyCode, int gameAction) {
		if (isSingleItem()) {
			return super.keyPressed(keyCode, gameAction);
		}
		// The focused child sees the key first; UP/DOWN move the focus only when the child
		// declines it.
		if (focusedItem != null && focusedItem.keyPressed(keyCode, gameAction)) {
			return true;
		}
		if (gameAction == Canvas.UP || gameAction == Canvas.DOWN) {
			return moveFocus(gameAction);
		}
		return false;
	}

	protected boolean keyRepeated(int keyCode, int gameAction) {
		if (isSingleItem()) {
			return super.keyRepeated(keyCode, gameAction);
		}
		if (focusedItem != null && focusedItem.keyRepeated(keyCode, gameAction)) {
			return true;
		}
		if (gameAction == Canvas.UP || gameAction == Canvas.DOWN) {
			return moveFocus(gameAction);
		}
		return false;
	}

	protected boolean keyReleased(int keyCode, int gameAction) {
		if (isSingleItem()) {
			return super.keyReleased(keyCode, gameAction);
		}
		// Releases go only to the focused child and never move the focus.
		return focusedItem != null && focusedItem.keyReleased(keyCode, gameAction);
	}

	/** x, y relative to the content; true when they fall on item. */
	public boolean hitTest(int x, int y, Item item) {
		return item != null && item.isInside(x - item.positionX, y - item.positionY);
	}

	protected boolean pointerPressed(int x, int y) {
		if (isSingleItem()) {
			return super.pointerPressed(x, y);
		}
		pressScrollPosition = offsetY;
		for (int i = 0; i < items.size(); i++) {
			Item item = itemAt(i);
			// Coordinates go from form space to content space, then to child space. A press at
			// 50,80 with content at 4,10 and a child at 0,60 reaches the child as 46,10. The first
			// focusable child hit wins.
			if (item.isFocusable() && hitTest(x - contentX, y - contentY, item)) {
				// The focus moves before the press is passed on, so the child already holds the
				// focus when it handles the press, provided the form has the focus.
				focusItem(i, item, 0, true);
				return item.pointerPressed(x - contentX - item.positionX, y - contentY - item.positionY);
			}
		}
		return false;
	}

	protected boolean pointerReleased(int x, int y) {
		if (isSingleItem()) {
			return super.pointerReleased(x, y);
		}
		return handleChildRelease(x, y);
	}

	protected boolean handleChildRelease(int x, int y) {
		Item item = focusedItem;
		// The release goes to the focused child in its own coordinates even when the pointer has
		// left it; Item only acts on it while activated.
		return item != null && item.pointerReleased(x - contentX - item.positionX, y - contentY - item.positionY);
	}
}
