/*
 * Function that, each time it is invoked, builds a new setter object for the held mutable Kotlin
 * property.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KMutableProperty1Impl;

// 建立屬性的 Setter
public final class MutablePropertySetterFunction implements Function0
{
    public final KMutableProperty1Impl property;

    public MutablePropertySetterFunction(KMutableProperty1Impl p) { property = p; }

    @Override
    public final Object invoke()
    {
        return new KMutableProperty1Impl.Setter(property);
    }
}
