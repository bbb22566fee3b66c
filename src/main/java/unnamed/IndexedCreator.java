/*
 * A Parcelable.Creator whose kind picks what it builds. Kind 3 reads a BackStackSnapshot from the
 * parcel and makes BackStackSnapshot arrays, and both methods throw IllegalStateException for any
 * other kind.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads parcels back into the type its kind names: 3, a BackStackSnapshot.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 3:
                return new BackStackSnapshot(parcel);
            default:
                throw new IllegalStateException("Unknown parcel kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 3:
                return new BackStackSnapshot[size];
            default:
                throw new IllegalStateException("Unknown parcel kind " + kind);
        }
    }
}
