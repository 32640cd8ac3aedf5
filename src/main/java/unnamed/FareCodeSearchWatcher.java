/*
 * Restarts a fare-code search in SelectSigningFareCode each time the text changes to something
 * non-empty. It first cancels the adapter's previous task if that task is still running. It then
 * starts a new FareCodeTask with the activity's taskId and the typed keyword; the task reports to
 * the adapter's dataCallback. The new task replaces adapter.dataSource, so the next change can
 * cancel it.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.Signing.SelectSigningFareCode;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FareCodeSearchWatcher implements TextWatcher {
    public final SelectSigningFareCode activity;

    public FareCodeSearchWatcher(SelectSigningFareCode activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Clearing the field starts no search and cancels nothing.
        if (charSequence.length() > 0) {
            SelectSigningFareCode selectSigningFareCode = this.activity;
            FareCodeAdapter fareCodeAdapter = selectSigningFareCode.fareCodeAdapter;
            if (fareCodeAdapter != null) {
                String taskId = String.valueOf(selectSigningFareCode.taskId);
                String keyword = charSequence.toString();
                AsyncTask<?, ?, ?> asyncTask = fareCodeAdapter.dataSource;
                // Only a task in the RUNNING state is cancelled; a finished or still-pending task
                // is left alone.
                if (asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.RUNNING) {
                    fareCodeAdapter.dataSource.cancel(true);
                }

                FareCodeTask fareCodeTask = new FareCodeTask(fareCodeAdapter.dataCallback);
                fareCodeAdapter.dataSource = fareCodeTask;
                ExecutorService executor = Executors.newSingleThreadExecutor();
                FareCodeTask.Params[] params = new FareCodeTask.Params[1];
                Objects.requireNonNull(fareCodeAdapter.dataSource);
                params[0] = new FareCodeTask.Params(taskId, keyword);
                // Each change gets its own single-thread executor, so a new search never waits
                // behind an earlier one.
                fareCodeTask.executeOnExecutor(executor, params);
            }
        }
    }
}
