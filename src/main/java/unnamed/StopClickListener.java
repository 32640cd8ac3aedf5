package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Condition;

/**
 * The "cannot call" mark of a call condition row: tells why no car can be called with it.
 */
public final class StopClickListener implements View.OnClickListener {
    public final CallCarConditionAdapter adapter;
    public final Condition condition;

    public StopClickListener(CallCarConditionAdapter adapter, Condition condition) {
        this.adapter = adapter;
        this.condition = condition;
    }

    @Override
    public final void onClick(View v) {
        String msg = condition.getNoCarMsg();
        // With no message the tap does nothing, rather than showing an empty notice.
        if (msg == null || msg.length() == 0) {
            return;
        }
        // The button only closes the notice; no car is called.
        DialogHelper.showDialogForResult(adapter.activity, adapter.app.getString(R.string.note), msg,
                adapter.app.getString(R.string.understand), new DismissDialogListener());
    }
}
