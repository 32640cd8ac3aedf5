/*
 * Dialog click listener whose behaviour is chosen by the kind given at construction, and the
 * target object must match that kind. Kind 0 reads the activity from the ShareCouponCallback's
 * target listener and opens MenuShareCoupon for a result. Any other kind treats the target as a
 * MainActivity, refreshes its points and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.callcar.CallCarClickListener;
import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.menu.MenuShareCoupon;

import java.util.concurrent.ExecutorService;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickHandler2(Object input, int kind) {
        this.kind = kind;
        this.target = input;
    }

    @Override
    public final void onClick(DialogInterface dia, int i) {
        int kind = this.kind;
        Object target = this.target;

        // Request code passed to startActivityForResult; the result of MenuShareCoupon comes back
        // to that activity under this value.
        int activity = 19;
        switch (kind) {
            case 0:
                CallCarClickListener.ShareCouponCallback aux = (CallCarClickListener.ShareCouponCallback) target;

                Intent intent_ = new Intent(((CallCarClickListener) aux.target).activity, MenuShareCoupon.class);
                 ((CallCarClickListener) aux.target).activity.startActivityForResult(intent_, activity);
                break;
            default:
                MainActivity aux1 = (MainActivity) target;
                int classs_ = 0;
                boolean refresh_ = true;
                boolean showProgressBar_ = false;
                ExecutorService executor = MainActivity.executor;
                // Called with 0, true and false, in that order.
                aux1.refreshPoints(classs_, refresh_, showProgressBar_);
                // Only this branch dismisses the dialog; kind 0 leaves it to the dialog's own
                // handling.
                dia.dismiss();
                break;
        }

    }


}
