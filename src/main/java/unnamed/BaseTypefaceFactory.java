package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Method;

/**
 * Builds typefaces from the platform's font families, which it reaches through reflection:
 * familyClass is android.graphics.FontFamily and createMethod the Typeface factory that takes an
 * array of them. Both stay null where the platform lacks them.
 */
public abstract class BaseTypefaceFactory {
    public final Class familyClass;
    public final Method createMethod;

    public BaseTypefaceFactory() {
        Class family = null;
        Method create = null;
        try {
            family = Class.forName("android.graphics.FontFamily");
            create = getCreateMethod(family);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Logger.error("Font families are not available: " + e);
            family = null;
        }
        this.familyClass = family;
        this.createMethod = create;
    }

    public abstract Typeface createTypeface(Object family);

    public abstract Method getCreateMethod(Class elementClass) throws NoSuchMethodException;
}
