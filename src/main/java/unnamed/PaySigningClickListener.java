/*
 * Reacts to a tap on a row of the pay signing dialog by handing the chosen signing entry to the
 * pay method screen and closing the dialog.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;

public final class PaySigningClickListener implements ClickableRecyclerView.ItemClickListener {
    public final PaySigningDialog owner;

    public PaySigningClickListener(PaySigningDialog ser) {
        this.owner = ser;
    }

    @Override
    public final void onItemClick(View view, int i) {
        PaySigningDialog ser = this.owner;
        PaySigningDialog.SelectListener listener = ser.listener;
        // Without a listener the tap does nothing, and the dialog stays open.
        if (listener != null) {
            PaySigningBean bean = ser.adapter.items.get(i);
            PayMethodFragment fragm = listener.host.fragment;
            ArrayList<String> arr = PayMethodFragment.requiredProjectCompanyIds;
            // The waiting dialog is shown and the fragment's nego is cleared before bindSigning
            // runs with the tapped entry. The tap position indexes the adapter's item list.
            DialogHelper.showWaitingDialog(fragm.activity);
            fragm.nego = null;
            fragm.bindSigning(bean);
            ser.close();
        }
    }
}
