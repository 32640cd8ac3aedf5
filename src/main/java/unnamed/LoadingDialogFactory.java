/*
 * Each invoke returns a new LoadingDialogFragment, so callers never share one.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LoadingDialogFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new LoadingDialogFragment();
    }
}
