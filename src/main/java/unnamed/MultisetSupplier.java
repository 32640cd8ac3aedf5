package unnamed;

import com.google.common.collect.LinkedHashMultiset;

import java.util.function.Supplier;

/**
 * Supplies a new empty Guava LinkedHashMultiset on each call; it counts duplicates and iterates in
 * first-insertion order.
 */
public final class MultisetSupplier implements Supplier {
    @Override
    public final Object get() {
        return LinkedHashMultiset.create();
    }
}
