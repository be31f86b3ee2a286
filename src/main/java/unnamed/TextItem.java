/*
 * Turns a string into measured lines and draws them with the item's font, colour and alignment.
 * layout rebuilds the lines only when dirty is set or the available width changes, and otherwise
 * restores its cached size, so every change that affects line breaks must set dirty. paint draws
 * only the rows inside the clip. update moves an overflowing single line one pixel per call. The
 * style methods read alignment, colour, font, wrap, scroll and line-limit attributes and mark the
 * layout dirty when these change.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text item with two layouts. When singleLine is set, the text stays on one line and scrolls sideways
 * if it is wider than the view. Otherwise TextWrapper breaks it into lines.
 */
public class TextItem extends Item
{
	protected String text;
	/**
	 * Filled by layout and read by paint; an empty list makes paint return without drawing.
	 */
	protected final RankedList lines;
	protected int textColor;
	protected Font font;
	protected boolean singleLine;
	protected boolean scrolling;
	protected int scrollOffset;
	protected int textWidth;
	protected boolean scrollReverse;
	protected boolean scrollEnabled;
	protected int viewWidth;
	protected int alignment;
	/**
	 * Forces the next layout to rebuild lines even when the width is unchanged.
	 */
	protected boolean dirty;
	private int lastWidth;
	private int cachedWidth;
	private int cachedHeight;
	protected int maxLines = Integer.MAX_VALUE; // default to unlimited lines
	protected String ellipsis = "...";
	protected int truncateMode = 0;

	public TextItem(String label, String text)
	{
		this(label, text, 0);
	}

	public TextItem(String label, String text, Attributes style)
	{
		this(label, text, 0, style);
	}

	public TextItem(String label, String text, int appearanceMode)
	{
		this(label, text, appearanceMode, null);
	}

	public TextItem(String label, String text, int appearanceMode, Attributes style)
	{
		super(label, 0, appearanceMode, style);
		this.scrollEnabled = true;
		this.text = text;
		this.lines = new RankedList();
	}

	public void update(long time, ClipRegion region)
	{
		super.update(time, region);

		if ((this.scrollEnabled) && (this.singleLine) && (this.scrolling))
		{
			int step = 1;

			// E.g. viewWidth 100 and textWidth 130: the offset falls one per call to -31, where
			// -31 + 130 < 100 turns it round, then climbs back to 0 and turns again.
			if (this.scrollReverse)
			{
				this.scrollOffset += step;
				if (this.scrollOffset >= 0)
				{
					this.scrollReverse = false;
				}

			}
			else
			{
				this.scrollOffset -= step;

				if (this.scrollOffset + this.textWidth < this.viewWidth)

				{
					this.scrollReverse = true;
				}
			}

			paint(region, 0, 0, this.contentWidth, this.contentHeight);
		}
	}

	protected void restoreState(Attributes previous)
	{
		super.restoreState(previous);

		// Restarting at offset 0 puts the text back at its left edge.
		if (this.scrolling)
			this.scrollOffset = 0;
	}

	public String getText()
	{
		return this.text;
	}

	public void setText(String text)
	{
		setTextWithStyle(text, null);
	}

	public void setTextWithStyle(String text, Attributes style)
	{
		if (style != null)
		{
			applyStyle(style);
		}

		// Reference comparison: passing the same String object skips re-layout, while an equal but
		// distinct string still marks dirty.
		if (text != this.text)
		{
			this.text = text;

			if (text == null)
			{
				this.lines.clear();

			}

			this.dirty = true;
			invalidate();
		}

		setValue(text);
	}

	public Font getFont()
	{
		// Resolved once and cached: the style's font first, the platform default if that is null.
		if (this.font == null)
		{
			if (this.style != null)
				this.font = this.style.getFont();
			if (this.font == null)
				this.font = Font.getDefaultFont();
		}
		return this.font;
	}

	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g)
	{
		if (this.lines.size() == 0)
		{
			return;
		}
		int savedClipX = 0;
		int savedClipY = 0;
		int savedClipWidth = 0;
		int savedClipHeight = 0;
		// Scrolling text is clipped to the view width; the previous clip is saved here and
		// restored after drawing.
		if ((this.singleLine) && (this.scrolling))
		{
			savedClipX = g.getClipX();
			savedClipY = g.getClipY();
			savedClipWidth = g.getClipWidth();
			savedClipHeight = g.getClipHeight();

			g.clipRect(x, y, this.viewWidth, this.contentHeight);
		}

		// Rows are anchored at their bottom edge, so the first one is drawn one font height below
		// the item's top.
		y += getFontHeight();
		g.setFont(this.font);
		g.setColor(this.textColor);

		int rowHeight = getRowHeight();
		int centerX = 0;
		// Low two bits of alignment: 3 centres each line between the borders, 2 right-aligns it,
		// anything else leaves it at lineX.
		boolean alignCenter = (this.alignment & 0x3) == 3;
		boolean alignRight = (this.alignment & 0x3) == 2;

		if (alignCenter)
		{
			centerX = leftBorder + (rightBorder - leftBorder) / 2;
		}

		int lineX = x;
		int lineY = y;

		int anchor = Graphics.LEFT;

		if (this.scrolling)
		{
			// A scrolling line ignores alignment and is shifted by scrollOffset instead.
			alignCenter = alignRight = false;

			lineX += this.scrollOffset;
		}

		anchor |= Graphics.BOTTOM;
		int firstRow = 0;
		int endRow = this.lines.size();

		// With three or more lines, rows outside the clip are skipped. E.g. lineY 0, rowHeight 10,
		// 10 rows, clip 25 to 35: endRow = 10 - 65/10 = 4, firstRow = 25/10 = 2, then one extra
		// row covers the part integer division dropped, drawing rows 2 to 4.
		if (endRow > 2)
		{
			int clipY = g.getClipY();
			int clipHeight = g.getClipHeight();
			if (lineY + endRow * rowHeight > clipY + clipHeight)
			{
				endRow -= (lineY + endRow * rowHeight - (clipY + clipHeight)) / rowHeight;
			}
			if (lineY < clipY)
			{
				firstRow = (clipY - lineY) / rowHeight;
				lineY += firstRow * rowHeight;

				if (firstRow > 0)
				{
					// The skipped rows included the first, so drawing starts at the later rows' x:
					// leftBorder less the prefix width.
					lineX = leftBorder;
					if ((this.hasPrefix) && (this.prefix != null))
					{
						lineX -= this.prefix.width;
					}
				}
			}

			endRow++;
			if (endRow > this.lines.size())
				endRow = this.lines.size();
		}

		Object[] lineTexts = this.lines.getStrings();
		for (int row = firstRow; row < endRow; row++)
		{

			String line = (String) lineTexts[row];
			if ((alignCenter) || (alignRight))
			{
				// Each entry's count is the line's pixel width, used to centre it or right-align
				// it against rightBorder.
				int lineWidth = this.lines.getCount(row);
				if (alignCenter)
				{
					lineX = centerX - lineWidth / 2;
				}
				else
					lineX = rightBorder - lineWidth;
			}
			drawText(line, lineX, lineY, anchor, g);
			lineY += rowHeight;

			// Only the first row starts at x. Later rows move to leftBorder if that lies
			// further left, then shift left by the prefix width.
			if (row == 0)
			{
				if (x > leftBorder)
					lineX = leftBorder;

				if ((this.hasPrefix) && (this.prefix != null))
				{
					lineX -= this.prefix.width;
				}
			}
		}

		if ((this.singleLine) && (this.scrolling))
			g.setClip(savedClipX, savedClipY, savedClipWidth, savedClipHeight);
	}

	public void drawText(String text, int x, int y, int anchor, Graphics g)
	{
		g.drawString(text, x, y, anchor);
	}

	public int getRowHeight()
	{
		return getFontHeight() + this.lineSpacing;
	}

	public int stringWidth(String text)
	{
		return getFont().stringWidth(text);
	}

	/**
	 * Uses the cached font directly, so getFont or layout must have set it first.
	 */
	public int charWidth(char ch)
	{
		return this.font.charWidth(ch);
	}

	public int getFontHeight()
	{
		return getFont().getHeight();
	}

	protected void layout(int firstLineWidth, int availWidth, int availHeight)
	{
		String text = this.text;
		if ((text != null) && (this.font == null))
		{
			this.font = Font.getDefaultFont();
		}

		if (text == null)
		{
			this.contentWidth = 0;
			this.contentHeight = 0;
			this.lines.clear();
			return;
		}

		// The cache depends only on availWidth and dirty; a new firstLineWidth alone reuses the
		// old lines.
		if ((this.dirty) || (availWidth != this.lastWidth))
		{

			this.dirty = false;
			this.lastWidth = availWidth;
			this.lines.clear();

			if (this.singleLine)
			{

				this.viewWidth = availWidth;

				int textWidth = stringWidth(text);

				lines.addEntry(text, textWidth);

				// Text wider than the view clamps contentWidth to the view, and scrolling starts
				// moving left.
				if (textWidth > availWidth)
				{
					this.scrolling = true;
					this.textWidth = textWidth;
					this.scrollReverse = false;
					this.contentWidth = availWidth;
				}
				else
				{
					this.scrolling = false;
					this.contentWidth = textWidth;
				}

				this.contentHeight = getFontHeight();
			}
			else
			{
				wrapText(text, firstLineWidth, availWidth);

				// E.g. 3 lines, font height 12, lineSpacing 2: rowHeight 14 and height 3*14-2 =
				// 40, with no spacing after the last row.
				this.contentHeight = computeHeight(this.lines, getRowHeight());
				this.contentWidth = this.lines.getMaxCount();
			}
			this.cachedWidth = this.contentWidth;
			this.cachedHeight = this.contentHeight;
		}
		else
		{
			this.contentWidth = this.cachedWidth;
			this.contentHeight = this.cachedHeight;
		}
	}

	protected void wrapText(String text, int firstLineWidth, int availWidth)
	{
		TextWrapper.wrapText(text, this.font, firstLineWidth, availWidth,
				this.maxLines, this.ellipsis, this.truncateMode, this.lines);
	}

	protected int computeHeight(RankedList lines, int rowHeight)
	{
		return lines.size() * rowHeight - this.lineSpacing;
	}

	protected void onWidthChanged(int width)
	{
		// Lays out again only when the new width is narrower than the content; a wider width keeps
		// the current lines.
		if (width < this.contentWidth)
			layout(width, width, this.availableWidth);

		super.onWidthChanged(width);
	}

	public void applyStyle(Attributes style)
	{
		Integer alignment = style.getInt(388);

		if (alignment != null)
		{
			this.alignment = alignment.intValue();
		}
		else
			this.alignment = style.defaultAlignment;

		super.applyStyle(style);
	}

	public void applyStyleWithFlag(Attributes style, boolean reset)
	{
		super.applyStyleWithFlag(style, reset);

		if (reset)
		{
			this.textColor = style.getColor();

			Font oldFont = this.font;
			this.font = style.getFont();

			// Any change of font, including to null, marks dirty; only an equal font, or null
			// staying null, leaves dirty as it was.
			this.dirty = ((this.dirty)
					|| (((oldFont == null) && (this.font != null)) || ((oldFont != null) && (!oldFont
							.equals(this.font)))));
		}

		MappedInt color = style.getMapped(-17);
		if (color != null)
		{
			this.textColor = color.resolve();

		}

		Boolean wrap = style.getBoolean(150);
		if (wrap != null)
		{
			// singleLine always holds the opposite of this attribute, so it flips only when the two
			// are equal.
			if (wrap.booleanValue() == this.singleLine)
			{
				this.singleLine = (!wrap.booleanValue());
				this.dirty = true;
			}
		}
		else if ((reset) && (this.singleLine))
		{
			// A reset style without the wrap attribute returns the item to wrapped lines.
			this.singleLine = false;
			this.dirty = true;
		}

		Boolean scroll = style.getBoolean(253);
		if (scroll != null)
			this.scrollEnabled = scroll.booleanValue();

		Integer maxLines = style.getInt(369);

		// A value of 0 or less means unlimited; resending the current limit does not mark dirty.
		if ((maxLines != null) && (maxLines.intValue() != this.maxLines))
		{
			this.maxLines = maxLines.intValue();
			if (this.maxLines <= 0)
				this.maxLines = Integer.MAX_VALUE; // unlimited
			this.dirty = true;
		}
	}

}
