package unnamed;

/**
 * The holder a color prop is read for; the conversion in ViewPropertySetter kind 10 needs only
 * the value, not the holder.
 */
public interface PropertyOwner {
}
