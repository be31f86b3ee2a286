/*
 * Draws a progress or slider bar, or in imageMode an endless animation, with an optional numeric
 * label. In bar mode, value is clamped to 0..maxValue and painted as that share of the width,
 * using the fill or a clipped image. When active, it changes with left and right keys and with
 * pointer taps or drags, and each change notifies listeners. In imageMode, value is a state code
 * from 0 to 3, and state 2 keeps the item registered with RefreshThread while visible so that
 * animate advances animOffset on each tick. layout must run before paint, because it sets the
 * label font, the sizes and the default fill.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ProgressBar extends Item
{
  private static int defaultStep = 1;
  private int value;
  private String valueText;
  private int maxValue;
  private boolean active;
  private MappedInt minIcon;
  private int pad;
  private ColorStop startDecor;
  private ColorStop endDecor;
  private MappedInt maxIcon;
  private Image image;
  private int imageY;
  /**
   * When set, value is a state code and the bar animates instead of showing a proportion.
   */
  private boolean imageMode;
  private int animOffset;
  private boolean showLabel;
  private int labelColor;
  private Font labelFont;
  private int labelWidth;
  private int labelAlign;
  private Drawable background;
  private Drawable fill;
  /**
   * Width of the fill strip used by the imageless animation. The strip is drawn that far to the
   * left of the bar and slid along by animOffset.
   */
  private int fillWidth;
  private boolean usesFillWidth;

  public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g)
  {
    
    int width = this.contentWidth;
    int labelX = x;
    int labelAnchor = Graphics.BOTTOM | Graphics.LEFT;
    // labelAlign 0 puts the label on the left and shifts the bar past it. 1 anchors the label at
    // the right border and shortens the bar. 2 centres the label without shortening the bar.
    if (this.showLabel)
    	if (this.labelAlign == 0)
    	{
    		width -= this.labelWidth;
    		x += this.labelWidth;
    	}
    	else if (this.labelAlign == 1)
    	{
    		labelX = rightBorder;
    		labelAnchor = Graphics.BOTTOM | Graphics.RIGHT;
    		width -= this.labelWidth;
    	}
    	else if (this.labelAlign == 2)
    	{
    		labelX = leftBorder + (rightBorder - leftBorder) / 2;
    		labelAnchor = Graphics.BOTTOM | Graphics.HCENTER;
    	}
    if (this.imageMode)
      if (this.image != null)
        g.drawImage(this.image, x + this.animOffset, y + this.imageY, Graphics.TOP | Graphics.LEFT);
      else
      {
        // Without an image, the fill strip is painted from fillWidth left of the bar through the
        // bar's end and clipped to the bar, so moving animOffset slides the pattern. The previous
        // clip is restored afterwards.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.clipRect(x, y, this.contentWidth, this.contentHeight);
        int fillX = x + this.animOffset - this.fillWidth;
        this.fill.paintArea(fillX, y, this.fillWidth + this.contentWidth, this.contentHeight, g);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
      }
    else if (this.image != null)
    {
      if (this.value != 0)
      {
        // Only the share of the image up to the value is shown. For example, value 3 of 10 over a
        // 60-pixel image clips it to 18 pixels.
        int barWidth = this.value * this.image.getWidth() / this.maxValue;
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.clipRect(x, clipY, barWidth, clipHeight);
        g.drawImage(this.image, x, y + this.imageY, Graphics.TOP | Graphics.LEFT);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
      }
    }
    else
    {
      if (this.background != null)
        this.background.paintArea(x, y, width, this.contentHeight, g);
      // For example, value 5 of maxValue 20 over a 100-pixel bar fills 25 pixels.
      int barWidth = this.value * width / this.maxValue;
      this.fill.paintArea(x, y, barWidth, this.contentHeight, g);
    }
    if (this.showLabel)
    {
      g.setFont(this.labelFont);
      g.setColor(this.labelColor);
      // BOTTOM anchoring one font height below y places the label in the item's top line.
      g.drawString(this.valueText, labelX, y + this.labelFont.getHeight(), labelAnchor);
    }
  }

  protected void layout(int firstLineWidth, int availWidth, int availHeight) {
    int fontHeight = 0;
    this.labelWidth = 0;
    if (this.imageMode)
      this.showLabel = false;
    if (this.showLabel)
    {
      if (this.labelFont == null)
        this.labelFont = Font.getDefaultFont();
      fontHeight = this.labelFont.getHeight();
      // Room is reserved for the widest value text, which is maxValue's digits, plus padding. For
      // example, maxValue 100 is measured as the string 100.
      this.labelWidth = (this.labelFont.stringWidth("" + this.maxValue) + paddingHorizontal);
    }
    

    if (preferredHeight > 0)
    {
      this.contentHeight = preferredHeight;
      if (this.image != null)
      {
        int imageHeight = this.image.getHeight();
        // Bits 0x30 equal to 0x20 align the image to the bottom of the preferred height; equal to
        // 0x30 they centre it.
        if ((this.layoutFlags & 0x30) == 32)
          this.imageY = (preferredHeight - imageHeight);
        else if ((this.layoutFlags & 0x30) == 48)
          this.imageY = ((preferredHeight - imageHeight) / 2);
      }
    }
    else if (this.image != null) {
      this.contentHeight = this.image.getHeight();
    }
    else
    {
      // With neither a preferred height nor an image, the bar is 10 pixels tall. It is raised to
      // the label font's height if that is taller.
      this.contentHeight = 10;
    }
    if (this.contentHeight < fontHeight)
    {
      this.contentHeight = fontHeight;
    }

    // The width is chosen in this order: the image width plus the label, then the preferred width
    // plus the label, then the full width when expanding. Otherwise it is a third of the width (at
    // least 10) with layout flag 0x400, or else the first line's width.
    if ((this.image != null) && (!this.imageMode) && (preferredWidth == 0))
    {
      this.contentWidth = (this.image.getWidth() + this.labelWidth);
    }
    else if (preferredWidth > 0)
    {
      this.contentWidth = (preferredWidth + this.labelWidth);
    }
    else
    {
      if (expand)
        this.contentWidth = availWidth;
      else if ((this.layoutFlags & 0x400) == 1024)
        this.contentWidth = Math.max(availWidth / 3, 10);
      else {
        this.contentWidth = firstLineWidth;
      }
    }
    if (this.imageMode)
    {

      if (this.image != null)
      {
        // In imageMode, maxValue bounds animOffset. It is the content width in pixels for states 0
        // and 2, and otherwise the number of image widths that fit.
        if ((this.value == 0) || (this.value == 2))
          this.maxValue = this.contentWidth;
        else
          this.maxValue = (this.contentWidth / this.image.getWidth());
      }
      else
      {
        // The imageless animation wraps after fillWidth, which is the content width unless the
        // gradient fill measures it from its two decors.
        this.maxValue = 20;
        this.fillWidth = this.contentWidth;
        if (this.usesFillWidth) {
          this.fillWidth = (this.endDecor.measure(this.contentWidth) + 

            this.startDecor
            .measure(this.contentWidth));
        }
      }
    }

    // Falls back to a plain fill, so paint always has one after layout.
    if (this.fill == null)
      this.fill = new BackgroundFill(this.minIcon);
  }

  public void applyStyle(Attributes attrs)
  {
    super.applyStyle(attrs);
    if (this.maxValue != -1) {
      if (attrs.getFont() != null) {
        this.labelFont = attrs.getFont();
      }
      this.labelColor = attrs.getColor();
    }
    // With pad 1 and no fill yet, a two-stop gradient built from the min and max icons and decors
    // becomes the fill. layout then measures fillWidth from those decors.
    if ((this.pad == 1) && (this.fill == null))
    {
      this.usesFillWidth = true;
      MappedInt[] icons = new MappedInt[2];
      icons[0] = this.minIcon;
      icons[1] = this.maxIcon;
      ColorStop[] decors = new ColorStop[2];
      decors[0] = this.startDecor;
      decors[1] = this.endDecor;
      this.fill = new GradientFill(icons, decors);
    }
  }

  public void applyStyleWithFlag(Attributes attrs, boolean flag)
  {
    super.applyStyleWithFlag(attrs, flag);
  }

  protected boolean keyPressed(int keyCode, int gameAction)
  {
    if (!this.active)
      return false;
    if (gameAction == Canvas.RIGHT)
    {
      // Left and right move the value by one within 0..maxValue. Both keys are consumed even at
      // the limits, while other keys pass through.
      if (this.value < this.maxValue)
      {
        setValue(++this.value);
        notifyStateChanged();
      }
      return true;
    }if (gameAction == Canvas.LEFT)
    {
      if (this.value > 0)
      {
        setValue(--this.value);
        notifyStateChanged();
      }
      return true;
    }
    return false;
  }

  protected boolean pointerPressed(int x, int y)
  {
    if ((this.imageMode) || (!this.active) || (!isInContentArea(x, y)))
      return super.pointerPressed(x, y);
    if ((this.innerHandler != null) && (this.innerHandler.handlePointerPressed(x, y)))
      return true;
    int width = this.contentWidth;
    if ((this.showLabel) && (this.labelAlign == 0))
    {
      x -= this.labelWidth;
      width -= this.labelWidth;
    }
    // Half a step's width is added so that taps round to the nearest value. With contentX 0, width
    // 100 and maxValue 10, x 47 gives (47 + 5) * 10 / 100 = 5, and x 44 gives 4.
    int newValue = (x - (contentX - width / (this.maxValue * 2))) * this.maxValue / width;
    if (newValue != this.value)
    {
      setValue(newValue);
      notifyStateChanged();
    }

    return true;
  }

  protected boolean pointerDragged(int x, int y, ClipRegion repaintRegion)
  {
    if ((this.imageMode) || (!this.active) || (!isInContentArea(x, y)))
      return super.pointerDragged(x, y, repaintRegion);
    if ((this.innerHandler != null) && (this.innerHandler.handlePointerDragged(x, y, repaintRegion)))
      return true;
    int width = this.contentWidth;
    if ((this.showLabel) && (this.labelAlign == 0))
    {
      x -= this.labelWidth;
      width -= this.labelWidth;
    }
    int newValue = (x - (contentX - width / (this.maxValue * 2))) * this.maxValue / width;
    if (newValue != this.value)
    {
      setValue(newValue);
      notifyStateChanged();
      addRepaintArea(repaintRegion);
    }

    return true;
  }

  public boolean animate()
  {
    boolean animated = super.animate();
    if (this.innerHandler != null)
      return animated;
    // Only a running animation (state 2, initialized) advances. Without an image, the offset wraps
    // to 0 after fillWidth; with one, it restarts at minus the image width so the image slides
    // back in from the left.
    if ((this.imageMode) && (this.value == 2) && (isInitialized()))
    {
      this.animOffset += 1;
      if (this.image == null)
      {
        if (this.animOffset > this.fillWidth)
          this.animOffset = 0;
      }
      else if (this.animOffset > this.maxValue)
        this.animOffset = (-this.image.getWidth());
      return true;
    }
    return animated;
  }

  protected void onHide()
  {
    super.onHide();
    // onHide and onShow keep the RefreshThread registration of a running animation in step with
    // visibility.
    if ((this.imageMode) && (this.value == 2))
    {
      RefreshThread.removeTicker(this);
    }
    this.visible = false;
  }

  protected void onShow()
  {
    super.onShow();
    if ((this.imageMode) && (this.value == 2))
    {
      RefreshThread.addTicker(this);
    }
    this.visible = true;
  }

  public void setValue(int newValue)
  {
    if (this.imageMode)
    {
      // Leaving state 2 removes the ticker, and entering it adds the ticker only when visible;
      // otherwise onShow adds it. States 0 and 1 reset the offset, 3 advances it by one, and any
      // other code throws IllegalArgumentException.
      if ((this.value == 2) && (newValue != 2))
        RefreshThread.removeTicker(this);
      if (newValue == 0)
        this.animOffset = 0;
      else if (newValue == 2)
      {
        if ((this.visible) && (this.value != 2))
        {
          RefreshThread.addTicker(this);
        }
      }
      else if (newValue == 1)
        this.animOffset = 0;
      else if (newValue == 3)
      {
        this.animOffset += 1;
        if (this.animOffset > this.maxValue)
          this.animOffset = 0;
      }
      else {
        throw new IllegalArgumentException();
      }
    }
   else if (newValue < 0)
      newValue = 0;
    else if (newValue > this.maxValue)
      newValue = this.maxValue;
  
    // Outside imageMode the value has already been clamped, so 25 with maxValue 20 becomes 20.
    // valueText mirrors the value for the label.
    this.value = newValue;
    this.valueText = Integer.toString(newValue);
    if (this.visible)
      repaint();
  }
}
