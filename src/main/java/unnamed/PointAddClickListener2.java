/*
 * Opens the point-add screen from the call-car screen, choosing mode and request code from the
 * selected pay method's UI type.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.mPoint.ActivityPointAdd;

public final class PointAddClickListener2 implements DialogInterface.OnClickListener {
    public final CallCarActivity activity;

    public PointAddClickListener2(CallCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        Intent intent = new Intent(this.activity, ActivityPointAdd.class);
        Bundle data = new Bundle();

        // A pay UI of 5 sends mode "0" with request code 9; any other value sends mode "5" with
        // code 12.
        String mode = "5";
        // A null selected pay method throws NullPointerException here.
        if(AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 5){
            mode = "0";
        }

        data.putString("mode", mode);
        intent.putExtras(data);

        int code = 12;
        if(AppSession.dispatchInfo.getSelectedPayMethod().getPayUi() == 5) {
            code = 9;
        }

        this.activity.startActivityForResult(intent, code);
    }
}
