/*
 * Single-method callback that receives a non-null result of a Result2 subtype.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback8<R extends Result2> {
    void onResult(@NonNull R result);
}
