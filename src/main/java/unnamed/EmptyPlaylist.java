package unnamed;

/**
 * The read-only list a ListBuilder builds.
 */
public class EmptyPlaylist extends ImmutableArrayList {
    public EmptyPlaylist(int size, Object[] array) {
        super(size, array);
    }
}
