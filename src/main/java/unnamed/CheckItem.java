/*
 * Draws an ImageItem with a square or round state icon to the left of its content. The first
 * layout builds the icons and widens the item by an icon column. It also works out vertical shifts
 * so the shorter of icon and text is aligned inside the taller. paint then draws the icon at the
 * original x and the base content moved right and down by those amounts. The four icon images are
 * static, so every instance reuses whichever image was drawn first, in the colour its creator had
 * at that moment.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CheckItem extends ImageItem
{
	/**
	 * Read by layout and setSelected to choose onIcon or offIcon as currentIcon; assigning the
	 * field directly changes nothing on screen until the next layout.
	 */
	public boolean selected;
    public boolean hasIcon;
    private int iconType;
    private int iconColor;
    private boolean squareStyle;
    private boolean onIconHidden;
    private boolean offIconHidden;
    private int textShiftY;// оффсет текста
    private int iconShiftY;// двигаем иконку
    private int iconWidth;// ширина иконки
    private Image onIcon;
    private Image offIcon;
    private Image currentIcon;
    private static Image dotIcon = null;
    private static Image circleIcon = null;
    private static Image squareCrossIcon = null;
    private static Image squareIcon = null;

	public CheckItem(String label, Image image, int iconType, Attributes placement) 
    {
        super(label, image, placement);
        this.iconType = iconType;
        // Only iconType 1 (round icons) and 2 (square icons) get an icon; any other value lays out
        // and paints as a plain ImageItem.
        this.hasIcon = (this.iconType == 1) || (this.iconType == 2);
        this.squareStyle = (this.iconType == 2);
        this.appearanceMode = 3;
    }
	
	protected void layout(int x, int y, int h)
    {
        if (!this.hasIcon)
        {
            layoutBase(x, y, h);
            return;
        } 
        
        if ((this.onIcon == null) && (!this.onIconHidden)) 
        {
        	onIcon = createMarkIcon();

        	
        }
        
        if ((this.offIcon == null) && (!this.offIconHidden)) 
        {
            offIcon = createBlankIcon();
        }

        // The icon column is the wider of the two icons plus padding, e.g. two 12-pixel square
        // icons with padding 2 give iconWidth 14.
        int w = (onIcon == null) ? 0 : onIcon.getWidth();
        
        if (!this.offIconHidden && offIcon.getWidth() > w) 
        {
            w = this.offIcon.getWidth();

        }

        w += this.padding;
        this.iconWidth = w;

        int maxH = (this.onIcon == null) ? 0 : this.onIcon.getHeight();

        if (!this.offIconHidden && offIcon.getHeight() > maxH)
        {
            maxH = this.offIcon.getHeight();
        }

        // Both widths handed to the base layout are cut by the icon column so the content fits
        // beside the icon, then the column is added back to contentWidth.
        layoutBase(x - w, y - w, h);
        this.contentWidth += w;

        // layout bits 0x30: vertically centred, 0x20: bottom-aligned
        if (this.contentHeight < maxH)
        {
            this.iconShiftY = 0;

            // E.g. maxH 12 and content height 8: centred gives textShiftY 2 and bottom-aligned
            // gives 4; when the content is the taller one, the icon moves instead.
            if ((this.layoutFlags & 0x30) == 0x30) 
            {
                this.textShiftY = (maxH - this.contentHeight) / 2;

            } 
            else
                if ((this.layoutFlags & 0x20) == 0x20) 
                {
                    this.textShiftY = (maxH - this.contentHeight);
                } 
                else
                {
                    this.textShiftY = 0;
                }

            this.contentHeight = maxH;

        }
        else 
        {
            if ((this.layoutFlags & 0x30) == 0x30) 
            {
                this.iconShiftY = ((this.contentHeight - maxH) / 2);
            }
            else
                if ((this.layoutFlags & 0x20) == 0x20) 
                {
                    this.iconShiftY = (this.contentHeight - maxH);
                }
                else
                {
                    this.iconShiftY = 0;
                }

            this.textShiftY = 0;
        }

        // Set here as well as in setSelected because the icons may not exist before this first
        // layout.
        if (this.selected) 
        {
            this.currentIcon = this.onIcon;
        }
        else 
        {
            this.currentIcon = this.offIcon;
        }

    }

    protected void layoutBase(int x, int y, int h)
    {
        super.layout(x, y, h);
    }

    private Image createMarkIcon()
    {
        // Square mark: two nested outlines plus both diagonals on a 12x12 image, built once and
        // then returned to every square-style item.
        if (this.squareStyle)
        {
            if (this.squareCrossIcon == null)
            {
                this.squareCrossIcon = Image.createImage(12, 12);

                Graphics gc = this.squareCrossIcon.getGraphics();

                gc.setColor(this.iconColor);
                gc.drawRect(0, 0, 11, 11);
                gc.drawRect(1, 1, 9, 9);

                gc.drawLine(0, 0, 11, 11);
                gc.drawLine(11, 0, 0, 11);
            }

            return this.squareCrossIcon;
        }

        // Round mark: an 11x11 square in iconColor, a white disc inset by one pixel, then a
        // 5-pixel dot in iconColor centred in it.
        if (this.dotIcon == null) 
        {
            this.dotIcon = Image.createImage(11, 11);

            Graphics gc = this.dotIcon.getGraphics();

            gc.setColor(this.iconColor);
            gc.fillRect(0, 0, 12, 12);

            gc.setColor(0xffffff);
            gc.fillArc(1, 1, 9, 9, 0, 360);

            gc.setColor(this.iconColor);
            gc.fillArc(3, 3, 5, 5, 0, 360);
        }

        return this.dotIcon;
    }

    private Image createBlankIcon()
    {
        // The same outlines and disc as the marks, without the cross or the dot.
        if (this.squareStyle)
        {
            if (this.squareIcon == null)
            {
                this.squareIcon = Image.createImage(12, 12);

                Graphics gc = this.squareIcon.getGraphics();
                gc.setColor(this.iconColor);

                gc.drawRect(0, 0, 11, 11);
                gc.drawRect(1, 1, 9, 9);
            }
            return this.squareIcon;
        }

        if (this.circleIcon == null)
        {
            this.circleIcon = Image.createImage(11, 11);

            Graphics gc = this.circleIcon.getGraphics();

            gc.setColor(this.iconColor);
            gc.fillRect(0, 0, 12, 12);

            gc.setColor(0xffffff);
            gc.fillArc(1, 1, 9, 9, 0, 360);

        }

        return this.circleIcon;
    }

    public void paint(int x, int y, int leftBound, int rightBound, Graphics gc)
    {
        if (this.hasIcon) 
        {
            // The icon keeps the item's x; content moves right by iconWidth, and leftBound moves
            // too so wrapped lines also clear the icon column.
            int sx = x;
            int sy = y + this.iconShiftY;

            x += this.iconWidth;
            leftBound += this.iconWidth;

            // Nothing is drawn for the icon until layout has set currentIcon.
            if (this.currentIcon != null)
            {
                gc.drawImage(this.currentIcon, sx, sy, Graphics.TOP | Graphics.LEFT);
            }

            y += this.textShiftY;
        }
        paintBase(x, y, leftBound, rightBound, gc);
    }

    protected void paintBase(int x, int y, int left, int right, Graphics gc)
    {
        super.paint(x, y, left, right, gc);
    }

    public void applyStyle(Attributes s)
    {
        super.applyStyle(s);
        if (this.hasIcon)
        {
            Attributes layoutStyle = null;

            if (this.parent != null)
                layoutStyle = this.parent.style;

            this.iconColor = s.getColor();

            // Mapped attribute 8 overrides the plain style colour; when this style lacks it, the
            // parent's style is tried.
            MappedInt imap = s.getMapped(8);

            if ((imap == null) && (layoutStyle != null))
            {
                imap = layoutStyle.getMapped(8);
            }

            if (imap != null)
            {
                this.iconColor = imap.resolve();
            }
        }
    }

    public void applyStyleWithFlag(Attributes s, boolean inherit)
    {
        super.applyStyleWithFlag(s, inherit);

        if (this.hasIcon)
        {
            MappedInt imap = s.getMapped(8);
            if (imap != null)
            {
                this.iconColor = imap.resolve();

            }
        }
    }

    public void setSelected(boolean selected)
    {
        // An unchanged value returns early; a change only swaps currentIcon and does not redo
        // layout.
        if (selected == this.selected) return;

        this.selected = selected;

        if (selected)
        {
            this.currentIcon = this.onIcon;
        }
        else
        {
            this.currentIcon = this.offIcon;
        }   
    }

}
