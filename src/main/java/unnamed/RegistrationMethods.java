package unnamed;

import com.google.android.gms.common.Feature;

/**
 * How a listener is registered with a remote service: the features the call needs and whether
 * missing ones are resolved on their own.
 */
public class RegistrationMethods {
    public final Feature[] features;
    public final boolean autoResolve;

    public RegistrationMethods(Feature[] features, boolean autoResolve) {
        this.features = features;
        this.autoResolve = autoResolve;
    }
}
