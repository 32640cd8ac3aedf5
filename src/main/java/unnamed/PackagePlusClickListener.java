package unnamed;

import android.view.View;

/**
 * Plus button of the call case package count; the count never goes below 1 and the watcher on
 * the field updates the minus button.
 */
public final class PackagePlusClickListener implements View.OnClickListener {
    public final CallCaseFragment fragment;

    public PackagePlusClickListener(CallCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int count = PackageNumberWatcher.readCount(this.fragment);
        // An empty field counts as 1, so the first tap gives 2. At Integer.MAX_VALUE the sum
        // overflows and Math.max turns it into 1.
        this.fragment.packageNumberEdit.setText(String.valueOf(Math.max(1, count + (1))));
    }
}
