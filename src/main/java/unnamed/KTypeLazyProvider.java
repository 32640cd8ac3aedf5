/*
 * Deferred call that, on invoke, calls a on the captured KTypeImpl with that same object's field a
 * and returns the result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KTypeImpl;

public final class KTypeLazyProvider implements Function0 {

    public final KTypeImpl kType;

    public KTypeLazyProvider(KTypeImpl kType) {
        this.kType = kType;
    }

    @Override
    public Object invoke() {
        return kType.a(kType.a);
    }
}
