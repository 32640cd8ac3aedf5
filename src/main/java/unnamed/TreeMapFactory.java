package unnamed;

import java.util.TreeMap;

/** A factory for creating TreeMaps. */
public final class TreeMapFactory implements Factory {
    /**
     * Each call returns a new, empty TreeMap.
     */
    @Override
    public final Object create() {
        return new TreeMap<>();
    }
}
