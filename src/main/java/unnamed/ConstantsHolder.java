/*
 * Shares one UNSET ByteArrayPayload, built from null and two -1 arguments.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ConstantsHolder {
    @NonNull
    ByteArrayPayload UNSET = new ByteArrayPayload(null, -1, -1);
}
