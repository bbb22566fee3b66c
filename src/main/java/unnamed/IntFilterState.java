package unnamed;

/** The value the int filter kind of ViewPropSetter shares. */
public final class IntFilterState {
    public static int value;

    private IntFilterState() {
    }
}
