package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.PlaceActivity;

/**
 * The clear button beside the typed origin: empties the field and keeps the focus there for new
 * input.
 */
public final class OriginCancelClickListener implements View.OnClickListener {
    public final PlaceActivity activity;

    public OriginCancelClickListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.originEdit.setText("");
        // Focus is kept on the cleared field so a new origin can be typed at once.
        activity.originEdit.requestFocus();
    }
}
