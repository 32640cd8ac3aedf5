/*
 * Callback with a single no-argument perform method that returns nothing.
 */
package unnamed;

public interface ActionCallback3 {
    void perform();
}
