/*
 * Grows a bounding box over added rectangles so one repaint can cover them all, as
 * BaseScreen2.repaintRegion does with these getters. Extreme int sentinels mark an empty box, and
 * the getters turn them into zeros.
 */
package unnamed;

public class ClipRegion {

    private int minX = Integer.MAX_VALUE;
    private int minY = Integer.MAX_VALUE;
    private int maxX = Integer.MIN_VALUE;
    private int maxY = Integer.MIN_VALUE;
    private boolean regionSet;

    public ClipRegion() {
    }

    public void reset() {
        minX = Integer.MAX_VALUE;
        minY = Integer.MAX_VALUE;
        maxX = Integer.MIN_VALUE;
        maxY = Integer.MIN_VALUE;
        regionSet = false;
    }

    /**
     * Each call only widens the box: after addRect(10, 20, 30, 40) and addRect(5, 50, 10, 10) the
     * corners are (5, 20) and (40, 60), giving width 35 and height 40.
     */
    public void addRect(int x, int y, int width, int height) {
        if (x < minX) {
            minX = x;
        }
        if (y < minY) {
            minY = y;
        }
        if (x + width > maxX) {
            maxX = x + width;
        }
        if (y + height > maxY) {
            maxY = y + height;
        }
        regionSet = true;
    }

    public boolean hasRegion() {
        return regionSet;
    }

    public int getMinX() {
        if (minX == Integer.MAX_VALUE) {
            return 0;
        }
        return minX;
    }

    public int getMinY() {
        if (minY == Integer.MAX_VALUE) {
            return 0;
        }
        return minY;
    }

    /**
     * Width is measured up to the far edge x + width, so a single rectangle 30 wide gives 30.
     */
    public int getWidth() {
        if (maxX == Integer.MIN_VALUE) {
            return 0;
        }
        return maxX - minX;
    }

    public int getHeight() {
        if (maxY == Integer.MIN_VALUE) {
            return 0;
        }
        return maxY - minY;
    }

    /**
     * Prints the raw fields, so an empty region shows the sentinel values rather than zeros.
     */
    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append("ClipReg.( ").append(minX);
        b.append(", ").append(minY);
        b.append(", ").append(maxX);
        b.append(", ").append(maxY);
        b.append(" ); containsRegion=").append(regionSet);
        b.append("] ").append(super.toString());
        return b.toString();
    }
}
