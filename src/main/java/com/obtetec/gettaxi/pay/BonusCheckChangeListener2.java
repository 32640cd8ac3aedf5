/*
 * When the bonus check box is switched on, the first six digits of the selected card are looked up
 * by an IinInfoTask on a background executor while a waiting dialog is shown. If no result comes
 * back, or the result says the bonus is not valid, the box is unchecked and a note dialog explains
 * why. Switching the box off does nothing.
 */
package com.obtetec.gettaxi.pay;

import android.widget.CompoundButton;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

import unnamed.DialogHelper;
import unnamed.IinInfoTask;
import unnamed.ResultCallback5;

/**
 * 紅利按鈕判斷
 */
public final class BonusCheckChangeListener2  implements CompoundButton.OnCheckedChangeListener {
    public final PayMpaySelectPaymethod activity;
    public BonusCheckChangeListener2(final PayMpaySelectPaymethod _activity) {
        this.activity = _activity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            new IinInfoTask(activity.app, new ResultCallback5() {
                @Override
                public final void onResult(Object value) {
                    IinInfoTask.IinInfo result = (IinInfoTask.IinInfo) value;
                    // A null result counts as no bonus. Unchecking the box calls this listener
                    // again with isChecked false, which does nothing.
                    if (result == null || !result.bonusValid) {
                        activity.bonusCheckBox.setChecked(false);
                        DialogHelper.showOkDialog(activity, activity.app.getString(R.string.note), activity.app.getString(R.string.call_car_no_bonus));
                    }
                    // The progress dialog is dismissed in both outcomes.
                    DialogHelper.dismissProgressDialog();
                }
            }).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{activity.selectedCard.getCardNum().substring(0, 6)});
            DialogHelper.showProgressDialog(activity, activity.app.getString(R.string.waiting));
        }
    }
}
