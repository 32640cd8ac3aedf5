/*
 * Payment button handler that first pops the fragment's back stack or finishes it, then branches
 * on the work's pay method to open the next payment screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.gettaxi.pay.PayMpayDriverRefused;
import com.obtetec.gettaxi.pay.PayMpayPaperSigning;

public final class PayButtonClickListener implements View.OnClickListener {
    public final PayMethodFragment fragment;

    public PayButtonClickListener(PayMethodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View param) {
        this.fragment.popBackStackOrFinish();
        // Pay method 3 leads to the paper signing screen, which needs storage permission; any
        // other value goes to the driver refused screen.
        if (this.fragment.work.getPayState().getPaymethod() == 3) {
            if (this.fragment.activity.hasStoragePermission()) {
                PayMethodFragment signingHost = this.fragment;
                signingHost.startActivity(new Intent(signingHost.activity, PayMpayPaperSigning.class));
                return;
            } else {
                BaseTaxiFragment permissionHost = this.fragment;
                if (!permissionHost.activity.hasStoragePermission()) {
                    // Without permission, write-storage access is requested with request code 912,
                    // and no screen opens on this click.
                    permissionHost.requestMissingPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 912);
                    return;
                }
                return;
            }
        }
        PayMethodFragment refusedHost = this.fragment;
        // Resets the app's coupon state to a new PaymentRequest before the refused screen opens.
        refusedHost.app.couponState = new PaymentRequest();
        Intent intent = new Intent(refusedHost.activity, PayMpayDriverRefused.class);
        Bundle bundle = new Bundle();
        // The bundle always carries the work id; prefare is added only when it is set, and tip
        // only when it is non-empty.
        bundle.putString("workId", this.fragment.work.getWorkId());
        PreFare preFare = this.fragment.preFare;
        if (preFare != null) {
            bundle.putSerializable("prefare", preFare);
        }
        String string = this.fragment.tip;
        if (string != null && string.length() > 0) {
            bundle.putString("tip", this.fragment.tip);
        }
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}
