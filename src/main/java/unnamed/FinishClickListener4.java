/*
 * Click handler that finishes the stored PayMpayDriverRefused activity on any click, whatever view
 * was pressed.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayDriverRefused;

public final class FinishClickListener4 implements View.OnClickListener {
    public final PayMpayDriverRefused activity;

    public FinishClickListener4(PayMpayDriverRefused payMpayDriverRefused) {
        this.activity = payMpayDriverRefused;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
