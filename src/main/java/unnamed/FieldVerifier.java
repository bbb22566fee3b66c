package unnamed;

/** The enum verifier that a message info lists after an enum field. */
public final class FieldVerifier {
    public static final FieldVerifier INSTANCE = new FieldVerifier();
}
