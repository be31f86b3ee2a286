/*
 * Draws a solid rectangular border by stacking 1-pixel rectangles from the outer edge inward. The
 * border width is set as all four insets, and draw reads the inherited x as the ring count.
 * Colours whose alpha lies strictly between 0 and 255 are drawn through ColorUtil; all others go
 * through Graphics.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class RectBorder extends PaintRegion {
   protected int color;
   protected boolean translucent;

   public RectBorder(int color, int borderWidth) {
      super(borderWidth, borderWidth, borderWidth, borderWidth);
      this.color = color;
      int alpha = color >>> 24;
      // Alpha is the top byte: 0x80FF0000 gives 128 and counts as translucent. Both 0 and 255
      // count as opaque, and Graphics.setColor ignores that byte.
      this.translucent = alpha != 0 && alpha != 255;
   }

   public void draw(int left, int top, int width, int height, Graphics g) {
      // drawRect covers width + 1 by height + 1 pixels, so both sizes are reduced first to keep
      // the border inside the box.
      --width;
      --height;
      int inset = this.x - 1;
      int drawColor = this.color;
      if (this.translucent) {
         ColorUtil.drawColoredRect(drawColor, left, top, width, height, g);

         // With a border width of 3 and a width of 100 (99 after the decrement), the rings are
         // drawn with widths 99, 95 and 97.
         for(int step = inset; step > 0; --step) {
            ColorUtil.drawColoredRect(drawColor, left + step, top + step, width - (step << 1), height - (step << 1), g);
         }
      } else {
         g.setColor(drawColor);

         for(g.drawRect(left, top, width, height); inset > 0; --inset) {
            g.drawRect(left + inset, top + inset, width - (inset << 1), height - (inset << 1));
         }
      }

   }

   public RectBorder() {
   }
}
