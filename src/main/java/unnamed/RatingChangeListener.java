package unnamed;

import android.view.View;
import android.widget.RatingBar;

import com.obtetec.gettaxi.callcar.Rating;

/**
 * Keeps the chosen star count on the rating screen and shows the parts that belong to it: a
 * five-star rating offers tips and the payment method, a lower rating asks for the question type,
 * the call-back choice and advice. Ratings 1 and 2 need a question type before the comment can be
 * sent.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Rating rating;

    public RatingChangeListener(Rating rating) {
        this.rating = rating;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
        Rating screen = this.rating;
        // The cast truncates, so a rating of 3.5 becomes 3.
        screen.rating = (int) value;
        int stars = screen.rating;
        // Zero stars shows none of these sections; 1 to 4 count as low, and only 5 counts as top.
        boolean low = stars > 0 && stars < 5;
        boolean top = stars == 5;
        screen.questionTypeLayout.setVisibility(low ? View.VISIBLE : View.GONE);
        screen.recallLayout.setVisibility(low ? View.VISIBLE : View.GONE);
        screen.adviceLayout.setVisibility(stars > 0 ? View.VISIBLE : View.GONE);
        screen.tipLayout.setVisibility(top ? View.VISIBLE : View.GONE);
        // The payment method shows only for five stars with a positive spareValue.
        screen.payMethodLayout.setVisibility(top && screen.spareValue > 0 ? View.VISIBLE : View.GONE);
        // On a read-only rating the sections still follow the stars; only the button is left
        // alone.
        if (screen.readOnly) {
            return;
        }
        boolean needsType = (stars == 1 || stars == 2) && screen.ratingTypeId.length() == 0;
        screen.commentButton.setEnabled(stars > 0 && !needsType);
        screen.commentButton.setAlpha(stars > 0 && !needsType ? 1.0f : 0.6f);
    }
}
