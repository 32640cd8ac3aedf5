/*
 * Builds a Typeface from a single font family by reflection. findCreateMethod looks up Typeface's
 * declared createFromFamiliesWithDefault for a given family class, and createTypeface calls it
 * through the inherited createFromFamiliesMethod with a one-element family array. Reflection
 * failures in createTypeface are wrapped in RuntimeException, while a missing method in
 * findCreateMethod is rethrown as the original NoSuchMethodException.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceReflectionCreator extends TypefaceReflectionBase {

    @Override
    public final Typeface createTypeface(final Object family) {
        try {
            // The array's element type comes from the inherited fontFamilyClass, matching the
            // parameter type used when the method was looked up.
            final Object familyArray = Array.newInstance(fontFamilyClass, 1);
            Array.set(familyArray, 0, family);
            // The null receiver works because the method is invoked statically. "sans-serif" and
            // the two -1 values are passed through unchanged as the remaining arguments.
            return (Typeface) createFromFamiliesMethod.invoke(
                    null, familyArray, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method findCreateMethod(final Class<?> familyClass) {
        try {
            final Class<?> paramClass = Array.newInstance(familyClass, 1).getClass();
            // The lookup must match the exact parameter list (family array, String, int, int), or
            // NoSuchMethodException is thrown.
            Method m = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault",
                    paramClass, String.class, int.class, int.class);
            m.setAccessible(true);
            return m;
        } catch (final NoSuchMethodException e) {
            // sneakyThrow never returns, and its RuntimeException return type only lets this line
            // be written as a throw statement.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so there is no runtime check and the original exception
        // propagates unchanged.
        throw (T) thrown;
    }

}
