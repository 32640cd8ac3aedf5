package unnamed;

import android.os.CountDownTimer;
import android.view.View;

/**
 * One-shot countdown that ticks every second but acts only on finish, moving the page on from
 * index.
 */
public final class ScrollTimer extends CountDownTimer {
    public final AdPageScrollListener owner;
    public final int index;
    @Override
    public final void onTick(long millisUntilFinished) {

    }

    public ScrollTimer(AdPageScrollListener owner, long time, int currentPage) {
        super(time, 1000L);
        this.owner = owner;
        this.index = currentPage;
    }

    @Override
    public final void onFinish() {
        AdPageScrollListener owner = this.owner;
        PanelHolder panel = owner.panel;

        if (panel.getItemCount() > 0) {
            View container = owner.container;
            // Example: index 2 with 5 items posts a move to page 3; index 4 is the last page, so
            // DelayedTask(owner, 1) is posted instead, unless the panel does not wrap around.
            int PageNext = this.index + 1;
            if (PageNext < panel.getItemCount()) {
                container.postDelayed(new AdPageRunnable(owner, PageNext), 10L);
            } else if (panel.infinite) {
                container.postDelayed(new DelayedTask(owner, 1), 10L);
            }
        } else {
            panel.notifyDataSetChanged();
        }

        // Clearing the owner's reference marks that no timer is pending any more.
        owner.pageTimer = null;
        panel.onHolderAttached(this.index);
    }
}
