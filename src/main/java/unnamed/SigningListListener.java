package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.Signing.SigningListActivity;
import com.obtetec.gettaxi.bean.QRSigningItem;

/**
 * Told when an enabled signing item is tapped in the signing list. When the list was opened to
 * redeem an e-bill QR code, the tapped item is handed back to the opener as the result
 * ("signingItem") and the list closes; otherwise a tap only shows the item's lock message, if any.
 */
public final class SigningListListener {
    public final SigningListActivity activity;

    public SigningListListener(SigningListActivity activity) {
        this.activity = activity;
    }

    public final void onSigningSelected(QRSigningItem item) {
        // A null item is ignored.
        if (item == null) {
            return;
        }
        // A locked item with a non-empty lock message only shows that message. A locked item
        // without a message goes on like an unlocked one.
        if (item.isLock() && item.getLockMsg() != null && item.getLockMsg().length() > 0) {
            DialogHelper.showOkDialog(activity, activity.getString(R.string.note), item.getLockMsg());
            return;
        }
        // Outside QR redeem the tap does nothing more and the list stays open.
        if (activity.isEbqrRedeem) {
            Intent data = new Intent();
            data.putExtra("signingItem", item);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
