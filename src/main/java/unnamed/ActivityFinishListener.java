/*
 * Click listener that closes the tutorial gallery screen: any click on the view it is attached to
 * finishes the held activity.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.ActivityTutorialGallery;

public final class ActivityFinishListener implements View.OnClickListener {
    public final ActivityTutorialGallery activity;

    public ActivityFinishListener(ActivityTutorialGallery activityTutorialGallery) {
        this.activity = activityTutorialGallery;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
