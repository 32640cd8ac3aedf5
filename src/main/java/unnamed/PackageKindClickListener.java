package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

/**
 * Package kind button of the call case form: loads the account's package kinds; the form's
 * packageKindCallback then shows them in the option sheet.
 */
public final class PackageKindClickListener implements View.OnClickListener {
    public final CallCaseFragment fragment;

    public PackageKindClickListener(CallCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CallCaseFragment fragment = this.fragment;
        DialogHelper.showProgressDialog(fragment.activity, fragment.app.getString(R.string.waiting));
        // A new single-thread executor for each tap; account and password go in the order the task
        // reads them.
        new PackageKindTask(fragment.packageKindCallback).executeOnExecutor(Executors.newSingleThreadExecutor(),
                fragment.callCaseAccount, fragment.callCasePassword);
    }
}
