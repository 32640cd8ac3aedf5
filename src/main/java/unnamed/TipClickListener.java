package unnamed;

import android.view.View;

/**
 * Tip button of a condition row on the call-car screen: offers the configured tips
 * (CallCarActivity.showTipDialog); the chosen one is added to the order and shown in the condition
 * names.
 */
public final class TipClickListener implements View.OnClickListener {
    public final CallCarConditionAdapter adapter;

    public TipClickListener(CallCarConditionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Always passes false; what that flag selects is decided inside showTipDialog.
        adapter.activity.showTipDialog(false);
    }
}
