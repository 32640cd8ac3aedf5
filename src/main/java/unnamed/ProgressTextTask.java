/*
 * Download task that shows each progress update as percent text in a progress dialog on the update
 * screen.
 */
package unnamed;

import java.util.Arrays;

import com.obtetec.gettaxi.MenuUpdateActivity;

public final class ProgressTextTask extends AsyncDownloadTask {
    public final MenuUpdateActivity activity;

    public ProgressTextTask(MenuUpdateActivity activity, ResultCallback5 callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        Float[] percentageArray = Arrays.copyOf(values, values.length, Float[].class);
        super.onProgressUpdate(percentageArray);
        // Only the first value is shown, to two decimals: 42.5f becomes "42.50%"; an empty array
        // throws.
        String logMessage = String.format("%.2f%%", percentageArray[0]);
        DialogHelper.showProgressDialog(this.activity, logMessage);
    }
}
