/*
 * Function0 that builds a new KMutableProperty2Impl.Setter for the captured property on every
 * call, so each invocation returns a distinct instance.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KMutableProperty2Impl;

public final class PropertySetterFactory implements Function0 {
    public final KMutableProperty2Impl this$0;

    public PropertySetterFactory(KMutableProperty2Impl kMutableProperty2Impl) {
        this.this$0 = kMutableProperty2Impl;
    }

    @Override
    public final Object invoke() {
        return new KMutableProperty2Impl.Setter(this.this$0);
    }
}
