package unnamed;

public class PositionedItem extends Flag
{

    /**
     * Stores the pair as width and height and clears the inherited flag through setFalse.
     */
    public void setPosition(int i, int j)
    {
        width = i;
        height = j;
        super.setFalse();
    }

    private int width;
    private int height;
}
