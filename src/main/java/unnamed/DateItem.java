package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Graphics;

/**
 * Date, time or date-time entry edited in place, digit by digit. The fire key opens a full
 * DateField editor on its own form instead.
 */
public class DateItem extends TextItem implements CommandListener2,
    ActionListener {
  private Date date;
  private int style;
  private TimeZone timeZone;
  private boolean cursorVisible;
  private int lastContentWidth;
  private int lastContentHeight;
  private long lastBlinkTime;
  private Calendar calendar;

  // 29 days for February, just because we might have to check for dates
  // like Feb 29 during the leap year. Better have it in our month
  // fields.
  private static final int[] DAYS_IN_MONTH = new int[] {
      31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

  private int caretField;
  private int caretColor;
  private int fieldIndex;
  private int fieldStart;
  private ActionListener listener;
  private DateField dateField;
  private CommandForm editorForm;

  // Pattern to use for drawing the date. Supports day, month and year,
  // time as hours and minutes.
  private String pattern;
  private int yearIndex;
  private int monthIndex;
  private int dayIndex;
  private int hourIndex;
  private int minuteIndex;

  public DateItem(String label, int style, Attributes attributes) {
    this(label, style, null, attributes);
  }

  public DateItem(String label, int style, TimeZone timeZone,
      Attributes attributes) {
    super(label, null, 3, attributes);
    this.style = style;

    if (timeZone != null) {
      this.timeZone = timeZone;
    } else {
      this.timeZone = TimeZone.getDefault();
    }

    // Starts empty, so the text shows the placeholder for the style until a digit is typed.
    setDate(null);

    // Functional menu items
    addCommand(DateCommands.clearCommand);

    actionListener = this;
    // Fixes the default pattern for the style and caches the field positions.
    setPattern(getPattern());
  }

  /**
   * Gets the date set for this item. While the item is being edited, the
   * fields of the text are committed to the date first.
   */
  public Date getDate() {
    if (editing && date != null) {
      updateFields();
    }

    return date;
  }

  /**
   * Set a date. This is like setText (), but for date.
   * 
   * @param date
   *            To be entered date.
   */
  public void setDate(Date date) {

    // A time-only value keeps just the time of day.
    if (date != null && style == DateField.TIME
        && date.getTime() > 86400000L) {
      if (calendar == null) {
        calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
      }

      calendar.setTime(date);
      // Moves the time of day to 1970-01-01 in the item's time zone, the day a time-only value
      // stands for, changing the caller's Date object in place. Example: 14:05:30.250 in UTC gives
      // 50730250. Values up to 86400000, one day, are taken as already time-only.
      calendar.set(Calendar.YEAR, 1970);
      calendar.set(Calendar.MONTH, Calendar.JANUARY);
      calendar.set(Calendar.DATE, 1);
      date.setTime(calendar.getTime().getTime());
    }

    this.date = date;

    if (dateField != null) {
      dateField.setDate(date);
    }

    // For styles other than DATE, TIME and DATE_TIME the previous text is kept.
    if (date == null) {
      if (style == DateField.DATE || style == DateField.DATE_TIME) {
        text = "YYYY-MM-DD";

        if (style == DateField.DATE_TIME) {
          text += " hh:mm";
        }
      } else if (style == DateField.TIME) {
        text = "hh:mm";
      }
    } else {
      if (calendar == null) {
        calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
      }

      calendar.setTime(date);
      text = DateFormatter.formatDate(calendar, getPattern());
    }

    // The text width may have changed, so a new layout is forced.
    if (isLaidOut()) {
      dirty = true;
      setLaidOut(false);
    }

    repaint();
  }

  /**
   * Set a template for how dates will be formatted. The fields "yyyy" "MM" "dd"
   * "HH" and "mm" are the fields with the respective values. Example:
   * "yyyy-MM-dd" would be the date in order of year, month, day, separated by
   * dashes.
   */
  public void setPattern(String pattern) {
    this.pattern = pattern;

    // Each index is -1 when its field is absent. The pattern must not be null.
    yearIndex = pattern.indexOf("yyyy");
    monthIndex = pattern.indexOf("MM");
    dayIndex = pattern.indexOf("dd");
    hourIndex = pattern.indexOf("HH");
    minuteIndex = pattern.indexOf("mm");
  }

  /**
   * Get the currently used template.
   */
  public String getPattern() {
    if (pattern == null) {
      pattern = createDefaultPattern();
    }

    return pattern;
  }

  // Default pattern depends on the field style and locale.
  protected String createDefaultPattern() {
    // TIME ignores the locale pattern.
    if (style == DateField.TIME) {
      return "HH:mm";
    }

    String pattern = DateFormatter.getDefaultPattern();

    // Time fields are added only when the locale pattern has no hours.
    if (style == DateField.DATE_TIME && pattern.indexOf("HH") == -1) {
      pattern += " HH:mm";
    }

    return pattern;
  }

  /**
   * Paints the text and, while editing, the caret on the current digit.
   */
  public void paint(int x, int y, int left, int right, Graphics graphics) {
    super.paint(x, y, left, right, graphics);

    if (editing) {
      // caretField must index a character of text. The caret x is worked out again here, because
      // the text was drawn aligned.
      int fieldOffset = stringWidth(text.substring(0, caretField));
      char c = text.charAt(caretField);
      int caretWidth = charWidth(c);

      // Adjust for the text alignment.
      if (centered) {
        x = left + (right - left) / 2 - stringWidth(text) / 2;
      } else if (rightAligned) {
        x = right - stringWidth(text);
      }

      // A block is drawn in the current color. The digit is drawn over it in the inverted color
      // only while cursorVisible is set.
      graphics.fillRect(x + fieldOffset - 1, y - 1, caretWidth + 1,
          getFontHeight());

      // Highlight the currently modifing number
      if (cursorVisible) {
        graphics.setColor(caretColor);
        graphics.drawChar(c, x + fieldOffset, y + getFontHeight(),
            Graphics.BOTTOM | Graphics.LEFT);
      }
    }
  }

  protected void layout(int contentWidth, int firstLineWidth,
      int fontHeight) {
    if (date == null) {
      setDate(null);
    }

    super.layout(contentWidth, firstLineWidth, fontHeight);
    lastContentWidth = contentWidth;
    lastContentHeight = contentHeight;
  }

  public void applyStyle(Attributes styles) {
    super.applyStyle(styles);

    // Select the reverse color for the cursor.
    caretColor = ColorUtil.invertColor(textColor);
  }

  /**
   * Toggles at most once per 500 ms. Returns true only when the caret changed and needs a repaint.
   */
  public boolean blinkCursor() {
    long time = System.currentTimeMillis();

    if (time - lastBlinkTime > 500) {
      lastBlinkTime = time;
      cursorVisible = !cursorVisible;

      return true;
    }

    return false;
  }

  protected void restoreState(Attributes styles) {
    super.restoreState(styles);

    // Leaving the item hides the caret and commits the typed fields to the date.
    cursorVisible = false;

    if (date != null) {
      updateFields();
    }
  }

  // Commits every field of the current text to the date.
  private void updateFields() {
    String text = this.text;
    int fieldPos = 0;
    fieldIndex = 0;

    while (fieldPos < this.text.length()) {
      int fieldEnd = findFieldEnd(fieldPos);
      caretField = fieldEnd - 1;
      fieldStart = fieldPos;
      commitField(fieldEnd, false);
      // commitField goes through setDate and reformats text. Restoring it keeps later field
      // positions valid during the walk.
      this.text = text;
      fieldIndex++;
      // Skips exactly one separator character, so separators are assumed to be one character long.
      fieldPos = fieldEnd + 1;
    }

    fieldIndex = 0;
    fieldStart = caretField = 0;
  }

  /**
   * Returns the index of the first non-digit after at least one digit, or the text length. A
   * non-digit at fieldPos itself is stepped over.
   */
  private int findFieldEnd(int fieldPos) {
    for (int i = fieldPos; i < text.length(); i++) {
      if (!Character.isDigit(text.charAt(i))) {
        if (i > fieldPos) {
          return i;
        }
      }
    }
    return text.length();
  }

  protected synchronized boolean keyPressed(int keyCode, int gameAction) {
    // code stays -1, so only KEY_NUM0 to KEY_NUM9 take the digit branch.
    int code = -1;

    if ((keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)
        || code != -1) {
      // The first digit on an empty item seeds it with the current time, so there is text to
      // overwrite.
      if (date == null) {
        setDate(Clock.now());
      }

      char keyChar;

      if (code != -1) {
        keyChar = Integer.toString(code).charAt(0);
      } else {
        // Example: KEY_NUM7 - KEY_NUM0 = 7, giving '7'.
        keyChar = Integer.toString(keyCode - Canvas.KEY_NUM0).charAt(0);
      }

      // The digit overwrites the character under the caret, so the text length never changes. The
      // caret then steps one character to the right.
      String newText = text.substring(0, caretField) + keyChar;

      if (caretField < text.length() - 1) {
        newText += text.substring(caretField + 1);
      }

      super.setText(newText);
      moveToNextField (true);
    } else if (date != null && (gameAction == Canvas.LEFT
        || keyCode == -8)) {
      // Key code -8 acts like LEFT.
      moveToPreviousField (true);
    } else if (date != null && gameAction == Canvas.RIGHT) {
      moveToNextField (true);
    } else if (gameAction == Canvas.FIRE) {
      return true;
    } else {
      // Any other key commits the field and puts the caret back on the first digit. Returning
      // false leaves the key unconsumed.
      if (date != null) {
        moveToNextField (true);
        fieldIndex = fieldStart = caretField = 0;
      }

      return false;
    }

    return true;
  }

  protected boolean keyRepeated(int keyCode, int gameAction) {
    // Repeats of key code -8 are consumed, so holding it does not reach super.
    if (keyCode == -8) {
      return true;
    } else {
      return super.keyRepeated(keyCode, gameAction);
    }
  }

  /**
   * Moves the caret one digit left. Crossing a separator commits the field being left. Passing the
   * start wraps to the last field.
   */
  private void moveToPreviousField(boolean commit) {
    if (date == null) {
      return;
    }

    // Find the first non-digit character after the caret
    int nonPattern = caretField;

    // nonPattern is where the current field ends. It is 0 when the field runs to the end of the
    // text, which commitField reads as "to the end".
    while (Character.isDigit(text.charAt(nonPattern))) {
      nonPattern++;

      if (nonPattern == text.length()) {
        nonPattern = 0;
        break;
      }
    }

    int fieldPos = caretField - 1;

    for (;;) {
      if (fieldPos < 0) {
        commitField(nonPattern, commit);
        fieldPos = text.length() - 1;

        if (style == DateField.DATE) {
          // The last field index for each style must match the numbering in commitField.
          fieldIndex = 2;
        } else if (style == DateField.TIME) {
          fieldIndex = 1;
        } else {
          fieldIndex = 4;
        }
      }

      if (Character.isDigit(text.charAt(fieldPos))) {
        break;
      }

      commitField(nonPattern, commit);
      fieldIndex--;
      fieldPos--;
    }

    caretField = fieldPos;

    if (fieldPos == 0) {
      fieldStart = 0;
    } else {
      // Walks back over the digits to find where the new field starts.
      while (Character.isDigit(text.charAt(fieldPos))) {
        fieldPos--;

        if (fieldPos == -1) {
          break;
        }
      }

      fieldStart = fieldPos + 1;
    }
  }

  /**
   * Moves the caret one character right. Each separator crossed commits the field just left and
   * advances fieldIndex. Passing the end commits the last field and wraps to the first.
   */
  private void moveToNextField(boolean commit) {
    int fieldPos = caretField + 1;

    for (;;) {
      if (fieldPos >= text.length()) {
        fieldPos = 0;
        commitField(fieldPos, commit);
        fieldIndex = fieldStart = 0;
      }

      if (Character.isDigit(text.charAt(fieldPos))) {
        break;
      }

      commitField(fieldPos, commit);
      fieldPos++;
      fieldStart = fieldPos;
      fieldIndex++;
    }

    caretField = fieldPos;
  }

  // Retrieve the value of the current field from the current text and update
  // the date with it.
  private void commitField(int end, boolean fireEvent) {
    // An end of 0 means the field runs to the end of the text. A field that is not a number leaves
    // the date unchanged and fires no event. Field indexes: for DATE and DATE_TIME 0 is year, 1
    // month and 2 day; DATE_TIME adds 3 hour and 4 minute; for TIME 0 is hour and 1 minute.
    String value;

    if (end == 0) {
      value = text.substring(fieldStart);
    } else {
      value = text.substring(fieldStart, end);
    }

    int number;

    try {
      number = Integer.parseInt(value);
    } catch (NumberFormatException err) {
      return;
    }

    if (calendar == null) {
      calendar = Calendar.getInstance();
      calendar.setTimeZone(timeZone);
    }

    calendar.setTime(date);

    int field = -1;

    if (style == DateField.DATE || style == DateField.DATE_TIME) {
      switch (fieldIndex) {
        case 0:
          field = Calendar.YEAR;
          break;

        case 1:
          field = Calendar.MONTH;
          break;

        case 2:
          field = Calendar.DATE;
          break;

        default:
          break;
      }
    }

    if (style == DateField.DATE_TIME) {
      switch (fieldIndex) {
        case 3:
          field = Calendar.HOUR_OF_DAY;
          break;

        case 4:
          field = Calendar.MINUTE;
          break;

        default:
          break;
      }
    } else if (style == DateField.TIME) {
      switch (fieldIndex) {
        case 0:
          field = Calendar.HOUR_OF_DAY;
          break;

        case 1:
          field = Calendar.MINUTE;
          break;

        default:
          break;
      }
    }

    if (field == -1) {
      return;
    }

    switch (field) {
      case Calendar.MONTH:
        // Example: a typed 13 is clamped to 12 and stored as Calendar month 11.
        if (number < 1) {
          number = 1;
        } else if (number > 12) {
          number = 12;
        }

        // Calendar months are zero-based
        number--;
        break;

      case Calendar.DATE:
        if (number < 1) {
          number = 1;
        } else {
          // The table allows 29 for February, so 30 becomes 29.
          int month = calendar.get(Calendar.MONTH);
          int maxDays = DAYS_IN_MONTH[month];

          if (number > maxDays) {
            number = maxDays;
          }
        }
        break;

      case Calendar.HOUR_OF_DAY:

        // A typed 24 means midnight. Anything above 24 becomes 23.
        if (number == 24) {
          number = 0;
        } else if (number > 24) {
          number = 23;
        }

        break;
      case Calendar.MINUTE:

        if (number > 59) {
          number = 59;
        }

        break;
    }

    // A lenient calendar rolls a day past the month's end over into the next month instead of
    // throwing; day 0 of that month is the last day of the month meant.
    int monthMeant = (field == Calendar.MONTH) ? number : calendar.get(Calendar.MONTH);
    calendar.set(field, number);
    if (calendar.get(Calendar.MONTH) != monthMeant) {
      calendar.set(Calendar.DATE, 0);
    }

    boolean ok = true;

    // If setDate rejects the value, only a day or month change is retried, with the day clamped to
    // the month's length. Otherwise the date stays as it was.
    try {
      setDate(calendar.getTime());
    } catch (IllegalArgumentException err) {
      ok = false;

      // The day may lie past the end of the month
      if (field != Calendar.DATE && field != Calendar.MONTH) {
        return;
      }

      int month = (field == Calendar.MONTH) ? number : calendar
          .get(Calendar.MONTH);
      int day = (field == Calendar.DATE) ? number : calendar
          .get(Calendar.DATE);
      int maxDays = DAYS_IN_MONTH[month];

      if (month == Calendar.FEBRUARY) {
        maxDays = 28;
      }

      if (day > maxDays) {
        calendar.set(Calendar.DATE, maxDays);

        try {
          setDate(calendar.getTime());
          ok = true;
        } catch (IllegalArgumentException err2) {
        }
      }
    }

    // The change is announced only when the caller asked for it and the new date was accepted.
    if (fireEvent && ok) {
      notifyChanged();
    }
  }

  /**
   * The form is built once and reused. The current screen is remembered so the editor can return
   * to it.
   */
  private void showEditor() {
    if (dateField == null) {
      dateField = new DateField(getLabel(), style, timeZone);
      dateField.setDate(date);

      editorForm = new CommandForm(
          UiStyles.alertBase.getTitle());
      editorForm.append(dateField);

      editorForm.addAppCommand(UiStyles.okButton);
      editorForm.addAppCommand(UiStyles.cancelButton);
      editorForm.setAppListener(this);
    }

    previousScreen = UiStyles.alertBase;
    DisplayManager.getInstance().show(editorForm);
  }

  public void onCommand(ProfileCommand command, SizeChangeListener source) {
    if (command == UiStyles.cancelButton) {
      // Cancel resets the editor to the item's date, so it opens with that value next time.
      dateField.setDate(date);
    } else {
      setDate(dateField.getDate());
      notifyChanged();
    }

    DisplayManager.getInstance().show(previousScreen);
  }

  public void setListener(ActionListener listener) {
    this.listener = listener;
  }

  public void handleAction(ProfileCommand command, Item item) {
    if (command == DateCommands.clearCommand) {
      // Clear moves the caret back to the start and empties the value. Other commands go to the
      // listener, if one is set.
      fieldIndex = fieldStart = caretField = 0;
      setDate(null);
    } else if (listener != null) {
      listener.handleAction(command, item);
    }
  }

  protected boolean keyReleased(int keyCode, int gameAction) {
    // keyPressed consumes FIRE without changing anything, so the editor opens on release.
    if (isFireKey(keyCode, gameAction)) {
      showEditor();
      return true;
    } else {
      return super.keyReleased(keyCode, gameAction);
    }
  }
}
