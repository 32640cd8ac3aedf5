package unnamed;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

/**
 * Supplies a new empty LinkedHashMap on each call, keeping insertion order and sharing no map.
 */
public final class MapSupplier implements Supplier {
    @Override
    public final Object get() {
        return new LinkedHashMap();
    }
}
