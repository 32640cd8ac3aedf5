/*
 * Lazily supplies a value for one KParameterImpl: each invoke passes the parameter's a() result
 * through UtilKt.d and returns it. Nothing is cached, so the value is recomputed on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.KParameterImpl;
import kotlin.reflect.jvm.internal.UtilKt;

public final class DefaultValueProvider implements Function0<Object> {
    public final KParameterImpl parameter;

    public DefaultValueProvider(KParameterImpl parameter) {
        this.parameter = parameter;
    }

    @Override
    public final Object invoke() {
        KProperty<Object>[] arrayPropertyRef = KParameterImpl.e;
        KParameterImpl owner = this.parameter;
        return UtilKt.d(owner.a());
    }
}
