/*
 * Immutable pair of strings. The no-argument constructor gives empty strings rather than nulls.
 */
package unnamed;

public final class KeyValuePair2 {
    public final String key;
    public final String value;

    public KeyValuePair2() {
        key = "";
        value = "";
    }

    public KeyValuePair2(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
