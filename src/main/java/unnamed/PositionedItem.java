/*
 * Stores a width and height, and clears the inherited flag whenever a new size is set.
 */
package unnamed;

public class PositionedItem extends Flag
{

    public void setPosition(int width, int height)
    {
        this.width = width;
        this.height = height;
        super.setFalse();
    }

    private int width;
    private int height;
}
