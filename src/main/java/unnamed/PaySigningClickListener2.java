/*
 * Click handler on the PayMpaySigning screen. With a default signing, it opens ActivityPointAdd in
 * mode "2" and passes the default signing and the signing list as serializable extras. Without
 * one, it opens ActivityPointApply with no extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.mPoint.ActivityPointAdd;
import com.obtetec.gettaxi.mPoint.ActivityPointApply;
import com.obtetec.gettaxi.pay.PayMpaySigning;

public final class PaySigningClickListener2 implements View.OnClickListener {
    public final PayMpaySigning activity;

    public PaySigningClickListener2(PayMpaySigning activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.defaultSigning != null) {
            Intent intent = new Intent(activity, ActivityPointAdd.class);
            // In PointAddClickListener, mode "2" saves the signing's company id and starts address
            // navigation with call type 4.
            Bundle bundle = BundleFactory2.create("mode", "2");
            bundle.putSerializable("signing", activity.defaultSigning);
            bundle.putSerializable("signingList", activity.signingList);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity, ActivityPointApply.class));
        }
    }
}
