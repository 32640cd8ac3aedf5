package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.bean.OnCarPromptBean;

/**
 * "No" on the on-car prompt: the rider missed the car. The answer is sent to the server, then the
 * work is closed as a missed car and the Controller reopens with its origin and destination.
 */
public final class OnCarDenyListener implements DialogInterface.OnClickListener {
    public final BaseActivity2 activity;
    public final AppSession session;
    public final OnCarPromptBean bean;

    public OnCarDenyListener(BaseActivity2 activity, AppSession session, OnCarPromptBean bean) {
        this.activity = activity;
        this.session = session;
        this.bean = bean;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This takes the same answer path as "yes", with key3val as the value.
        OnCarConfirmListener.answer(activity, bean.getKey3val());
        dialog.dismiss();
        // answer() does nothing without a current work, and the missed-car handling also runs only
        // with one.
        if (activity.app.currentWork != null) {
            BaseActivity2.handleMissedCar(activity, false);
        }
    }
}
