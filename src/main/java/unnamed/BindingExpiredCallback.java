/*
 * Waits for a BindingInfoResponse whose paymentTokenStatus isn't "S". For that response it shows a
 * confirm dialog with the binding-expired message and one OK button, which
 * ExpiredDialogClickListener handles.
 */
package unnamed;

import android.content.Context;

import com.energyworldlmited.save.R;

public final class BindingExpiredCallback implements ResultCallback5 {
    public final Context context;

    public BindingExpiredCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onResult(Object task) {
        BindingInfoTask.BindingInfoResponse onResult = (BindingInfoTask.BindingInfoResponse) task;
        // A null response or status "S" shows nothing. Any argument that is not a
        // BindingInfoResponse fails the cast above.
        if (onResult != null && !"S".equals(onResult.paymentTokenStatus)) {
            Context context = this.context;
            DialogHelper.showConfirmDialog(context, context.getString(R.string.note), context.getString(R.string.mpay_ez_pay_binding_expired), context.getString(R.string.ok), null, new ExpiredDialogClickListener(this), false, null);
        }
    }
}
