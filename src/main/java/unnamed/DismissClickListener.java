package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.WebCallCarActivity;

/**
 * Any button press just dismisses the dialog. As a view click listener, kind picks the target: 0
 * closes a CancellationFeeFragment without cancelling, any other kind answers the "booking after
 * 30 minutes" button of a WebCallCarActivity.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final Object target;
    public final int kind;

    public DismissClickListener() {
        this(null, 0);
    }

    public DismissClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            ((CancellationFeeFragment) target).popBackStackOrFinish();
            return;
        }
        WebCallCarActivity activity = (WebCallCarActivity) target;
        DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note),
                activity.app.getString(R.string.web_call_car_booking_after_30_msg),
                activity.app.getString(R.string.understand), new DismissDialogListener2(1));
    }
}
