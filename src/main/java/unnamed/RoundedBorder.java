/*
 * Draws a rounded border as nested 1-pixel round rectangles, as many as the inherited x inset, all
 * using the same arc width and height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class RoundedBorder extends PaintRegion {
   protected int color;
   private int arcWidth;
   private int arcHeight;

   public RoundedBorder(int color, int borderWidth, int arcWidth, int arcHeight) {
      super(borderWidth, borderWidth, borderWidth, borderWidth);
      this.color = color;
      this.arcWidth = arcWidth;
      this.arcHeight = arcHeight;
   }

   public void draw(int left, int top, int width, int height, Graphics g) {
      g.setColor(this.color);
      --width;
      --height;
      // The outer ring is drawn first; the loop then adds rings from inset x - 1 down to inset 1,
      // each 2 * inset smaller.
      g.drawRoundRect(left, top, width, height, this.arcWidth, this.arcHeight);

      for(int inset = this.x - 1; inset > 0; --inset) {
         g.drawRoundRect(left + inset, top + inset, width - 2 * inset, height - 2 * inset, this.arcWidth, this.arcHeight);
      }

   }

   public RoundedBorder() {
   }
}
