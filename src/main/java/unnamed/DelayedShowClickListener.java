/*
 * Click handler that scrolls the pickup screen after a short pause.
 */
package unnamed;

import android.view.View;

public final class DelayedShowClickListener implements View.OnClickListener {
    public final CallCaseFragment screen;

    public DelayedShowClickListener(CallCaseFragment pickupScreen) {
        this.screen = pickupScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallCaseFragment pickupScreen = this.screen;
        // Queues a ScrollDownTask on the scroll view's message queue 200 ms later; each click
        // queues its own task.
        pickupScreen.scrollView.postDelayed(new ScrollDownTask(pickupScreen), 200L);
    }
}
