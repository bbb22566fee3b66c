package unnamed;

import android.os.Bundle;

public final class TimeConverter {
    /** Lets the bundle's parcelable values be read with the app's classes; a null bundle stays null. */
    public static Bundle prepareBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(ParcelableTypes.class.getClassLoader());
        }
        return bundle;
    }
}
