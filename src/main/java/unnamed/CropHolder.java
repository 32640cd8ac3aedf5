/*
 * Holds one UCropActivity in a final field and has no behaviour of its own.
 */
package unnamed;

import com.yalantis.ucrop.UCropActivity;

public final class CropHolder {
    public final UCropActivity activity;

    public CropHolder(UCropActivity uCropActivity) {
        this.activity = uCropActivity;
    }
}
