/*
 * Click listener that finishes the held SelectSigningCompany activity each time the view it is
 * attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.Signing.SelectSigningCompany;

public final class FinishClickListener2 implements View.OnClickListener {
    public final SelectSigningCompany activity;

    public FinishClickListener2(SelectSigningCompany activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
