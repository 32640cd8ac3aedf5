/*
 * Receives a Boolean result for a BindingTaskLauncher and sets PxPayToken in the BankSetting
 * preferences to an empty string. Only when the result is true does it then show a note dialog
 * with the mpay_px_pay_binding_cancel message and an OK button.
 */
package unnamed;

import android.content.Context;

import com.energyworldlmited.save.R;

public final class PxPayBindingCallback2 implements ResultCallback5 {
    public final BindingTaskLauncher host;

    public PxPayBindingCallback2(BindingTaskLauncher bindingTaskLauncher) {
        this.host = bindingTaskLauncher;
    }

    @Override
    public final void onResult(Object obj) {
        Boolean result = (Boolean) obj;
        BindingTaskLauncher bindingTaskLauncher = this.host;
        Context context = bindingTaskLauncher.context;
        // This runs for false as well as for true, so the token is emptied on every result.
        context.getSharedPreferences("BankSetting", Context.MODE_PRIVATE).edit().putString("PxPayToken", "").apply();
        if (result) {
            DialogHelper.showDialogForResult(context, context.getString(R.string.note), context.getString(R.string.mpay_px_pay_binding_cancel), context.getString(R.string.ok), new DismissListener());
        }
    }
}
