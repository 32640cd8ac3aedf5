package unnamed;

import java.util.Map;

/**
 * Store of string key-value pairs that can be cleared, read in full, or written in bulk.
 */
public interface StringMapStore {
    void clear();

    Map<String, String> getAll();

    void putAll(Map<String, String> map);
}
