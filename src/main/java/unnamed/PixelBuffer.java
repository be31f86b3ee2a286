/*
 * Fills a rectangle with one ARGB color by drawing a cached int buffer. In accelerated mode the
 * buffer holds width*height pixels and is drawn through ColorUtil.drawRgbClipped; otherwise it
 * holds a single row of width pixels. onShow drops the buffer so the next paintArea rebuilds it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class PixelBuffer extends Drawable {
	private transient int[] pixels;
	private transient int width;
	private int height;
	private boolean accelerated;
	private int fillColor;

	public PixelBuffer(int fillColor) {
		this.accelerated = PlatformFlags.isAccelerated();
		this.fillColor = fillColor;
	}

	public void paintArea(int x, int y, int width, int height, Graphics g) {
		if (accelerated && ((width != this.width) || (height != this.height))) {
			this.width = width;
			this.height = height;
			int[] tmp = new int[width * height];
			for (int index = tmp.length - 1; index >= 0; --index) {
				tmp[index] = fillColor;
			}
			pixels = tmp;
		}
		if (width != this.width) {
			this.width = width;
			int[] tmp = new int[this.width];
			for (int index = tmp.length - 1; index >= 0; --index) {
				tmp[index] = fillColor;
			}
			pixels = tmp;
		}

		if (accelerated) {
			ColorUtil.drawRgbClipped(pixels, x, y, width, height, true, g);
		} else {
			if (x < 0) {
				width += x;
				x = 0;
			}

			if (width <= 0)
				return;

			if (y < 0) {
				height += y;
				y = 0;
			}

			if (height <= 0)
				return;

			try {
				// A scanlength of 0 makes drawRGB reuse the one row for every line, so all height
				// rows come from width pixels.
				g.drawRGB(pixels, 0, 0, x, y, width, height, true);
			} catch (Exception e) {
				e.printStackTrace();
				// If drawRGB fails, switches to the full-buffer path for good and redraws through
				// it.
				accelerated = true;
				this.width = width;
				this.height = height;
				int[] tmp = new int[this.width * this.height];
				for (int index = tmp.length - 1; index >= 0; --index) {
					tmp[index] = fillColor;
				}
				pixels = tmp;
				ColorUtil.drawRgbClipped(pixels, x, y, width, height, true, g);
			}
		}
	}

	public void onShow() {
		pixels = null;
		width = 0;
	}

	public PixelBuffer() {
	}
}
