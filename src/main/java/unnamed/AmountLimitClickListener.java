/*
 * Shows a drop-down list under the clicked view where the user picks either a signing task or a
 * quota amount, and applies the pick to the host fragment. The popup, its list view and both
 * adapters live on the host. They are created once and reused on later clicks. Which adapter is
 * attached depends on whether the signing is in task mode at the time of the click, so one list
 * view serves both modes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.SigningTask;

import java.util.ArrayList;

public final class AmountLimitClickListener implements View.OnClickListener {

    public final SigningEditFragment host;

    public AmountLimitClickListener(SigningEditFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        SigningEditFragment host = this.host;
        // The popup is built on the first click only. Its width is taken from the anchor view at
        // that moment and is not updated on later clicks.
        if (host.popupCarpool == null) {
            host.popupCarpool = new PopupWindow(host.activity);
            host.popupCarpool.setWidth(view.getWidth());
            host.popupCarpool.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            @SuppressLint("InflateParams") View popupView = host.getLayoutInflater().inflate(R.layout.view_drop_signing_amount_limit, null, false);
            host.recyclerA = popupView.findViewById(R.id.list_amount_limit);
            host.popupCarpool.setContentView(popupView);
            host.popupCarpool.setBackgroundDrawable(null);
            host.popupCarpool.setOutsideTouchable(true);
        }
        if (host.signing.isTaskMode()) {
            if (host.negoFareHolder == null) {
                host.negoFareHolder = new SigningTaskAdapter(host.activity);
            }
            // The item listener is replaced on every click because the shared list view may have
            // held the other mode's listener before.
            host.recyclerA.setOnItemClickListener((v, position) -> {
                SigningEditFragment edit = this.host;
                SigningTask task = edit.negoFareHolder.items.get(position);
                // Picking a task re-enables the complete button and makes it fully opaque before
                // the task is applied.
                edit.btnComplete.setEnabled(true);
                edit.btnComplete.setAlpha(1.0F);
                edit.applyTask(task, false);
                edit.popupCarpool.dismiss();
            });
            host.recyclerA.setAdapter(host.negoFareHolder);
            host.negoFareHolder.setItems(host.signing.getTask());
        } else {
            if (host.carpoolTaskHolder == null) {
                host.carpoolTaskHolder = new SigningAmountLimitAdapter(host.activity);
            }
            host.recyclerA.setOnItemClickListener((v, position) -> {
                SigningEditFragment edit = this.host;
                edit.applyQuota((Pair<String, Integer>) edit.carpoolTaskHolder.items.get(position));
                edit.popupCarpool.dismiss();
            });
            host.recyclerA.setAdapter(host.carpoolTaskHolder);
            // Without a quota the adapter keeps whatever items it got on an earlier click.
            if (host.signing.getQuota() != null) {
                SparseArray quota = host.signing.getQuota();
                // Each entry becomes a (label, amount) pair
                ArrayList<Pair<String, Integer>> list = new ArrayList<>(quota.size());
                for (int i = 0; i < quota.size(); i++) {
                    list.add(new Pair<>((String) quota.valueAt(i), Integer.valueOf(quota.keyAt(i))));
                }
                host.carpoolTaskHolder.setItems(list);
            }
        }
        host.popupCarpool.showAsDropDown(view);
    }
}
