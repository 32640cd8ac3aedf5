/*
 * Contract that maps a Resource of T, with a Context and two ints, to a Resource of T.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ImageTransformation<T> extends DigestKey {
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int i, int i2);
}
