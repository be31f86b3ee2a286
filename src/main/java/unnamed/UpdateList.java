package unnamed;

/**
 * A growable list of objects.
 */
public class UpdateList extends CommandList {
}
