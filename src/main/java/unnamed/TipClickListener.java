package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.CallCarActivity;

import java.util.ArrayList;

/**
 * Tip button of a condition row on the call-car screen: offers the configured tips; the chosen one
 * is added to the order and shown in the condition names.
 */
public final class TipClickListener implements View.OnClickListener {
    public final CallCarConditionAdapter adapter;

    public TipClickListener(CallCarConditionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        final CallCarActivity activity = adapter.activity;
        final ArrayList<String> tips = activity.app.loginInfo != null ? activity.app.loginInfo.tipList : null;
        if (tips == null || tips.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.note))
                .setItems(tips.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int tip;
                        try {
                            tip = Integer.parseInt(tips.get(which).trim());
                        } catch (NumberFormatException e) {
                            tip = 0;
                        }
                        AppSession.dispatchInfo.setTip(tip);
                        adapter.tipFare = tip;
                        adapter.notifyDataSetChanged();
                        activity.updateTipView();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
