package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.callcar.Rating;
import com.obtetec.gettaxi.callcar.RatingRecordActivity;

/**
 * Opens the comment records of this trip; RatingRecordActivity reads the trip from the "history"
 * extra.
 */
public final class RatingRecordClickListener implements View.OnClickListener {
    public final Rating rating;

    public RatingRecordClickListener(Rating rating) {
        this.rating = rating;
    }

    @Override
    public final void onClick(View v) {
        // Without a trip there is nothing to show, so the tap does nothing.
        if (rating.history == null) {
            return;
        }
        Intent intent = new Intent(rating, RatingRecordActivity.class);
        // The key must match the one RatingRecordActivity reads.
        intent.putExtra("history", rating.history);
        rating.startActivity(intent);
    }
}
