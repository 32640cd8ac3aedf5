/*
 * Receives either a successful result or a failure Status, both non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public interface ResultCallback3<R> {
    void setFailedResult(@NonNull Status status);

    void setResult(@NonNull R r);
}
