package unnamed;

import android.os.Bundle;

/**
 * Media time conversions between microseconds and the base unit, milliseconds; and the bundles
 * a media browser receives, made readable.
 */
public final class TimeConverter {
    public static final String TAG = "TimeConverter";

    /** Microseconds to whole milliseconds. */
    public static long toBaseUnit(long timeUs) {
        return timeUs / 1000L;
    }

    /** Milliseconds to microseconds. */
    public static long fromBaseUnit(long timeMs) {
        return TimeUtil.msToUs(timeMs);
    }

    /** Lets the bundle's parcelable values be read with the app's classes; a null bundle stays null. */
    public static Bundle prepareBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(ParcelableTypes.class.getClassLoader());
        }
        return bundle;
    }
}
