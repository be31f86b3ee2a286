package unnamed;

/**
 * The MenuListener interface is used to notify a menu's "owner" that the menu has changed.
 */
public interface MenuListener
{
    /**
     * Called with the menu that changed.
     */
    void onMenuChanged(AlertBase menu);
}
