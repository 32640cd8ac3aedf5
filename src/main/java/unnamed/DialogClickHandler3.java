/*
 * One dialog listener shared by two dialogs, chosen by the type passed in: type 0 opens the coupon
 * screen from the call button listener's activity, and any other type refreshes the main screen's
 * points and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.callcar.CallCarClickListener;
import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.menu.MenuShareCoupon;

import java.util.concurrent.ExecutorService;

public final class DialogClickHandler3 implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Its runtime type must match type: a CallCarClickListener for 0, a MainActivity otherwise, or
     * onClick throws ClassCastException.
     */
    public final Object target;

    public DialogClickHandler3(Object target, int type){
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type){
            // Type 0 expects the call button listener as target and opens the coupon screen with
            // request code 19.
            case 0: {
                final CallCarClickListener listener = (CallCarClickListener) target;
                Intent intent = new Intent(listener.activity, MenuShareCoupon.class);
                listener.activity.startActivityForResult(intent, 19);
                break;
            }
            // Every type other than 0, including negative values, takes this path.
            default: {
                final MainActivity activity = (MainActivity) target;
                ExecutorService executor = MainActivity.executor;
                activity.refreshPoints(0, true, false);
                dialog.dismiss();
                break;
            }
        }
    }
}
