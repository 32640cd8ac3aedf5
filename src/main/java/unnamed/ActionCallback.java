/*
 * Single-method callback interface for actions that take no arguments and return nothing.
 */
package unnamed;

public interface ActionCallback {

    public void execute();
}
