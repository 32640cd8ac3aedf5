package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.Rating;

/** Send button of the rating screen: submits the rating, the advice and the chosen options. */
public final class CommentClickListener implements View.OnClickListener {
    public final Rating rating;

    public CommentClickListener(Rating rating) {
        this.rating = rating;
    }

    @Override
    public void onClick(View view) {
        rating.submitRating();
    }
}
