/*
 * A CallbackRegistry.Callback that keeps the DelegateHandler given at construction.
 */
package unnamed;

public class DelegatingCallback implements CallbackRegistry.Callback {
    public final DelegateHandler delegate;

    public DelegatingCallback(DelegateHandler delegate) {
        this.delegate = delegate;
    }
}
