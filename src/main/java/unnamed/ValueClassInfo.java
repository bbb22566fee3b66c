package unnamed;

/**
 * What makes a class a value class: the properties its values are made of.
 */
public abstract class ValueClassInfo {
    public abstract boolean hasProperty(DeclName name);
}
