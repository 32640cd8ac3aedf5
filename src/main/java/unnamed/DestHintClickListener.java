package unnamed;

import android.view.View;

import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * Opens the place picker on the destination of the TWDD booking.
 */
public final class DestHintClickListener implements View.OnClickListener {
    public final TWDDActivity activity;
    public final int kind;

    public DestHintClickListener(TWDDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind opens the same destination picker.
        activity.openPlaceForDestination();
    }
}
