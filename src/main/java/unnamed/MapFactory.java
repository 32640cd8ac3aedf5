package unnamed;

import java.util.LinkedHashMap;

public final class MapFactory implements MapSupplier {
    @Override
    public final Object create() {
        // Insertion order is kept, so iterating the map returns entries in the order they were
        // added.
        return new LinkedHashMap<>();
    }
}
