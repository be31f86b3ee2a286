package unnamed;

/** A TitledForm is an ItemForm that is given its title on construction. */
public class TitledForm
    extends ItemForm
{
    public TitledForm(String title)
    {
        this(title, null);
    }

    /**
     * Builds the ItemForm with false and attrs, then sets the title through setTitle2.
     */
    public TitledForm(String title, Attributes attrs)
    {
        super(false, attrs);
        setTitle2(title);
    }

    public void addItem(Item item)
    {
        super.add(item);
     }
}
