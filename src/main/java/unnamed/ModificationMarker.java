package unnamed;

/**
 * Marks which version of the edit a rebuilt sequence belongs to.
 */
public class ModificationMarker {
    public final Integer version;

    public ModificationMarker(Integer version) {
        this.version = version;
    }
}
