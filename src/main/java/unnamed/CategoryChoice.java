/*
 * A choice list of CheckItems on top of ItemForm, working in one of four modes picked by the type
 * code: single selection (1), multiple selection with Mark/Unmark commands (2), toggle (3,
 * accepted only with useToggle) or popup (4). Popup mode shows the current choice in a collapsed
 * ImageItem row and expands into the full list. Single-choice state lives in selectedIndex, while
 * multi-select state lives on each CheckItem. Key, pointer and command handlers route into
 * setSelected, setItemChecked, expandPopup and collapsePopup. Expanding swaps the screen's
 * commands for OK/Cancel and saves the parent's scroll position, and collapsing restores both;
 * changes are reported through notifyStateChanged or, in toggle mode, by firing the select
 * command.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CategoryChoice extends ItemForm implements ActionListener {
    /**
     * Shared commands that setItemChecked swaps in as each item's default command in multi-select
     * mode, so an unchecked item offers Mark and a checked one offers Unmark.
     */
    public static final ProfileCommand MARK_ACTION = new ProfileCommand("Mark", Command.ITEM, 9);
    public static final ProfileCommand UNMARK_ACTION = new ProfileCommand("Unmark", Command.ITEM, 10);
    /**
     * Index of the single chosen item, or -1 after resetSelection; getSelectedIndex ignores it in
     * multi-select mode.
     */
    private int selectedIndex;
    private boolean multiSelect;
    // 1 single selection, 2 multiple selection, 3 toggle, 4 popup
    protected int choiceType;
    private boolean toggleMode;
    private ProfileCommand selectCommand;
    /**
     * Static, so every instance shares the glyph that the first createCheckImage call draws with
     * that instance's colors.
     */
    private static Image checkImage;
    private boolean popupMode;
    private int foregroundColor = 0; // color black
    private int backgroundColor = 16777215; // color white
    /**
     * The collapsed popup row that shows the selected item's text next to the glyph; it has this
     * choice as its parent.
     */
    private ImageItem popupGroup;
    private boolean popupCollapsed;
    /**
     * The parent form's scroll position saved by expandPopup, so that collapsePopup can scroll
     * back to it.
     */
    private int savedIndex;
    /**
     * Size of the expanded list, recorded by calculateLayout while expanded and used to enlarge
     * offsets and hit areas beyond the row's size.
     */
    private int popupWidth;
    private int popupHeight;
    /**
     * Vertical offset given to the expanded list, set to the laid-out content height plus padding
     * and, for a label above, the label's height.
     */
    private int popupY;
    private ActionListener listener;
    /**
     * Keeps applyStyleWithFlag from installing the popup's default select command more than once.
     */
    private boolean defaultApplied;
    /**
     * Set when a pointer press hits the focused item, so that the matching release completes it as
     * a FIRE release.
     */
    private boolean pendingClick;

    public CategoryChoice(String label, int type, String[] texts, Image[] images, Attributes attr) {
        this(label, type, texts, images, attr, false);
    }

    /**
     * The text and image arrays are turned into CheckItems by createItems before the main
     * constructor runs.
     */
    public CategoryChoice(String label, int type, String[] texts, Image[] images, Attributes attr, boolean useToggle) {
        this(label, type, createItems(texts, images, type, attr), attr, useToggle);
    }

    public CategoryChoice(String label, int type, CheckItem[] items, Attributes attr, boolean useToggle) {
        super(label, false, attr, -1);

        // Type 1 needs no setup. Any type other than 2, 4, or 3 with useToggle set throws, so type
        // 3 without useToggle is rejected.
        if (type != 1) {
            if (type == 2) {
                multiSelect = true;
            } else if (type == 4) {
                popupMode = true;
                popupCollapsed = true;
                popupGroup = new ImageItem(null, null, attr);
                popupGroup.setAlignment(8);
                popupGroup.setLayoutHint(2);
                popupGroup.parent = this;
            } else if (type == 3 && useToggle) {
                toggleMode = true;
                setUpdatePending(true);
            } else {
                throw new IllegalArgumentException();
            }
        }

        choiceType = type;
        // Items are appended one at a time so that append's selection and command bookkeeping runs
        // for each of them.
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                append(items[i]);
            }
        }
    }

    /**
     * Builds one CheckItem per text with the choice's type. Images is optional, but when it is
     * given, it is indexed with the text positions.
     */
    protected static CheckItem[] createItems(String[] texts, Image[] images, int type, Attributes attr) {
        CheckItem[] items = new CheckItem[texts.length];
        for (int i = 0; i < texts.length; i++) {
            Image img = null;
            if (images != null) img = images[i];
            items[i] = new CheckItem(texts[i], img, type, attr);
        }
        return items;
    }

    /**
     * Draws the glyph once into a 9x12 mutable image, in foregroundColor on backgroundColor, and
     * caches it in the static field; later calls return the cached image unchanged.
     */
    protected Image createCheckImage() {
        if (checkImage == null) {
            checkImage = Image.createImage(9, 12);
            Graphics g = checkImage.getGraphics();
            g.setColor(backgroundColor);
            g.fillRect(0, 0, 10, 13);
            g.setColor(foregroundColor);
            g.drawLine(0, 0, 9, 0);
            g.drawLine(3, 3, 3, 9);
            g.drawLine(4, 3, 4, 10);
            g.drawLine(5, 3, 5, 9);
            g.drawLine(2, 8, 6, 8);
            g.drawLine(1, 7, 7, 7);
        }
        return checkImage;
    }

    public String getItemString(int index) {
        return ((CheckItem) items.get(index)).getText();
    }

    public CheckItem getItem(int index) {
        return (CheckItem) items.get(index);
    }

    public int append(CheckItem item) {
        return append(item, null);
    }

    /**
     * Adds the item and returns its index. A non-null attr replaces the item's style and clears
     * styleApplied so that the new style gets applied.
     */
    public int append(CheckItem item, Attributes attr) {
        addItem(item);
        if (attr != null) {
            item.style = attr;
            item.styleApplied = false;
        }
        int result = items.size() - 1;

        // In single mode a preselected item takes over the selection; for example, appending
        // selected items at positions 0 and then 2 leaves only index 2 selected.
        if (choiceType == 1 && item.selected) {
            if (selectedIndex != -1) {
                ((CheckItem) itemAt(selectedIndex)).setSelected(false);
            }
            selectedIndex = result;
        }
        // Brings the Mark/Unmark default command in line with the item's state and registers this
        // as its listener, so item commands reach handleAction.
        if (multiSelect) {
            setItemChecked(item, item.selected);
            item.setListener(this);
        }

        // A popup with no selection shows the text of the item just appended and treats index 0 as
        // selected.
        if (popupMode && popupCollapsed && selectedIndex == -1) {
            popupGroup.setText(item.text);
            selectedIndex = 0;
        }
        return result;
    }

    public void resetSelection() {
        selectedIndex = -1;

        super.resetSelection();
    }

    /**
     * Returns -1 in multi-select mode or for an empty list. In toggle mode the focused item counts
     * as the selection when one is focused.
     */
    public int getSelectedIndex() {
        if (multiSelect || items.size() == 0) return -1;  // no CheckItems or multi select mode
        if (toggleMode && focusedIndex != -1) {
            return focusedIndex; // return focused item if present
        }
        return selectedIndex;
    }

    /**
     * Fills result, which needs at least one slot per item. An item counts as selected if its own
     * flag is set, if it is focused in toggle mode, or, outside multi-select, if it is
     * selectedIndex. The return value is the number of true entries.
     */
    public int getSelectedFlags(boolean[] result) {
        CheckItem[] checkItems = (CheckItem[]) items.toArray(new CheckItem[items.size()]);
        int count = 0;
        for (int i = 0; i < checkItems.length; i++) {
            if ((!checkItems[i].selected) && !(toggleMode && i == focusedIndex) && (multiSelect || i != selectedIndex)) {
                result[i] = false;
            }
            else {
                result[i] = true;
                count++;
            }
        }
        return count;
    }

    /**
     * Multi-select checks or unchecks one item. Single mode ignores a deselect request and returns
     * early, skipping the repaint and event. Otherwise it moves the selection, moves the focus at
     * once if shown or defers it through pendingFocusIndex, and updates the popup row text.
     */
    public void setSelected(int index, boolean selected) {
        if (multiSelect) {
            setItemChecked((CheckItem) items.get(index), selected);
        }
        else {
            if (!selected) return;
            if (selectedIndex != -1) {
                ((CheckItem) items.get(selectedIndex)).setSelected(false);
            }
            if (index != -1) {
                selectedIndex = index;
                CheckItem item = (CheckItem) items.get(index);
                item.setSelected(true);
                if (hasFocus) {
                    if (isShown()) {
                        focusItem(index, item, 0, true);
                    }
                    else {
                        setUpdatePending(true);
                        pendingFocusIndex = index;
                    }
                }
                if (popupMode) {
                    popupGroup.setText(item.getText());
                }
            }
        }
        if (isShown()) {
            invalidate(false);
            repaint();
        }
        dispatchEvent((Object) null);
    }

    public void setSelectedFlags(boolean[] flags) {
        // Null or empty flags change nothing and dispatch no event.
        if (flags == null || flags.length == 0) return;

        // In single mode the first true flag wins, and no true flag or an index beyond the items
        // falls back to 0; for example, {false, true, true} selects index 1.
        if (!multiSelect) {
            int selected = 0;
            for (int i = 0; i < flags.length; i++) {
                if (flags[i]) {
                    selected = i;
                    break;
                }
            }
            if (selected >= items.size()) {
                selected = 0;
            }
            setSelected(selected, true);
        }
        else {
            // Multi-select copies each flag onto the matching item, so flags needs an entry for
            // every item.
            CheckItem[] checkItems = (CheckItem[]) items.toArray(new CheckItem[items.size()]);
            for (int i = 0; i < checkItems.length; i++) {
                setItemChecked(checkItems[i], flags[i]);
            }
        }
        if (isShown()) {
            invalidate(false);
            repaint();
        }

        dispatchEvent((Object) null);
    }

    /**
     * Hiding an open popup collapses it so that the screen's own commands come back.
     */
    protected void onHide() {
        if (popupMode && !popupCollapsed) {
            collapsePopup();
        }
    }

    /**
     * With an itemLayout the parent paints everything; a collapsed popup paints only its row.
     */
    public void paint(int pageX, int pageY, int maxWidth, int maxHeight, Graphics g) {
        if (itemLayout != null) {
            super.paint(pageX, pageY, maxWidth, maxHeight, g);
            return;
        }
        if (popupMode && popupCollapsed) {
            popupGroup.paint(pageX, pageY, maxWidth, maxHeight, g);
        }
        else {
            super.paint(pageX, pageY, maxWidth, maxHeight, g);
        }
    }

    protected void adjustLayout(int columnIndex, int availWidth, int labelWidth) {
        super.adjustLayout(columnIndex, availWidth, labelWidth);
        if (itemLayout != null) return;
        // While expanded, the offsets grow by how much the recorded list size exceeds the current
        // content size.
        if (popupMode && !popupCollapsed) {
            offsetX += popupWidth - contentWidth;
            offsetY += popupHeight - contentHeight;
        }
    }

    /**
     * In popup mode the glyph is attached lazily. A collapsed row defaults to the first item's
     * text, while an expanded popup records the list size before the content size is replaced by
     * the row's measured height.
     */
    protected void calculateLayout(int colIndex, int widthHint, int heightHint) {
        super.calculateLayout(colIndex, widthHint, heightHint);
        if (itemLayout != null) return;
        if (popupMode) {
            if (popupGroup.image == null) {
                popupGroup.setImage(createCheckImage());
            }
            if (popupCollapsed) {
                if (popupGroup.getText() == null && items.size() > 0) {
                    CheckItem firstItem = (CheckItem) items.get(0);
                    popupGroup.setText(firstItem.getText());
                }
                scrollTargetX = -9999;
            }
            else {
                popupWidth = contentWidth;
                popupHeight = contentHeight;
            }
            popupGroup.measure(availableWidth, availableWidth, availableHeight);
            popupY = contentHeight + paddingTop + paddingBottom;
            if (!labelInline && labelItem != null) {
                popupY += ((TextItem) labelItem).height + labelSpacing;
            }
            // The row and the content share the larger width: a wider row widens the content,
            // otherwise the row is stretched to it.
            if (popupGroup.contentWidth > contentWidth) {
                contentWidth = popupGroup.contentWidth;
            }
            else {
                popupGroup.setContentWidth(contentWidth);
            }
            contentHeight = popupGroup.contentHeight;
        }
    }

    protected void detachItem(Item item) {
        // A collapsed popup asks its parent form to detach this whole choice rather than the given
        // child.
        if (popupMode && popupCollapsed) {
            if (parent instanceof ItemForm) {
                scrollTargetX = -9999;

                ((ItemForm) parent).detachItem(this);
            }
        }
        else {
            super.detachItem(item);
        }
    }

    /**
     * Does nothing if already collapsed. Otherwise it restores the screen commands, scrolls the
     * parent back to the position saved at expand, and relayouts.
     */
    private void collapsePopup() {
        if (popupCollapsed) return;

        getScreen().restoreCommands();

        popupCollapsed = true;
        scrollTargetX = -9999;
        if (parent instanceof ItemForm) {
            ((ItemForm) parent).scrollTo(savedIndex, false);
        }
        invalidate(false);
    }

    /**
     * Does nothing if already expanded. It installs OK/Cancel, saves the parent scroll position,
     * and focuses the selected item. It also makes the item's bounds the scroll target so that it
     * is visible, and places the list at popupY.
     */
    private void expandPopup() {
        if (!popupCollapsed) return;

        getScreen().setCommands(new ProfileCommand[] {UiStyles.okButton, UiStyles.cancelButton });

        if (parent instanceof ItemForm) {
            savedIndex = ((ItemForm) parent).getScrollPosition();
        }
        popupCollapsed = false;
        setFocusIndex(selectedIndex);

        if (selectedIndex != -1) {
            Item item = (Item) items.get(selectedIndex);
            scrollTargetY = item.positionY;
            scrollTargetHeight = item.height;
            scrollTargetX = item.positionX;
            scrollTargetWidth = item.width;
        }
        invalidate(false);

        offsetY = popupY;
    }

    /**
     * An empty list defers to the parent. A collapsed popup does not pass keys to the list and
     * only refreshes on the select key.
     */
    protected boolean keyPressed(int keyCode, int gameAction) {
        if (items.size() == 0) return super.keyPressed(keyCode, gameAction);

        boolean foundAction = getScreen().isSelectKey(keyCode, gameAction);
        boolean result = false;

        if ((!popupMode) || (!popupCollapsed)) {
            result = super.keyPressed(keyCode, gameAction);
        }
        if (!result) {
            CheckItem item = (CheckItem) focusedItem;
            if (popupMode && popupCollapsed) {
                if (foundAction) {
                    refresh();
                    return true;
                }
            }
            else {
                if (foundAction && item != null) {
                    item.refresh();
                    return true;
                }
                // keys '1' to '9' pick the matching item directly
                if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
                    // Keys 1 to 9 map to items 0 to 8; for example, KEY_NUM3 picks index 2 if it
                    // exists and its appearanceMode is not 0.
                    int itemIndex = keyCode - Canvas.KEY_NUM1;
                    if (itemIndex < items.size()) {
                        Item itemAtIndex = getItem(itemIndex);
                        if ((!popupMode || !popupCollapsed) && itemAtIndex.appearanceMode != 0) {
                            setSelected(itemIndex, true);
                            if (popupMode) {
                                collapsePopup();
                            }
                            // Toggle mode reports the pick by firing the custom select command, or
                            // the default one, on the screen instead of notifying a state change.
                            if (toggleMode) {
                                AlertBase parentAlert = getScreen();
                                if (parentAlert != null) {
                                    ProfileCommand command = selectCommand;
                                    if (command == null) {
                                        command = ChooseMenu.selectItemCommand;
                                    }
                                    parentAlert.fireCommand(command);
                                }
                            }
                            else {
                                notifyStateChanged();
                            }
                            refresh();
                            return true;
                        }
                    }
                }
            }
        }
        return result;
    }

    protected boolean keyRepeated(int keyCode, int gameAction) {
        // A collapsed popup ignores repeated keys.
        if (popupMode && popupCollapsed) {
            return false;
        }
        return super.keyRepeated(keyCode, gameAction);
    }

    protected void setItemChecked(CheckItem item, boolean checked) {
        item.setSelected(checked);
        if (multiSelect) {
            if (checked) {
                item.removeCommand(MARK_ACTION);
                item.setDefaultCommand(UNMARK_ACTION);
            }
            else {
                item.removeCommand(UNMARK_ACTION);
                item.setDefaultCommand(MARK_ACTION);
            }
        }
    }

    protected boolean keyReleased(int keyCode, int gameAction) {
        // The collapsed state is read first because this handler flips it when it expands or
        // collapses the popup.
        boolean wasCollapsed = this.popupCollapsed;

        boolean foundAction = getScreen().isSelectKey(keyCode, gameAction);
        if (foundAction) {
            CheckItem item = (CheckItem) focusedItem;
            boolean result = false;
            // On a non-popup list or an open popup, multi-select flips the focused item, and
            // single mode selects it if it differs. Both notify listeners unless the type is
            // toggle (3).
            if (item != null && (!popupMode || !wasCollapsed)) {
                if (multiSelect) {
                    setItemChecked(item, (!item.selected));
                    result = true;
                }
                else if (selectedIndex != focusedIndex) {
                    setSelected(focusedIndex, true);
                    result = true;
                }
                if (result && choiceType != 3) {
                    notifyStateChanged();
                }
                if (item.activated) {
                    item.clearActivation();
                    if (toggleMode) {
                        AlertBase parentAlert = getScreen();
                        if (parentAlert != null) {
                            ProfileCommand command = selectCommand;
                            if (command == null) {
                                command = ChooseMenu.selectItemCommand;
                            }
                            parentAlert.fireCommand(command);
                            result = true;
                        }
                    }
                }
            }
            // Releasing the select key on a popup always consumes the key; it opens a collapsed
            // popup or closes an open one.
            if (popupMode) {
                if (wasCollapsed) {
                    clearActivation();
                    expandPopup();
                } else {
                    collapsePopup();
                }
                result = true;
            }
            return result;
        }
        return super.keyReleased(keyCode, gameAction);
    }

    /**
     * A collapsed popup ignores presses outside it. The point is moved into content space, minus
     * contentX, contentY and the layout offset, before hit testing the focused item.
     */
    protected boolean pointerPressed(int pointerX, int pointerY) {
        if (popupMode && popupCollapsed && !isInside(pointerX, pointerY)) {
            return false;
        }
        int lastFocusIndex = this.focusedIndex;
        boolean result = super.pointerPressed(pointerX, pointerY);
        pointerY -= contentY;
        pointerX -= contentX;
        ItemLayoutBase layout = this.itemLayout;
        if (layout != null) {
            pointerX -= layout.getOffsetX();
        }
        // A hit counts as a click only if the focus did not move or the layout allows a click on
        // focus change; it then simulates a FIRE press and sets pendingClick.
        if ((result || hitTest(pointerX, pointerY, focusedItem)) && (lastFocusIndex == this.focusedIndex || layout == null || layout.clickOnFocusChange)) {
            pendingClick = true;
            // 8 is the fire game action
            result |= keyPressed(0, Canvas.FIRE);
        }
        return result;
    }

    protected boolean pointerReleased(int pointerX, int pointerY) {
        // A release after dragging more than 20 pixels of scroll is treated as a scroll and left
        // to the parent.
        if (dragging && Math.abs(getScrollPosition() - pressScrollPosition) > 20) {
            return super.pointerReleased(pointerX, pointerY);
        }
        boolean wasCollapsed = this.popupCollapsed;
        // With focus, a tap inside a collapsed popup opens it, and a tap outside is not handled.
        if (hasFocus && popupMode && wasCollapsed) {
            if (isInside(pointerX, pointerY)) {
                expandPopup();
                return true;
            }
            return false;
        }
        // Finishes a press marked by pointerPressed. Children get the release first, then the
        // layout, then a FIRE release if the point still hits the focused item.
        if (pendingClick) {
            pendingClick = false;
            boolean result = handleChildRelease(pointerX, pointerY);
            if (!result) {
                ItemLayoutBase layout = this.itemLayout;
                if (layout != null) {
                    result = layout.handlePointerRelease(pointerX, pointerY - pointerOffsetY);
                }
                int localX = pointerX;
                if (layout != null) {
                    localX -= layout.getOffsetX();
                }
                if (!result && hitTest(localX - contentX, pointerY - pointerOffsetY - contentY, focusedItem)) {
                    result = keyReleased(0, Canvas.FIRE);
                }
            }
            if (result) return true;
        }
        boolean result = super.pointerReleased(pointerX, pointerY);
        // A release that nothing else handled while the popup is open closes the popup.
        if (!result && popupMode && !wasCollapsed) {
            collapsePopup();
            result = true;
        }
        return result;
    }

    public boolean isInContent(int pointerX, int pointerY) {
        // When expanded, the content area is the recorded list size measured from contentX and
        // contentY.
        if (popupMode && !popupCollapsed) {
            if (pointerY < contentY || pointerY > contentY + popupHeight) {
                return false;
            }
            if (pointerX < contentX || pointerX > contentX + popupWidth) {
                return false;
            }
            return true;
        }
        return super.isInContent(pointerX, pointerY);
    }

    /**
     * A collapsed popup checks only the vertical range. An expanded one adds the list's growth to
     * both bounds; for example, height 30, contentHeight 20 and popupHeight 120 accept y up to
     * 130.
     */
    public boolean isInside(int pointerX, int pointerY) {
        if (popupMode) {
            if (popupCollapsed) {
                if (pointerY < 0 || pointerY > height) return false;
            }
            else {
                if (pointerY < 0 || pointerY > height + (popupHeight - contentHeight) || pointerX < 0 || pointerX > width + (popupWidth - contentWidth)) return false;
            }
            return true;
        }
        return super.isInside(pointerX, pointerY);
    }

    /**
     * Removes the previous select command (Mark in multi-select, otherwise the default and any
     * custom one), then installs the new one as the default command. It also makes this the action
     * listener.
     */
    public void setSelectCommand(ProfileCommand command) {
        if (choiceType == 2) {
            removeCommand(MARK_ACTION);
        }
        else {
            removeCommand(ChooseMenu.selectItemCommand);
            if (selectCommand != null) {
                removeCommand(selectCommand);
            }
        }

        addCommand(command);
        this.selectCommand = command;
        defaultCommand = command;
        actionListener = this;
    }

    public void applyStyle(Attributes attr) {
        // For a popup the row takes the style, or an open popup is collapsed first. The label
        // takes the prompt style stored under attribute 3, or the fallback style, and the focus
        // flag is cleared.
        if (popupMode) {
            if (popupCollapsed) {
                popupGroup.setStyle(attr);
            }
            else {
                collapsePopup();
            }
            setStyle(attr);
            AlertBase parentAlert = getScreen();
            if (parentAlert != null) {
                parentAlert.refreshItem(this);
            }
            Attributes prompt = null;
            if (attr != null) {
                prompt = (Attributes) attr.getAttribute(3);
            }
            if (prompt == null) {
                prompt = UiStyles.fallbackStyle;
            }
            if (labelItem != null && prompt != null && labelItem.style != prompt) {
                labelItem.setStyle(prompt);
            }
            hasFocus = false;
        }
        else {
            super.applyStyle(attr);
        }
    }

    protected Attributes captureState(Attributes state, int mode) {
        // A collapsed popup applies the focus style, by default getFocusStyle, to the row and
        // itself, and swaps the label to the prompt style after saving the old one. It returns the
        // previous style so that it can be restored.
        if (popupMode && popupCollapsed) {
            if (state == null) {
                state = getFocusStyle();
            }
            Attributes previous = style;
            popupGroup.setStyle(state);
            setStyle(state);
            styleChanged();
            if (labelItem != null) {
                Attributes promptStyle = (Attributes) state.getAttribute(3);
                if (promptStyle != null) {
                    savedLabelStyle = labelItem.style;
                    labelItem.setStyle(promptStyle);
                }
            }
            hasFocus = true;

            return previous;
        }
        return super.captureState(state, mode);
    }

    public void applyStyleWithFlag(Attributes attr, boolean propagate) {
        super.applyStyleWithFlag(attr, propagate);
        if (popupMode && popupGroup != null) {
            popupGroup.setStyle(attr);
        }
        if (popupMode && popupGroup.image == null && !defaultApplied) {
            if (choiceType == 1 && itemLayout == null) {
                if (selectCommand != null) {
                    setSelectCommand(selectCommand);
                }
                else {
                    setSelectCommand(ChooseMenu.selectItemCommand);
                }
                defaultApplied = true;
            }
        }
        // Single-choice lists without an itemLayout get the select command reinstalled on every
        // style pass.
        if (choiceType != 2) {
            if (choiceType == 1 && itemLayout == null) {
                setSelectCommand(selectCommand != null ? selectCommand : ChooseMenu.selectItemCommand);
            }
        }
        actionListener = this;

        updateStyle(attr, true);
    }

    public void updateStyle(Attributes attr, boolean useDefaults) {
        super.updateStyle(attr, useDefaults);
        // The row is updated here only when useDefaults is false.
        if (!useDefaults && popupMode && popupGroup != null) {
            popupGroup.updateStyle(attr, useDefaults);
        }
        if (popupMode && popupGroup.image == null) {

        }
    }

    public void handleAction(ProfileCommand command, Item item) {
        // Only commands from this choice or one of its own items are handled.
        if (item == this || items.contains(item)) {
            handleCommand(command);
        }
    }

    protected boolean handleCommand(ProfileCommand command) {
        // In an open popup, OK selects the focused item, notifies listeners and collapses the
        // popup, while Cancel collapses it without changing the selection.
        if (popupMode && !popupCollapsed) {
            if (command == UiStyles.okButton) {
                CheckItem selectedCheck = (CheckItem) focusedItem;
                if (selectedCheck != null) {
                    setSelected(focusedIndex, true);
                    notifyStateChanged();
                }
                collapsePopup();
                return true;
            }
            if (command == UiStyles.cancelButton) {
                collapsePopup();
                return true;
            }
        }
        // A select command selects the focused item and toggles a popup's expanded state. It
        // returns false in toggle mode, so the caller sees the command as not consumed. With no
        // focused item, a collapsed popup just opens.
        if (command == ChooseMenu.selectItemCommand || command == MARK_ACTION || command == selectCommand) {
            if (focusedIndex != -1) {
                setSelected(focusedIndex, true);
                if (choiceType != 3 && (!popupMode || popupCollapsed)) {
                    notifyStateChanged();
                }
                if (popupMode) {
                    if (popupCollapsed) {
                        expandPopup();
                    }
                    else {
                        collapsePopup();
                    }
                    repaint();
                }
                if (toggleMode) return false;
                return true;
            }
            if (popupMode && popupCollapsed) {
                expandPopup();
                return true;
            }
        }
        else if (command == UNMARK_ACTION) {
            if (focusedIndex != -1) {
                setSelected(focusedIndex, false);
                if (choiceType != 3 && (!popupMode || popupCollapsed)) {
                    notifyStateChanged();
                }
                return true;
            }
        }
        else if (listener != null && listener != this) {
            listener.handleAction(command, this);
            return true;
        }
        return super.handleCommand(command);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
