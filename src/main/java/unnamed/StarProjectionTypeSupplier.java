/*
 * Function0 that, on each invoke, passes the stored StarProjectionImpl's field a to
 * StarProjectionImplKt.b and returns the result. Nothing is cached, so every call computes it
 * again.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImplKt;

public final class StarProjectionTypeSupplier implements Function0 {

    public final StarProjectionImpl projection;

    public StarProjectionTypeSupplier(StarProjectionImpl starProjectionImpl) {
        this.projection = starProjectionImpl;
    }

    @Override
    public final Object invoke() {
        return StarProjectionImplKt.b(this.projection.a);
    }
}
