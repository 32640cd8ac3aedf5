/*
 * Mutable holder for a single boolean that starts as false.
 */
package unnamed;

public final class ToggleState {
    public boolean value;
}
