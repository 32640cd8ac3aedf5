/*
 * Function0 that returns Unit for tag 0 and, for any other tag, a new ElementListSerializer over
 * TextSerializer.INSTANCE on each call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaggedSupplier implements Function0 {
    public final int tag;

    public TaggedSupplier(int tag) {
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                return Unit.INSTANCE;
            default:
                return new ElementListSerializer<>(TextSerializer.INSTANCE);
        }
    }
}
