/*
 * Callback that receives one string value and returns nothing.
 */
package unnamed;

public interface StringCallback2 {
    public void accept(final String s);
}
