package unnamed;

/**
 * The transforms a text input starts from.
 */
public final class DefaultTransforms {
    public static final RootTransform IDENTITY = new RootTransform(new float[] {1, 0, 0, 0, 1, 0, 0, 0, 1});
}
