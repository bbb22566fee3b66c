/*
 * Holds a reference URI with a start offset and a length, where a length of -1 marks a range with
 * no end. Two such ranges are merged when they resolve to the same URI against a base and one ends
 * exactly where the other starts. Equality covers all three values, and the hash is computed on
 * first use and cached in hashCodeCache.
 */
package unnamed;

public final class RangedUri {
    public int hashCodeCache;
    public final long length;
    public final String referenceUri;
    public final long start;

    public RangedUri(String referenceUri, long start, long length) {
        // A null reference is stored as an empty string, so equals and hashCode never meet null.
        this.referenceUri = referenceUri == null ? "" : referenceUri;
        this.start = start;
        this.length = length;
    }

    /**
     * Returns the merged range, or null when other is null, the resolved URIs differ, or the
     * ranges do not touch end to start in either order.
     */
    public final RangedUri attemptMerge(RangedUri other, String baseUri) {
        String resolvedUri = UriResolver.resolve(baseUri, this.referenceUri);
        if (other != null) {
            long otherLength = other.length;
            if (resolvedUri.equals(UriResolver.resolve(baseUri, other.referenceUri))) {
                long thisLength = this.length;
                // An open-ended range has no end offset, so it can only be the later of the two in
                // a merge.
                if (thisLength != -1) {
                    long thisStart = this.start;
                    // Example: this start 0 length 100 and other start 100 length 50 give start 0
                    // length 150; an open-ended other (-1) makes the result open-ended too.
                    if (thisStart + thisLength == other.start) {
                        return new RangedUri(resolvedUri, thisStart, otherLength == -1 ? -1L : thisLength + otherLength);
                    }
                }
                if (otherLength != -1) {
                    long otherStart = other.start;
                    if (otherStart + otherLength == this.start) {
                        return new RangedUri(resolvedUri, otherStart, thisLength == -1 ? -1L : otherLength + thisLength);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RangedUri.class != obj.getClass()) {
            return false;
        }
        RangedUri other = (RangedUri) obj;
        return this.start == other.start && this.length == other.length && this.referenceUri.equals(other.referenceUri);
    }

    @Override
    public final int hashCode() {
        int rangeHash;
        // Zero marks the cache as empty, so a hash that is truly 0 is recomputed on every call.
        if (this.hashCodeCache == 0) {
            rangeHash = ((527 + (int) this.start) * 31 + (int) this.length) * 31;
            this.hashCodeCache = this.referenceUri.hashCode() + rangeHash;
        }
        return this.hashCodeCache;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RangedUri(referenceUri=").append(this.referenceUri).append(", start=").append(this.start)
                .append(", length=");
        return StringBuilders.finish(stringBuilder, this.length, ")");
    }
}
