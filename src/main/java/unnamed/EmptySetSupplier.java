/*
 * Supplies the shared immutable empty set from Collections on every get.
 */
package unnamed;

import java.util.Collections;

public final class EmptySetSupplier implements Provider3 {
    @Override
    public final Object get() {
        return Collections.EMPTY_SET;
    }
}
