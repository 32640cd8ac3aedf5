/*
 * Runnable that shows the icon and fades a view taken from the receipt view in over 300 ms. That
 * view is set visible at the end unless the receipt position is OUTBOUND_SENDING, in which case
 * the receipt view's b method is called instead.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import zendesk.ui.android.conversation.receipt.MessageReceiptPosition;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;

public final class ReceiptAnimationTask implements Runnable {
    public final ImageView icon;
    public final MessageReceiptView receiptView;

    public ReceiptAnimationTask(ImageView imageView, MessageReceiptView messageReceiptView) {
        this.icon = imageView;
        this.receiptView = messageReceiptView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.icon.setVisibility(0);
        MessageReceiptView messageReceiptView = this.receiptView;
        View view = messageReceiptView.b;
        // Cancelling first stops an earlier fade, so this one starts from alpha 0; visibility 4 is
        // View.INVISIBLE.
        view.animate().cancel();
        view.setAlpha(0.0f);
        view.setVisibility(4);
        view.animate().alpha(1.0f).setDuration(300L).withEndAction(new ViewEndAction(view, 1)).start();
        if (messageReceiptView.d.a.b == MessageReceiptPosition.OUTBOUND_SENDING) {
            messageReceiptView.b();
            return;
        }
        // 0 is View.VISIBLE.
        view.setVisibility(0);
    }
}
