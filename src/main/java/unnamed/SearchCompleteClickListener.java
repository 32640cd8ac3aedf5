package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

/**
 * The search button of the receipt search screen: looks up the receipt images of the typed bill
 * number and hands them to the screen's callback. An empty bill number starts no search.
 */
public final class SearchCompleteClickListener implements View.OnClickListener {
    public final CallCaseSearchFragment fragment;

    public SearchCompleteClickListener(CallCaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Trimmed, so a bill number of spaces only counts as empty and starts no search.
        String billNo = fragment.receiptEdit.getText().toString().trim();
        if (billNo.isEmpty()) {
            return;
        }
        // Shown before the task is queued. This listener never dismisses it.
        DialogHelper.showProgressDialog(fragment.activity, fragment.activity.getString(R.string.waiting));
        BillImageTask task = new BillImageTask();
        task.callback = result -> fragment.callback.onResult(result);
        BillImageTask.BillQuery query = task.new BillQuery();
        query.billNo = billNo;
        // Each tap gets its own single-thread executor, so two quick taps run two queries side by
        // side.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), query);
    }
}
