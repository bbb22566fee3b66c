package unnamed;

/**
 * A text range, such as a text-field value's composition; its packed form is made by {@link ffg#a}.
 */
public final class y2b {
    public static boolean c(long first, long second) {
        return first == second;
    }
}
