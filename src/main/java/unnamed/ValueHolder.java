/*
 * Holds one string, fixed at construction; it may be null.
 */
package unnamed;

public final class ValueHolder {
    public final String value;

    public ValueHolder(String str) {
        this.value = str;
    }
}
