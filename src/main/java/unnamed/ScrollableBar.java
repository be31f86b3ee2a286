/*
 * Draws a vertical scroll thumb for an ItemForm and lets the pointer move that form. updateScroll
 * receives the view height, content height and current offset, places and sizes the thumb, and
 * hides the bar when the content fits. paintBar fills the thumb, clipped to the track height that
 * layoutItems derives. A press on the bar arms it. Drags above or below the thumb scroll the form
 * by half its step. Release jumps the form to the offset proportional to the release point, after
 * which drags are swallowed until the next press. scroller must be set before drag or release
 * events arrive.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ScrollableBar extends Item
{

    /**
     * Fill colour of the thumb, taken from the attribute under key 120 when present.
     */
    protected int color;
    protected ColorStop scrollModel;
    protected boolean autoScroll;
    /**
     * Thumb offset from the top of the track, in the same units as the view height.
     */
    protected int top;
    protected int height;
    protected int minSize;
    /**
     * View height recorded by the last updateScroll that showed the bar; layoutItems derives the
     * track from it.
     */
    protected int totalHeight;
    protected boolean visible;
    protected boolean scrollEnabled;
    private int viewHeight;
    private int contentHeight;
    /**
     * Set after a release has jumped the view, so later drags are ignored until the next press
     * clears it.
     */
    private boolean dragged;
    protected int lastTotalHeight;
    /**
     * Returned by updateScroll and used by pointerPressed to limit presses to the left of the bar.
     */
    protected int maxOffset;
    protected int barWidth;
    protected int trackHeight;
    /** The form this bar scrolls. */
    protected ItemForm scroller;

    {
        // By default presses left of the bar are accepted, and the thumb is at least 1 tall
        // however long the content.
        this.autoScroll = true;
        this.minSize = 1;
    }

    /**
     * Set by an accepted press; drag and release act only while it is true, and only a press
     * clears it.
     */
    protected boolean pressed;

    public ScrollableBar()
    {
    }

    public ScrollableBar(Attributes attributes)
    {
        super(attributes);
    }

    /**
     * Only width, viewHeight, contentHeight and contentOffset affect the result. contentOffset is
     * zero or negative while the content is scrolled up.
     */
    public int updateScroll(int width, int viewHeight, int contentHeight, int contentOffset, int yy, int i, int ii, int heightt)
    {
        
        this.contentHeight = contentHeight;
        this.viewHeight = viewHeight;

        // Content that fits, or is empty, hides the bar and reports no offset.
        if (viewHeight < contentHeight && contentHeight != 0)
        {

                int oldTop = this.top;
                int oldHeight = this.height;
                this.visible = true;
                this.totalHeight = viewHeight;
                // thumb position and size follow the visible share of the content
                int top = -contentOffset * viewHeight / contentHeight;

                // Example: view 100, content 400, offset -100 gives top 100*100/400 = 25 and
                // height 100*100/400 = 25.
                int height = viewHeight * viewHeight / contentHeight;
             
                // A positive offset (content pulled past its start) gives a negative top. With
                // offset 40 the top is -10, so the thumb shrinks to 15 and is pinned at 0.
                if (top < 0)
                {
                    height += top;
                    top = 0;
                }
                this.top = top;
                // Relayout runs when the item is not flagged as needing layout, or when the view
                // height differs from the previous call.
                if (!this.needsLayout || this.totalHeight != lastTotalHeight)
                {
                    this.relayout(width, width, viewHeight);
                }

                lastTotalHeight = totalHeight;
                // The minimum size is applied after the shrink above, so a thumb squeezed to zero
                // or below still shows at minSize.
                height = height < minSize ? minSize : (height < 0 ? 0 : height);
                this.height = height;
                return maxOffset;
           
        } else
        {
            visible = false;
            return 0;
        }

    }

    public void getRowHeight()
    {
    }

    /**
     * Without a scroll model the bar is 2 wide. The track is the total height less vertical padding
     * and margins.
     */
    protected void layoutItems(int i, int y, int ii)
    {
        if (scrollModel != null)
        {
            barWidth = scrollModel.widthFor(y);
        } else
        {
            barWidth = 2;
        }

        trackHeight = totalHeight - (paddingTop + paddingBottom + marginTop + marginBottom);
    }


    /**
     * A hidden bar skips the inherited painting too, so no background or border is drawn.
     */
    public void paint(int x, int y, int w, int h, Graphics g)
    {
        if (!visible)
        {
            return;
        }

        super.paint(x, y, w, h, g);
    }

    protected void paintBar(int x, int y, int w, int h, Graphics g)
    {
        boolean clipped = false;

        int clipX = 0;
        int clipY = 0;
        int clipW = 0;
        int clipH = 0;

        // Only a thumb that runs past the track bottom needs clipping; otherwise the current clip
        // is left as it is.
        if (top + height > trackHeight)
        {

            clipped = true;

            clipX = g.getClipX();
            clipY = g.getClipY();
            clipW = g.getClipWidth();
            clipH = g.getClipHeight();


            // clipRect intersects with the existing clip, so the saved clip is restored afterwards
            // to leave later painting unaffected.
            g.clipRect(clipX, y, clipW, trackHeight);
        }

        g.setColor(color);

        g.fillRect(x, y + top, barWidth, height);

        if (clipped)
        {
            g.setClip(clipX, clipY, clipW, clipH);
        }

    }

    public void loadAttributes(Attributes attr)
    {
        super.loadAttributes(attr);

        ColorStop widthValue;
        Integer colorValue;

        // The attribute under key 119 replaces the scroll model only when present, so an earlier
        // model survives attributes without it.
        widthValue = (ColorStop) attr.getAttribute(119);

        if (widthValue != null)
        {
            scrollModel = widthValue;
        }

        colorValue = attr.getInt(120);
        if (colorValue != null)
        {
            color = colorValue.intValue();
        }
    }

    protected boolean pointerPressed(int x, int y)
    {
        pressed = false;
        dragged = false;

        // Presses count only while the content is taller than the view and the point lies within
        // the view height.
        if ((contentHeight > viewHeight) && (y >= 0) && (y <= viewHeight))
        {

            // Points left of the bar are refused when auto scroll is off and the bar is shown, or
            // when they lie farther left than maxOffset.
            if ((x < 0) && ((!autoScroll && visible) || x < -maxOffset))
            {
                return false;
            }

            pressed = true;
            return true;
        } else
        {
            return false;
        }
    }

    protected boolean pointerDragged(int x, int y)
    {
        if (contentHeight <= viewHeight)
        {
            return false;
        }
        if (pressed)
        {
            // After a release has jumped the view, drags are consumed without moving it until the
            // next press.
            if (dragged)
            {
                return true;
            }
            int dy = 0;
            // A drag above the thumb moves content down (positive dy) and a drag below moves it
            // up. Example: step 20 gives dy 10 or -10. A drag inside the thumb does nothing and
            // returns false.
            if (y < top)
            {
                dy = scroller.step / 2;
            } else if (y > top + height)
            {
                dy = -(scroller.step / 2);
            }

            if (dy != 0)
            {
                scroller.scrollBy(dy);
                return true;
            }
        }

        return false;
    }

    protected boolean pointerReleased(int x, int y)
    {
        // Cleared first so that a release which is not handled still re-enables dragging.
        dragged = false;

        if (contentHeight <= viewHeight)
        {
            return false;
        }
        if (pressed)
        {
            // Maps the release point onto the content. Example: view 100, content 400, y 50 gives
            // 200, which is clamped to 0..300 and passed as -200 because offsets grow negative
            // downward.
            int newOffset = y * contentHeight / viewHeight;
            if (newOffset < 0)
            {
                newOffset = 0;
            } else if (newOffset > contentHeight - viewHeight)
            {
                newOffset = contentHeight - viewHeight;
            }
            scroller.scrollTo(-newOffset, false);

            dragged = true;
            return true;
        }
        return false;
    }
}
