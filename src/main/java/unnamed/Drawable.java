/*
 * Base type for paintable layers. paintIfVisible paints only when isVisible reports true, and the
 * base isVisible always returns false, so a subclass must override it to be drawn. paintItem
 * either repaints a modal item with padding, or adds the full-screen rectangle to the clip.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Drawable
{

  public int visible = 0;


  public void paintIfVisible(final AlertBase back, final Item modal, long dt, ClipRegion clip)
  {

    if(isVisible())
    {
      paintItem(clip, back, modal, 0,0,0,0);
    }
  }


  protected void paintItem(ClipRegion clip, final AlertBase back, final Item modal, final int padLeft, final int padRight, final int padTop, final int padBottom)
  {
    if(modal != null)
    {
      final int x = padLeft;
      final int y = padTop;
      // Width and height reach from the padded origin to the item's maxX and maxY, inclusive. For
      // example, padLeft 0, padRight 0 and maxX 99 give a width of 100.
      modal.paint(clip, x, y, modal.maxX - x + 1 + padRight, modal.maxY - y + 1 + padBottom);
    }
    else
    {
      // No modal item: the whole screen is repainted
      clip.addRect(0, 0, back.getScreenWidth(), back.getScreenHeight());
    }
  }


  public boolean isVisible()
  {
    return false;
  }


  public abstract void paintArea(int x, int y, int width, int height, Graphics g);


  public void onShow()
  {
  }


  public void onHide()
  {
  }


  public void onDestroy()
  {
  }

}
