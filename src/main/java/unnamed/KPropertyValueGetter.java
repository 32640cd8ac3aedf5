/*
 * Deferred supplier for a Kotlin reflection property. Each call reads the static field w, then
 * returns the property's n() result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KProperty1Impl;

public final class KPropertyValueGetter implements Function0 {
    public final KProperty1Impl property;

    public KPropertyValueGetter(KProperty1Impl property) {
        this.property = property;
    }

    @Override
    public final Object invoke() {
        int ignored = KProperty1Impl.w;
        return this.property.n();
    }
}
