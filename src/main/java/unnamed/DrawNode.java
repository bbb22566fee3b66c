/*
 * Holds a node's draw order and its depth, the depth nested two levels down in Holder and
 * Properties. The constructor builds both wrappers from the depth, so holder.properties.depth is
 * always set and no node shares its wrappers.
 */
package unnamed;

/**
 * A node drawn by depth, then by the order it was added in.
 */
public final class DrawNode {
    public final Holder holder;
    public final int drawOrder;

    public DrawNode(float depth, int drawOrder) {
        this.holder = new Holder(new Properties(depth));
        this.drawOrder = drawOrder;
    }

    public final int drawOrder() {
        return this.drawOrder;
    }

    public static final class Holder {
        public final Properties properties;

        public Holder(Properties properties) {
            this.properties = properties;
        }
    }

    public static final class Properties {
        public final float depth;

        public Properties(float depth) {
            this.depth = depth;
        }
    }
}
