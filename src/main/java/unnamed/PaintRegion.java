/*
 * Base for a rectangular region whose drawing subclasses supply. render marks the area to repaint:
 * the whole item, or the whole alert view when there is no item. It does so only when isVisible
 * returns true, which by default it does not.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class PaintRegion { 
    protected int x;
    protected int y; 
    protected int width; 
    protected int height; 
    
    public PaintRegion(int x, int y, int w, int h) {
        this.x = x; 
        this.y = y; 
        this.width = w; 
        this.height = h;
    }
    
    public abstract void draw (int x, int y, int width, int height, Graphics g); 
    
    public void render(AlertBase alert, Item item, long deltaTime, ClipRegion clipRegion) {
        if (this.isVisible()) {
            if (item != null) {
                item.addDirtyRect(clipRegion, 0, 0, item.width, item.height); 
            }
            else {
                // With a null item, the full view of the alert, from 0,0 to its view width and
                // height, is added to the clip.
                clipRegion.addRect(0,0,alert.getViewWidth(),alert.getViewHeight()); 
            }
        }
    }
    
    public boolean isVisible () {
        return false; 
    }
    
    public PaintRegion ()
    { 
    }
    
    public void onShow() { 
    }
    
    public void onHide() { 
    }
    
}
