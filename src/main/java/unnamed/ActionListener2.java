/*
 * Declares a single callback, onAction, that takes nothing and returns nothing.
 */
package unnamed;

public interface ActionListener2 {

    void onAction();
}
