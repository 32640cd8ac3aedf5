/*
 * Function0 whose result depends on variant: 1 yields Unit, while 0 and any other number yield a
 * new ku built from cc9.a.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier2 implements Function0 {
    public final int variant;

    public DefaultValueSupplier2(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new ku<>(cc9.a);
            case 1:
                return Unit.INSTANCE;
            default:
                return new ku<>(cc9.a);
        }
    }
}
