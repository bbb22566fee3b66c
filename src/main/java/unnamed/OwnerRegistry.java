package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The owners registered and not yet released.
 */
public class OwnerRegistry {
    public final Set<RegisteredOwner> owners = new LinkedHashSet<>();

    public void release(RegisteredOwner owner) {
        owners.remove(owner);
    }
}
