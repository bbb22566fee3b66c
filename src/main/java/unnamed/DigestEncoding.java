package unnamed;

/**
 * How a digest is handed back: as hex text or as Base64 text.
 */
public enum DigestEncoding {
    HEX,
    BASE64
}
