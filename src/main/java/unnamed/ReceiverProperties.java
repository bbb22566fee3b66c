package unnamed;

/**
 * The accessibility properties set on a {@link PropertyReceiver}: a node's label and its index.
 */
public final class ReceiverProperties {
    public static void setLabel(PropertyReceiver receiver, String label) {
        receiver.set("label", label);
    }

    public static void setIndex(PropertyReceiver receiver, int index) {
        receiver.set("index", index);
    }
}
