/*
 * Holds a long of at most 15 decimal digits together with its parameters, and writes itself as the
 * decimal value followed by the parameters' own text.
 */
package unnamed;

import java.util.Objects;

public final class LimitedLongValue implements ParameterizedNumber {
    public final long value;
    public final Parameters params;

    public LimitedLongValue(final long value, final Parameters params) {
        // The bounds are plus or minus (10^15 - 1), so 1000000000000000 is rejected; after
        // Logger.fail, the throw keeps any object from being built.
        if (value >= -999999999999999L && value <= 999999999999999L) {
            this.value = value;
            Objects.requireNonNull(params, "params must not be null");
            this.params = params;
            return;
        }
        Logger.fail("value must be in the range from -999999999999999 to 999999999999999");
        throw null;
    }
    
    @Override
    public final ParameterizedItem withParams(final Parameters params) {
        // Empty params return this instance with its existing params kept, not cleared.
        if (params.entries.isEmpty()) {
            return this;
        }
        return new LimitedLongValue(this.value, params);
    }
    
    @Override
    public final Object get() {
        return this.value;
    }
    
    @Override
    public final Parameters getParams() {
        return this.params;
    }
    
    @Override
    public final StringBuilder appendTo(final StringBuilder sb) {
        sb.append(Long.toString(this.value));
        this.params.appendTo(sb);
        return sb;
    }
}
