/*
 * Callback that receives a single BindingUpdate, which must not be null.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback2 {
    void onResult(@NonNull BindingUpdate update);
}
