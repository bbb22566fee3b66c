/*
 * Combines the feature list and auto-resolve flag kept by RegistrationMethods with a Methods
 * wrapper that holds the remote consumer, which runs the call that registers.
 */
package unnamed;

import com.google.android.gms.common.Feature;

/**
 * Registration methods with the remote call that registers.
 */
public final class RegistrationHolder extends RegistrationMethods {
    public final Methods methods;

    public RegistrationHolder(Feature[] features, boolean autoResolve, RemoteConsumer consumer) {
        super(features, autoResolve);
        this.methods = new Methods(consumer);
    }

    public static final class Methods {
        public final Object consumer;

        public Methods(Object consumer) {
            this.consumer = consumer;
        }
    }
}
