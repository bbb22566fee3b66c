/*
 * Builds a Typeface from one font family by calling the non-public
 * Typeface.createFromFamiliesWithDefault through reflection, using familyClass and createMethod
 * from the base class.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceFactory extends BaseTypefaceFactory {
    @Override // unnamed.BaseTypefaceFactory
    public final Typeface createTypeface(Object family) {
        // The same -1 value fills both int parameters, and "sans-serif" is passed as the fallback
        // name.
        Integer resolveByFontTable = -1;
        try {
            Object families = Array.newInstance(familyClass, 1);
            Array.set(families, 0, family);
            return (Typeface) createMethod.invoke(null, families, "sans-serif", resolveByFontTable, resolveByFontTable);
        } catch (IllegalAccessException | InvocationTargetException e) {
            Logger.error(e.toString());
            return null;
        }
    }

    @Override // unnamed.BaseTypefaceFactory
    public final Method getCreateMethod(Class elementClass) throws NoSuchMethodException {
        // The method takes an array of families, so the lookup needs the array class of
        // elementClass, and setAccessible allows the non-public method to be called.
        Class familiesArrayClass = Array.newInstance(elementClass, 1).getClass();
        Class intClass = Integer.TYPE;
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", familiesArrayClass, String.class, intClass, intClass);
        method.setAccessible(true);
        return method;
    }
}
