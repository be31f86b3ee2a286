/*
 * Paints a vertical gradient as one horizontal line per pixel row. Rows before the start stop keep
 * startColor, rows between the stops step through colours from ColorUtil.interpolateColors, and
 * rows after the end stop keep the last colour set. The colours and stop positions are cached and
 * recomputed only when the painted height changes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws a colour gradient between two colours.
 */
public class GradientLine extends Drawable {
	private int startColor;
	private int endColor;
	private int strokeStyle;
	private ColorStop startStop;
	private ColorStop endStop;

	// Cached colour selection:
	private int[] colorCache;
	private int cachedLength;
	private int cachedStart;
	private int cachedEnd;

	public GradientLine(int startColor, int endColor, int strokeStyle,
			int startAt, int endAt, boolean percent) {
		this(startColor, endColor, strokeStyle, new ColorStop(
				startAt, percent), new ColorStop(endAt, percent));
	}

	public GradientLine(int startColor, int endColor, int strokeStyle,
			ColorStop startAt, ColorStop endAt) {
		this.startColor = startColor;
		this.endColor = endColor;
		this.strokeStyle = strokeStyle;

		// Both stops are kept only when both are given and they differ on a 100 scale; otherwise
		// the gradient spans the whole height. An end before the start is replaced by 100 percent.
		if (startAt != null && endAt != null
				&& startAt.toPixels(100) != endAt.toPixels(100)) {
			this.startStop = startAt;

			if (endAt.toPixels(100) < startAt.toPixels(100)) {
				endAt = new ColorStop(100, true);
			}

			endStop = endAt;
		}
	}

	/**
	 * Drawing the gradient.
	 */
	public void paintArea(int x, int y, int width, int height,
			Graphics g) {
		if (height <= 0) {
			return;
		}

		g.setStrokeStyle(strokeStyle);

		// When there are no stops, cachedStart stays 0.
		int start = cachedStart;
		int end = cachedEnd;

		if (colorCache == null || cachedLength != height) {
			int length = height;

			// Calculate the start and the end line positions in pixels.
			if (startStop != null) {
				start = cachedStart = startStop.toPixels(height);
				end = cachedEnd = endStop.toPixels(height);
				// For example, if the stops give 50 and 150 pixels for a height of 200, 100
				// colours are made and rows 50 to 149 use entries 0 to 99.
				length = end - start;
			} else {
				end = cachedEnd = height;
			}

			colorCache = ColorUtil.interpolateColors (
					startColor, endColor, length);
			cachedLength = height;
		}

		/** Draw the gradient. */
		width--;
		// The width was reduced by one because drawLine includes both end points, so each line
		// covers exactly width pixels.
		g.setColor(startColor);

		for (int i = 0; i < height; i++) {
			// The gradient starts only after the start
			// line.
			if (i >= start && i < end) {
				g.setColor(colorCache[i - start]);
			}

			g.drawLine(x, y, x + width, y);
			y++;
		}

		// Restores the solid stroke so that later drawing is not dotted.
		g.setStrokeStyle(0);
	}

	public GradientLine() {
	}
}
