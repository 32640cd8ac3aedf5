/*
 * Returns, on each invocation, the result of the wrapped KProperty2Impl's n() call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KProperty2Impl;

public final class PropertyValueProvider implements Function0 {
    public final KProperty2Impl property;

    public PropertyValueProvider(KProperty2Impl property) {
        this.property = property;
    }

    @Override
    public final Object invoke() {
        int w = KProperty2Impl.w;
        return property.n();
    }
}
