package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;

/**
 * Package kind button of the call case form: shows the package kinds in the option sheet. The
 * kinds arrive through the form's packageKindCallback; until they have, the form says there was
 * no answer.
 */
public final class PackageKindClickListener implements View.OnClickListener {
    public final CallCaseFragment fragment;

    public PackageKindClickListener(CallCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CallCaseFragment fragment = this.fragment;
        if (fragment.packageKindList == null || fragment.packageKindList.isEmpty()) {
            fragment.showMessage(fragment.app.getString(R.string.no_resp));
            return;
        }
        CallCaseFragment.showSelectSheet(fragment, 0, fragment.app.getString(R.string.call_case_package_kind_hint),
                fragment.packageKindList);
        fragment.optionSheet.show();
    }
}
