package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.Rating;
import com.obtetec.util.ClickableRecyclerView;

/**
 * Picks the tapped question type on the rating screen, which lets a rating of one or two stars be
 * sent; a read-only rating keeps its choice.
 */
public final class QuestionTypeClickListener implements ClickableRecyclerView.ItemClickListener {
    public final Rating rating;

    public QuestionTypeClickListener(Rating rating) {
        this.rating = rating;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps on a read-only rating, with no types loaded, or outside the list change nothing.
        if (rating.readOnly || rating.questionTypes == null || position < 0 || position >= rating.questionTypes.size()) {
            return;
        }
        rating.ratingTypeId = rating.questionTypes.get(position).key;
        rating.questionAdapter.selectedValue = rating.ratingTypeId;
        // The whole list is redrawn so the previous choice loses its highlight.
        rating.questionAdapter.notifyDataSetChanged();
        // Ratings 1 and 2 need a question type before the comment is sent, as RatingChangeListener
        // checks on a change of stars.
        boolean needsType = (rating.rating == 1 || rating.rating == 2) && rating.ratingTypeId.length() == 0;
        rating.commentButton.setEnabled(!needsType);
        // An alpha of 0.6 marks the disabled button.
        rating.commentButton.setAlpha(needsType ? 0.6f : 1);
    }
}
