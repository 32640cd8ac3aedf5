/*
 * Layout-change listener that scrolls the message log's RecyclerView by the amount the view's
 * bottom edge moved. It reads MessageLogView's field F, its RecyclerView x and its AtomicInteger
 * E; when F is true, the change is ignored.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicInteger;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class MessageLogScrollListener implements View.OnLayoutChangeListener {
    public final MessageLogView messageLogView;

    public MessageLogScrollListener(MessageLogView messageLogView) {
        this.messageLogView = messageLogView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        MessageLogView messageLogView = this.messageLogView;
        boolean ignoreLayoutChange = messageLogView.F;
        RecyclerView recyclerView = messageLogView.x;
        AtomicInteger atomicInteger = messageLogView.E;
        if (ignoreLayoutChange) {
            return;
        }
        // heightDelta is positive when the bottom moved up; for example oldBottom 1800 and bottom
        // 1200 give 600, and the list scrolls by 600. When the bottom moved down and E's value is
        // smaller in magnitude than the change, the list scrolls by E's value; in every other case
        // it scrolls by |heightDelta|.
        int heightDelta = oldBottom - bottom;
        if (Math.abs(heightDelta) > 0) {
            if (heightDelta <= 0 && Math.abs(atomicInteger.get()) < Math.abs(heightDelta)) {
                recyclerView.scrollBy(0, atomicInteger.get());
            } else {
                recyclerView.scrollBy(0, Math.abs(heightDelta));
            }
        }
    }
}
