/*
 * On click, posts a ScrollDownTask for the fragment to its scroll view, to run after 200 ms.
 */
package unnamed;

import android.view.View;

public final class DelayedScrollListener implements View.OnClickListener {

    public final CallCaseFragment fragment;

    public DelayedScrollListener(CallCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallCaseFragment callCaseFragment = this.fragment;
        // Each click queues another task, and earlier ones are not cancelled.
        callCaseFragment.scrollView.postDelayed(new ScrollDownTask(callCaseFragment), 200L);
    }
}
