package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text item with two layouts. When wrapped is set, the text stays on one line and scrolls sideways
 * if it is wider than the view. Otherwise TextWrapper breaks it into lines.
 */
public class TextItem extends Item
{
	protected String text;
	protected final RankedList lines;
	protected int textColor;
	protected Font font;
	protected boolean wrapped;
	protected boolean scrolling;
	protected int scrollOffset;
	protected int textWidth;
	protected boolean scrollReverse;
	protected boolean scrollEnabled;
	protected int viewWidth;
	protected int alignment;
	protected boolean dirty;
	private int lastWidth;
	private int cachedX;
	private int cachedY;
	protected int maxWidth = Integer.MAX_VALUE; // default to unlimited width
	protected String ellipsis = "...";
	protected int truncateOffset = 0;

	public TextItem(String paramString1, String paramString2)
	{
		this(paramString1, paramString2, 0);
	}

	public TextItem(String paramString1, String paramString2, Attributes paramAttributes)
	{
		this(paramString1, paramString2, 0, paramAttributes);
	}

	public TextItem(String paramString1, String paramString2, int paramInt)
	{
		this(paramString1, paramString2, paramInt, null);
	}

	public TextItem(String paramString1, String paramString2, int paramInt, Attributes paramAttributes)
	{
		super(paramString1, 0, paramInt, paramAttributes);
		this.scrollEnabled = true;
		this.text = paramString2;
		this.lines = new RankedList();
	}

	public void update(long paramLong, ClipRegion paramClipRegion)
	{
		super.update(paramLong, paramClipRegion);

		if ((this.scrollEnabled) && (this.wrapped) && (this.scrolling))
		{
			// Marquee moves 1 pixel per update, whatever time has passed. With textWidth 150 and
			// viewWidth 100, the offset runs from 0 down to -51 (since -51+150 < 100), then back
			// up to 0.
			int i = 1;

			if (this.scrollReverse)
			{
				this.scrollOffset += i;
				if (this.scrollOffset >= 0)
				{
					this.scrollReverse = false;
				}

			}
			else
			{
				this.scrollOffset -= i;

				if (this.scrollOffset + this.textWidth < this.viewWidth)

				{
					this.scrollReverse = true;
				}
			}

			// Repaints on every update while scrolling is active.
			paint(paramClipRegion, 0, 0, this.contentWidth, this.contentHeight);
		}
	}

	protected void resetScroll(Attributes paramAttributes)
	{
		super.resetScroll(paramAttributes);

		if (this.scrolling)
			this.scrollOffset = 0;
	}

	public String getText()
	{
		return this.text;
	}

	public void setText(String paramString)
	{
		setTextWithStyle(paramString, null);
	}

	public void setTextWithStyle(String paramString, Attributes paramAttributes)
	{
		if (paramAttributes != null)
		{
			applyStyle(paramAttributes);
		}

		// This is a reference comparison, so an equal but distinct string still marks the item
		// dirty and invalidates it. setValue runs in every case.
		if (paramString != this.text)
		{
			this.text = paramString;

			if (paramString == null)
			{
				// Lines are cleared at once so paintLines draws nothing until the next layout.
				this.lines.clear();

			}

			this.dirty = true;
			invalidate();
		}

		setValue(paramString);
	}

	public Font getFont()
	{
		if (this.font == null)
		{
			if (this.style != null)
				this.font = this.style.getFont();
			if (this.font == null)
				this.font = Font.getDefaultFont();
		}
		return this.font;
	}

	public void paint(int paramInt1, int paramInt2, int paramInt3, int paramInt4, Graphics paramGraphics)
	{
		RankedList localRankedList = this.lines;
		if (localRankedList.size() == 0)
		{
			return;
		}
		int i = 0;
		int j = 0;
		int k = 0;
		int l = 0;
		if ((this.wrapped) && (this.scrolling))
		{
			// The previous clip is saved before clipRect narrows it, because clipRect only
			// intersects; it is restored at the end.
			i = paramGraphics.getClipX();
			j = paramGraphics.getClipY();
			k = paramGraphics.getClipWidth();
			l = paramGraphics.getClipHeight();

			paramGraphics.clipRect(paramInt1, paramInt2, this.viewWidth, this.contentHeight);
		}

		// Text is drawn with a BOTTOM anchor, so the first row's y is moved down by one font
		// height.
		paramInt2 += getFontHeight();
		paramGraphics.setFont(this.font);
		paramGraphics.setColor(this.textColor);

		int i1 = getRowHeight();
		int i2 = 0;
		int i3 = this.alignment;
		boolean bool1 = (i3 & 0x3) == 3;
		boolean bool2 = (i3 & 0x3) == 2;
		boolean bool3 = (i3 & 0x800) == 2048;

		if (bool1)
		{
			// Centre point of the bounds, e.g. bounds 10 and 110 give 60.
			i2 = paramInt3 + (paramInt4 - paramInt3) / 2;
		}

		int i4 = paramInt1;
		int i5 = paramInt2;

		int i6 = Graphics.LEFT;

		if (this.scrolling)
		{
			// A scrolling line ignores centre or right alignment and starts at x plus
			// scrollOffset, which stays at 0 or below.
			bool1 = bool2 = false;

			i4 += this.scrollOffset;
		}

		i6 |= Graphics.BOTTOM;
		int i11 = 0;
		int i12 = localRankedList.size();

		// With more than two lines, rows outside the clip are skipped. For start y 20, row height
		// 15, clip y 50 height 40 and 10 rows: the end row count drops by (170-90)/15=5 to 5. The
		// start row becomes (50-20)/15=2, at y 50. Then one extra row is added for a partly
		// visible one.
		if (i12 > 2)
		{
			int i13 = paramGraphics.getClipY();
			int i14 = paramGraphics.getClipHeight();
			if (i5 + i12 * i1 > i13 + i14)
			{
				i12 -= (i5 + i12 * i1 - (i13 + i14)) / i1;
			}
			if (i5 < i13)
			{
				i11 = (i13 - i5) / i1;
				i5 += i11 * i1;

				if (i11 > 0)
				{
					// When leading rows are skipped, the first drawn row gets the x used for later
					// rows, not the first-row x.
					i4 = paramInt3;
					if ((this.hasPrefix) && (this.prefix != null))
					{
						i4 -= this.prefix.width;
					}
				}
			}

			i12++;
			if (i12 > localRankedList.size())
				i12 = localRankedList.size();
		}

		Object[] arrayOfString = localRankedList.getStrings();
		for (int i7 = i11; i7 < i12; i7++)
		{

			String str = (String) arrayOfString[i7];
			if ((bool1) || (bool2))
			{
				// Each entry's count is the line's pixel width, used to centre it or right-align
				// it against paramInt4.
				int i8 = localRankedList.getCount(i7);
				if (bool1)
				{
					i4 = i2 - i8 / 2;
				}
				else
					i4 = paramInt4 - i8;
			}
			drawText(str, i4, i5, i6, paramGraphics);
			i5 += i1;

			// Only the first row starts at paramInt1. Later rows move to paramInt3 if that lies
			// further left, then shift left by the prefix width.
			if (i7 == 0)
			{
				if (paramInt1 > paramInt3)
					i4 = paramInt3;

				if ((this.hasPrefix) && (this.prefix != null))
				{
					i4 -= this.prefix.width;
				}
			}
		}

		if ((this.wrapped) && (this.scrolling))
			paramGraphics.setClip(i, j, k, l);
	}

	public void drawText(String paramString, int paramInt1, int paramInt2, int paramInt3, Graphics paramGraphics)
	{
		paramGraphics.drawString(paramString, paramInt1, paramInt2, paramInt3);
	}

	public int getRowHeight()
	{
		return getFontHeight() + this.lineSpacing;
	}

	public int stringWidth2(String paramString)
	{
		return getFont().stringWidth(paramString);
	}

	public int charWidth(char paramChar)
	{
		// Uses the font field directly, so it needs getFont() or layoutText to have set a font
		// first.
		return this.font.charWidth(paramChar);
	}

	public int getFontHeight()
	{
		return getFont().getHeight();
	}

	protected void layout(int paramInt1, int paramInt2, int paramInt3)
	{
		String str = this.text;
		if ((str != null) && (this.font == null))
		{
			this.font = Font.getDefaultFont();
		}

		if (str == null)
		{
			this.contentWidth = 0;
			this.contentHeight = 0;
			this.lines.clear();
			return;
		}

		// Layout is recomputed only when dirty or when the width differs from the last layout.
		// Otherwise the cached size is restored.
		if ((this.dirty) || (paramInt2 != this.lastWidth))
		{

			this.dirty = false;
			this.lastWidth = paramInt2;
			this.lines.clear();

			if (this.wrapped)
			{

				this.viewWidth = paramInt2;

				// This value is the string's pixel width, stored as the single line's count.
				int rowHeight = stringWidth2(str);

				lines.addEntry(str, rowHeight);

				if (rowHeight > paramInt2)
				{
					this.scrolling = true;
					this.textWidth = rowHeight;
					this.scrollReverse = false;
					// The reported width is capped at the available width while the text scrolls.
					this.contentWidth = paramInt2;
				}
				else
				{
					this.scrolling = false;
					this.contentWidth = rowHeight;
				}

				this.contentHeight = getFontHeight();
			}
			else
			{
				wrapText(str, paramInt1, paramInt2);

				RankedList localRankedList = this.lines;

				this.contentHeight = computeHeight(localRankedList, getRowHeight());
				this.contentWidth = localRankedList.getMaxCount();
			}
			this.cachedX = this.contentWidth;
			this.cachedY = this.contentHeight;
		}
		else
		{
			this.contentWidth = this.cachedX;
			this.contentHeight = this.cachedY;
		}
	}

	protected void wrapText(String paramString, int paramInt1, int paramInt2)
	{
		TextWrapper.wrapText(paramString, this.font, paramInt1, paramInt2,
				this.maxWidth, this.ellipsis, this.truncateOffset, this.lines);
	}

	protected int computeHeight(RankedList paramRankedList, int paramInt)
	{
		// Row count times row height, minus the spacing after the last row: 3 rows, font 12,
		// spacing 2 gives 40.
		return paramRankedList.size() * paramInt - this.lineSpacing;
	}

	protected void onWidthChanged(int paramInt)
	{
		// Relayout happens only when the new width is below the current text width.
		if (paramInt < this.contentWidth)
			layout(paramInt, paramInt, this.availableWidth);

		super.onWidthChanged(paramInt);
	}

	public void applyStyle(Attributes paramAttributes)
	{
		Integer localInteger = paramAttributes.getInt(388);

		if (localInteger != null)
		{
			this.alignment = localInteger.intValue();
		}
		else
			this.alignment = paramAttributes.defaultAlignment;

		super.applyStyle(paramAttributes);
	}

	public void applyStyleWithFlag(Attributes paramAttributes, boolean paramBoolean)
	{
		super.applyStyleWithFlag(paramAttributes, paramBoolean);

		if (paramBoolean)
		{
			this.textColor = paramAttributes.getColor();

			Font localFont = this.font;
			this.font = paramAttributes.getFont();

			// Any change of font, including to or from null, forces a relayout.
			this.dirty = ((this.dirty)
					|| (((localFont == null) && (this.font != null)) || ((localFont != null) && (!localFont
							.equals(this.font)))));
		}

		MappedInt localMappedInt = paramAttributes.getMapped(-17);
		if (localMappedInt != null)
		{
			this.textColor = localMappedInt.resolve();

		}

		Boolean localBoolean1 = paramAttributes.getBoolean(150);
		if (localBoolean1 != null)
		{
			// wrapped always holds the opposite of this attribute, so it flips only when the two
			// are equal.
			if (localBoolean1.booleanValue() == this.wrapped)
			{
				this.wrapped = (!localBoolean1.booleanValue());
				this.dirty = true;
			}
		}
		else if ((paramBoolean) && (this.wrapped))
		{
			this.wrapped = false;
			this.dirty = true;
		}

		Boolean localBoolean = paramAttributes.getBoolean(253);
		if (localBoolean != null)
			this.scrollEnabled = localBoolean.booleanValue();

		Integer localInteger1 = paramAttributes.getInt(369);

		if ((localInteger1 != null) && (localInteger1.intValue() != this.maxWidth))
		{
			this.maxWidth = localInteger1.intValue();
			// A non-positive maximum is treated as unlimited.
			if (this.maxWidth <= 0)
				this.maxWidth = Integer.MAX_VALUE; // unlimited
			this.dirty = true;
		}
	}

}
