package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.obtetec.gettaxi.callcar.Rating;

/**
 * Answer of the in-app review request on the rating screen: with a review flow the Play review
 * sheet is shown, and the screen closes once it is done; without one the screen closes at once.
 */
public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final Rating rating;
    public final ReviewManager reviewManager;

    public ReviewCompleteListener(Rating rating, ReviewManager reviewManager) {
        this.rating = rating;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // If the screen is already finishing, no review flow starts and finish is not called
        // again.
        if (rating.isFinishing()) {
            return;
        }
        if (task.isSuccessful() && task.getResult() != null) {
            // The flow completes whether or not the rider left a review, so the screen closes
            // either way.
            reviewManager.launchReviewFlow(rating, task.getResult()).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> done) {
                    rating.finish();
                }
            });
        } else {
            // A failed request or missing review info still closes the screen.
            rating.finish();
        }
    }
}
