/*
 * Click listener for the rating screen's recall list. It takes the clicked item's key, stores it
 * as the fragment's recallId and as the question adapter's selected value, redraws that adapter,
 * and then updates the comment button's enabled state and alpha.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.Rating;
import com.obtetec.util.ClickableRecyclerView;

public final class RatingItemClickListener implements ClickableRecyclerView.ItemClickListener {
  public final Rating ratingFragment;

  public RatingItemClickListener(Rating ratingFragment) {
    this.ratingFragment = ratingFragment;
  }

  @Override
  public void onItemClick(View v, int position) {
    Rating fragment = ratingFragment;
    // The recall adapter's items must be LabeledValue instances, and position must be within
    // range.
    String key = ((LabeledValue) fragment.recallAdapter.items.get(position)).key;
    fragment.recallId = key;
    SelectListAdapter adapter = fragment.questionAdapter;
    adapter.selectedValue = key;
    adapter.notifyDataSetChanged();
    // The button is disabled only when rating is 1 or 2 and ratingTypeId is empty; alpha follows
    // the same rule. For example, rating 2 with "" gives disabled at 0.6, while rating 3 gives
    // enabled at 1.
    fragment.commentButton.setEnabled(
          (fragment.rating != 1 && fragment.rating != 2) ||
          fragment.ratingTypeId.length() != 0);
    fragment.commentButton.setAlpha(
        (fragment.rating == 1 || fragment.rating == 2) &&
        fragment.ratingTypeId.length() == 0 ? 0.6f : 1);
  }
}
