/*
 * Casts its argument to AsyncImagePainter.State and returns it, throwing ClassCastException for
 * any other type.
 */
package unnamed;

import coil.compose.AsyncImagePainter;

import kotlin.jvm.functions.Function1;

public final class AsyncImageStateFunction implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        return (AsyncImagePainter.State) p0;
    }
}
