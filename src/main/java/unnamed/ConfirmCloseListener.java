/*
 * Click listener that closes the confirm activity it was built with by calling finish, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayagreeConfirmActivity;

public final class ConfirmCloseListener implements View.OnClickListener {
    public final PayagreeConfirmActivity activity;

    public ConfirmCloseListener(PayagreeConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
