/*
 * Plain mutable holder of a status map, a count, a label and a tag set.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Set;

public final class ConfigState implements StateSnapshot {
    public EnumMap statusMap;
    public int count;
    public String label;
    public Set tags;
}
