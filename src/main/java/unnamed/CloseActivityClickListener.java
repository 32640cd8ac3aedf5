/*
 * Click handler that closes the RatingRecordActivity it was built with by calling finish,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.RatingRecordActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final RatingRecordActivity activity;

    public CloseActivityClickListener(RatingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
