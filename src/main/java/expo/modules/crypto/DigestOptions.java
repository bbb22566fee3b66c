/*
 * Immutable record carrying a digest encoding, with equality, hashing and a readable string all
 * based on that single field.
 */
package expo.modules.crypto;

import io.github.expo.modules.v2.records.Record;
import io.github.expo.modules.v2.records.RecordCodec;

import unnamed.DigestEncoding;

public final class DigestOptions implements Record {
    private static final RecordCodec<DigestOptions> recordCodec$ExpoModulesV2 = new DigestOptions$RecordCodec$ExpoModulesV2();
    public final DigestEncoding encoding;

    public DigestOptions(DigestEncoding encoding) {
        // getClass() throws NullPointerException for a null encoding, so encoding is never null
        // and hashCode can dereference it.
        encoding.getClass();
        this.encoding = encoding;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DigestOptions)) {
            return false;
        }
        // Encodings are compared by identity, not through equals.
        return this.encoding == ((DigestOptions) obj).encoding;
    }

    @Override
    public final int hashCode() {
        return this.encoding.hashCode();
    }

    @Override
    public final String toString() {
        return "DigestOptions(encoding=" + this.encoding + ")";
    }
}
