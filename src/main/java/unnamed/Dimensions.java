/*
 * Immutable pair of width and height doubles with value equality, matching hashing and a readable
 * string form.
 */
package unnamed;

public final class Dimensions {
    public final double width;
    public final double height;

    public Dimensions(double width,  double height) {
        super();
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals( Object other) {
        if (this != other) {
            if (other instanceof Dimensions) {
                // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from
                // -0.0, which keeps equals consistent with hashCode.
                if (Double.compare(this.width, ((Dimensions)other).width) == 0 && Double.compare(this.height, ((Dimensions)other).height) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(this.width);
        // The result is 31 * hash(width) + hash(height).
        return result * 31 + Double.hashCode(this.height);
    }

    @Override
    public String toString() {
        // For example, width 2.0 and height 3.5 give "Dimensions(width=2.0, height=3.5)".
        StringBuilder builder = new StringBuilder("Dimensions(width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(')');
        return builder.toString();
    }
}
