/*
 * Click handler that, only when the owning panel's type is "have_car", flips the panel between
 * expanded and collapsed and resizes its media views to match. The owner PanelHolder holds the
 * shared state (expanded, autoStart, screenMetrics, activity) while PanelState gives the views;
 * after resizing, a HaveCarLayoutTask is posted to run later.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.obtetec.gettaxi.callcar.MainActivity;

public final class HaveCarToggleListener implements View.OnClickListener {
    public final PanelHolder.PanelState views;
    public final PanelHolder owner;

    public HaveCarToggleListener(PanelHolder owner, PanelHolder.PanelState views) {
        this.owner = owner;
        this.views = views;
    }

    public final void onClick(View view) {
        PanelHolder ownerHaveCar = this.owner;
        BaseActivity2 topActivity = ownerHaveCar.activity;
        if (ownerHaveCar.type.equals("have_car")) {
            int expandedHeight;
            int height;
            // expanded and autoStart always change together, and the flip happens even if the
            // resize below is skipped.
            if (ownerHaveCar.expanded) {
                ownerHaveCar.expanded = false;
                ownerHaveCar.autoStart = false;
            } else {
                ownerHaveCar.expanded = true;
                ownerHaveCar.autoStart = true;
            }

            // Without screen metrics the state is flipped but no view is resized.
            if (ownerHaveCar.screenMetrics != null) {
                if (ownerHaveCar.expanded) {
                    height = ownerHaveCar.screenMetrics.heightPixels;
                    // For a 2000-pixel-tall screen this gives 460 expanded and 460 / 2 = 230
                    // collapsed.
                    expandedHeight = (int)(0.23D * (double)height);
                } else {
                    height = ownerHaveCar.screenMetrics.heightPixels;
                    expandedHeight = (int)(0.23D * (double)height) / 2;
                }

                PanelHolder.PanelState state = this.views;
                View viewText = state.videoViewLayout;
                View textImage = state.image;
                View videoView = state.videoView;

                ViewGroup.LayoutParams layoutParams = viewText.getLayoutParams();
                layoutParams.height = expandedHeight;
                viewText.setLayoutParams(layoutParams);

                layoutParams = videoView.getLayoutParams();
                layoutParams.height = expandedHeight;
                videoView.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams imageParams = textImage.getLayoutParams();
                imageParams.height = expandedHeight;
                textImage.setLayoutParams(imageParams);



                // GONE rather than INVISIBLE lets the audio row stop taking space when collapsed.
                state.audioLayout.setVisibility(ownerHaveCar.expanded ? View.VISIBLE : View.GONE);
                // The resize button shows only when the panel is not wide.
                state.resizeButton.setVisibility(state.wide ? View.GONE : View.VISIBLE);

                if (topActivity instanceof MainActivity) {
                    ((MainActivity)topActivity).setAdHeight(ownerHaveCar.expanded);
                    ((MainActivity)topActivity).scheduleBottomSheetHeight();
                }

                // Posting runs the task on a later pass of the UI thread's message queue, after
                // this handler returns.
                view.post(new HaveCarLayoutTask(this));
            }
        }
    }
}
