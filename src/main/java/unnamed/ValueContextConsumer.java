/*
 * Callback that receives a value and its context, both declared non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ValueContextConsumer<TValue, TContext> {
    void accept(@NonNull TValue tValue, @NonNull TContext tContext);
}
