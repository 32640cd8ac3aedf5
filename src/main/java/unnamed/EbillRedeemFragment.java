/*
 * Inflates the e-bill redeem layout and starts a lookup of the QR id from the fragment's arguments
 * on a background thread, returning the view without waiting for the result.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

public class EbillRedeemFragment extends BaseTaxiFragment {
    public String qrId;
    public View rootView;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_ebill_redeem, viewGroup, false);
        this.rootView = inflate;
        // Arguments must have been set, or this throws; a missing key gives an empty id.
        this.qrId = getArguments().getString("qrid", "");
        // A new single-thread executor is made on each view creation, and the lookup result goes
        // to a DelayedRefreshCallback that holds this fragment.
        new EbillLookupTask(this.app, new DelayedRefreshCallback(this)).executeOnExecutor(Executors.newSingleThreadExecutor(), new EbillLookupTask.EbillRequest(this.qrId));
        return this.rootView;
    }
}
