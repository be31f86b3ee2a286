package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ColorUtil {
  static int MAX_CHANNEL = 255;

  /**
   * The weights sum to 16. The 5x5 kernel below sums to 57; divide by these sums to keep
   * brightness.
   */
  public static byte[][] BLUR_KERNEL_3 = {
      { 1, 2, 1 }, { 2, 4, 2 }, { 1, 2, 1 } };

  public static byte[][] BLUR_KERNEL_5 = { { 0, 1, 2, 1, 0 },
      { 1, 3, 5, 3, 1 }, { 2, 5, 9, 5, 2 }, { 1, 3, 5, 3, 1 },
      { 0, 1, 2, 1, 0 }, };

  /**
   * Creates a list colors going from startColor to endColor.
   * 
   * @param startColor
   *            color to start from.
   * @param endColor
   *            color to end in.
   * @param length
   *            amount of colors desired.
   * @return array containing colors going from startColor to endColor. Colors
   *        are mixed from ARGB values.
   * @see #interpolateInto(int, int, int[])
   */
  public static int[] interpolateColors(int startColor,
      int endColor, int length) {
    if (length <= 0) {
      return new int[0];
    }

    int[] colors = new int[length];
    interpolateInto(startColor, endColor, colors);
    return colors;
  }

  /**
   * Interpolates into an array all colors that fit between <code>startColor</code>
   * and <code>endColor</code>.
   * 
   * @param startColor
   *            color to start from.
   * @param endColor
   *            color to end in.
   * @param out
   *            where to store interpolated colors.
   */
  public static void interpolateInto(int startColor, int endColor,
      int[] out) {
    // The first entry is always startColor. Truncation in the step can leave the last entry short
    // of endColor. Example: 0 to 1 over 4 entries gives a step of 256 / 3 = 85, and the last value
    // is 255 >> 8 = 0.
    int cnt = out.length;

    if (cnt == 0) {
      return;
    }

    if (cnt == 1) {
      out[0] = startColor;
      return;
    }

    // Do the interpolation, by unpacking the colors and by using fixed
    // point arithmetic with 8 bits of fractional precision:
    int aStart = startColor >>> 24;
    int rStart = (startColor >>> 16) & 255;
    int gStart = (startColor >>> 8) & 255;
    int bStart = startColor & 255;

    int aEnd = endColor >>> 24;
    int rEnd = (endColor >>> 16) & 255;
    int gEnd = (endColor >>> 8) & 255;
    int bEnd = endColor & 255;

    // Example: 0 to 255 over 3 entries gives a step of (255 << 8) / 2 = 32640, so the channel
    // values are 0, 127 and 255.
    int aStep = ((aEnd - aStart) << 8) / (cnt - 1);
    int rStep = ((rEnd - rStart) << 8) / (cnt - 1);
    int gStep = ((gEnd - gStart) << 8) / (cnt - 1);
    int bStep = ((bEnd - bStart) << 8) / (cnt - 1);

    int aGrad = aStart << 8;
    int rGrad = rStart << 8;
    int gGrad = gStart << 8;
    int bGrad = bStart << 8;

    out[0] = startColor;

    for (int i = 1; i < cnt; ++i) {
      aGrad += aStep;
      rGrad += rStep;
      gGrad += gStep;
      bGrad += bStep;

      // The shifts move the integer part of each channel back into its byte. The masks drop the 8
      // fraction bits.
      out[i] = ((aGrad << 16) & 0xff000000) | ((rGrad << 8) & 0xff0000)
          | (gGrad & 0xff00) | (bGrad >>> 8);
    }
  }

  /**
   * Alpha is kept and each color channel becomes 255 - c. Example: 0xFF102030 gives 0xFFEFDFCF.
   */
  public static int invertColor(int color) {
    int alpha = 0xff000000 & color;
    int red = 0xff0000 & color;
    red >>= 16;
    int green = 0xff00 & color;
    green >>= 8;
    int blue = 0xff & color;
    return alpha | ((255 - red) << 16)
        | ((255 - green) << 8) | (255 - blue);
  }

  public static void drawRgbClipped(int[] rgb, int xPos,
      int yPos, int width, int height, boolean processAlpha, Graphics g) {
    drawRgbClippedBounds(rgb, xPos, yPos, width, height,
        processAlpha, g.getClipX(), g.getClipY(), g.getClipWidth(),
        g.getClipHeight(), g);
  }

  /**
   * Trims the block to the clip rectangle before drawRGB. stride stays the source width, so rows
   * stay aligned after the offset moves. Example: xPos 5, clipX 10, width 20 gives offset 5 and a
   * drawn width of 15.
   */
  public static void drawRgbClippedBounds(int[] rgb, int xPos,
      int yPos, int width, int height, boolean processAlpha, int clipX,
      int clipY, int clipWidth, int clipHeight, Graphics g) {
    if (xPos + width >= clipX && xPos <= clipX + clipWidth
        && yPos + height >= clipY && yPos <= clipY + clipHeight) {
      int offset = 0;

      if (xPos < clipX) {
        offset = clipX - xPos;
        xPos = clipX;
      }

      int stride = width;
      width -= offset;

      if (xPos + width > clipX + clipWidth) {
        width = clipX + clipWidth - xPos;
      }

      if (width <= 0) {
        return;
      }

      if (yPos < clipY) {
        // Skipping clipped rows moves the offset by whole source rows.
        offset += (clipY - yPos) * stride;
        height -= clipY - yPos;
        yPos = clipY;
      }

      if (yPos + height > clipY + clipHeight) {
        height = clipY + clipHeight - yPos;
      }

      if (height <= 0) {
        return;
      }

      g.drawRGB(rgb, offset, stride, xPos, yPos, width, height,
          processAlpha);
    }
  }

  public static void drawColoredRect(int color, int x, int y,
      int w, int h, Graphics g) {
    g.setColor(color);
    g.drawRect(x, y, w, h);
  }

}
