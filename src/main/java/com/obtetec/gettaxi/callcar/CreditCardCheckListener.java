/*
 * Handles a checkbox toggle for the credit-card bonus. Checking it while a card is on file sends
 * the card number's first six characters to IinInfoTask and shows a progress dialog. The task's
 * callback then sets the dispatch's bonus flag from the answer. Unchecking it, or checking it with
 * no card, clears the flag at once.
 */
package com.obtetec.gettaxi.callcar;

import android.widget.CompoundButton;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

import unnamed.AppSession;
import unnamed.DialogHelper;
import unnamed.IinInfoTask;
import unnamed.ResultCallback5;

public final class CreditCardCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CallCarActivity activity;

    public CreditCardCheckListener(CallCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && AppSession.dispatchInfo.getCreditCard() != null) {{
            IinInfoTask task = new IinInfoTask(activity.app, new ResultCallback5() {
                @Override
                public void onResult(Object result) {
                    // A null result is handled like an invalid bonus: the flag is cleared,
                    // activity.bonusCheckBox is unchecked, and the no-bonus note is shown.
                    IinInfoTask.IinInfo info = (IinInfoTask.IinInfo)result;
                    if (info != null) {
                        if (info.bonusValid) {
                            AppSession.dispatchInfo.setCreditCardBonus(true);
                        } else {
                            AppSession.dispatchInfo.setCreditCardBonus(false);
                            activity.bonusCheckBox.setChecked(false);
                            DialogHelper.showOkDialog(activity, activity.app.getString(R.string.note), activity.app.getString(R.string.call_car_no_bonus));
                        }
                    } else {
                        AppSession.dispatchInfo.setCreditCardBonus(false);
                        activity.bonusCheckBox.setChecked(false);
                        DialogHelper.showOkDialog(activity, activity.app.getString(R.string.note), activity.app.getString(R.string.call_car_no_bonus));
                    }
                    // The progress dialog is dismissed on every callback path, after any no-bonus
                    // note has been shown.
                    DialogHelper.dismissProgressDialog();
                }
            });
            // the bonus check only needs the card's first six digits
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), AppSession.dispatchInfo.getCreditCard().getCardNum().substring(0,6));
            // The progress dialog is shown after the task is handed to its executor. Its only
            // dismissal in this file is in the callback above.
            DialogHelper.showProgressDialog(activity, activity.getString(R.string.waiting));
        }} else {
            AppSession.dispatchInfo.setCreditCardBonus(false);
        }
    }
}
