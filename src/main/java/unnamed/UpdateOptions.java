/*
 * Abstract value type for an app update type and an asset-pack-deletion flag. builder() checks the
 * required-property bits before it returns an UpdateOptionsBuilder.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class UpdateOptions {
    public abstract int getAppUpdateType();

    public abstract boolean isAllowAssetPackDeletion();

    @NonNull
    public static UpdateOptionsBuilder builder() {
        // bit 1: appUpdateType set, bit 2: allowAssetPackDeletion set
        byte setFlags = (byte) ((byte) 1 | 2);
        // 1 | 2 equals 3, so both bits are always set, this check never throws, and the builder is
        // always returned.
        if (setFlags != 3) {
            StringBuilder missing = new StringBuilder();
            if ((setFlags & 1) == 0) {
                missing.append(" appUpdateType");
            }
            if ((setFlags & 2) == 0) {
                missing.append(" allowAssetPackDeletion");
            }
            throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
        }
        return new UpdateOptionsBuilder();
    }
}
