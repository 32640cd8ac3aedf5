/*
 * Builds a StoreScopedManager from a LifecycleHost and its view model store; an owner that is not
 * a ViewModelStoreHolder throws ClassCastException.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class ViewModelHelper {
    @NonNull
    public static StoreScopedManager createProvider(@NonNull LifecycleHost lifecycleOwner) {
        return new StoreScopedManager(lifecycleOwner, ((ViewModelStoreHolder) lifecycleOwner).getViewModelStore());
    }
}
