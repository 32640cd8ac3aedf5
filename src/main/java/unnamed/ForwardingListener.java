/*
 * Adapter that passes each BindingUpdate it receives as a ServiceHolder.Listener straight to the
 * wrapped ResultCallback2, unchanged.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ForwardingListener implements ServiceHolder.Listener {
    public final ResultCallback2 target;

    public ForwardingListener(ResultCallback2 target) {
        this.target = target;
    }

    @Override
    public final void onResult(@NonNull BindingUpdate update) {
        this.target.onResult(update);
    }
}
