/*
 * Click listener for a row in CallCaseFragment's option sheet that commits the fragment's
 * currently highlighted choice. The position given at construction picks the list. 0 takes
 * packageKindList at packageKindIndex, and a value equal to payMethodType takes payMethods at
 * payMethodIndex. The chosen pair's key is then shown in red on the matching button.
 */
package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;

public final class DropdownItemClickListener implements View.OnClickListener {
    public final int position;
    public final CallCaseFragment picker;

    public DropdownItemClickListener(CallCaseFragment callCaseFragment, int i) {
        this.picker = callCaseFragment;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        KeyValuePair2 pair;
        int i = this.position;
        CallCaseFragment callCaseFragment = this.picker;
        // Position 0 is tested first, so if payMethodType is also 0 the package-kind branch wins.
        if (i == 0) {
            pair = callCaseFragment.packageKindList.get(callCaseFragment.packageKindIndex);
            callCaseFragment.selectedPackageKind = pair;
            callCaseFragment.packageKindButton.setText(pair.key);
            callCaseFragment.packageKindButton.setTextColor(callCaseFragment.getResources().getColor(R.color.red));
        } else if (i == callCaseFragment.payMethodType) {
            pair = callCaseFragment.payMethods.get(callCaseFragment.payMethodIndex);
            callCaseFragment.selectedPayMethod = pair;
            callCaseFragment.payMethodButton.setText(pair.key);
            callCaseFragment.payMethodButton.setTextColor(callCaseFragment.getResources().getColor(R.color.red));
        }
        // Runs for every position, so any other value just closes the sheet without changing a
        // selection.
        callCaseFragment.optionSheet.dismiss();
    }
}
