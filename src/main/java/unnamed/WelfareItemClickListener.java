package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.pay.select.PaySelectActivity;
import com.obtetec.util.ClickableRecyclerView;

/**
 * Picks the tapped welfare and returns it as the pay-select result (pay method 2), as the welfare
 * confirmation does.
 */
public final class WelfareItemClickListener implements ClickableRecyclerView.OnItemClickListener {
    public final WelfareSelectFragment fragment;

    public WelfareItemClickListener(WelfareSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, int viewId) {
        // A position outside the list is ignored, so nothing is selected and no result is set.
        if (fragment.welfares == null || position < 0 || position >= fragment.welfares.size()) {
            return;
        }
        fragment.selectedWelfare = fragment.welfares.get(position);
        BaseActivity2 activity = fragment.activity;
        // The activity's own starting intent carries the result, so its earlier extras come back
        // as well.
        Intent intent = activity.getIntent();
        Bundle bundle = new Bundle();
        bundle.putInt("paymethod", 2);
        bundle.putSerializable("selectedWelfare", fragment.selectedWelfare);
        // An explicit null replaces any "selectedOffset" already in the intent's extras when the
        // bundle is merged in.
        bundle.putSerializable("selectedOffset", null);
        if (activity instanceof PaySelectActivity) {
            String groupKey = ((PaySelectActivity) activity).selectedPayGroupKey;
            // With no group key, no "modeSwitch" is added, and any value already in the intent
            // stays.
            if (groupKey != null && groupKey.length() > 0) {
                bundle.putString("modeSwitch", groupKey);
            }
        }
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        fragment.popBackStackOrFinish();
    }
}
