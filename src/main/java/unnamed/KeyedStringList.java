/*
 * Declares abstract accessors for a string key and a list of string values.
 */
package unnamed;

import java.util.List;

public abstract class KeyedStringList {
    public abstract List<String> getValues();

    public abstract String getKey();
}
