/*
 * Mutable holder for a single boolean that starts as false.
 */
package unnamed;

public final class ToggleHolder {
    public boolean value;
}
