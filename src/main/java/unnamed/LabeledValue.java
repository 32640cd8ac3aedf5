/*
 * Mutable key/value holder with an enabled flag; both argument constructors first run the
 * no-argument one, which sets an empty value and enabled.
 */
package unnamed;

public final class LabeledValue {
    public String key;
    public String value;
    public boolean enabled;

    public LabeledValue() {
        this.value = "";
        this.enabled = true;
    }

    public LabeledValue(String key, String value) {
        this();
        this.key = key;
        this.value = value;
        this.enabled = true;
    }

    public LabeledValue(String value, boolean enabled) {
        this();
        this.key = "2";
        this.value = value;
        this.enabled = enabled;
    }
}
