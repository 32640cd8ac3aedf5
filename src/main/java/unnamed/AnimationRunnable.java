/*
 * Runnable whose int type picks the action. Type 0 treats the target as a MessageReceiptView and
 * animates its c view back to full scale. Any other type casts the target to AFd1wSDK and passes
 * it to AFd1wSDK.a.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.appsflyer.internal.AFd1wSDK;

import zendesk.ui.android.conversation.receipt.MessageReceiptView;

public final class AnimationRunnable implements Runnable {
    public final int type;
    public final Object target;

    public AnimationRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MessageReceiptView messageReceiptView = (MessageReceiptView) this.target;
                View view = messageReceiptView.c;
                // When messageReceiptView.d.a.f is true, the scale to 1 is a 600 ms accelerating
                // animation pivoted near the view's top-left corner (pivot values are pixels), and
                // it runs ReceiptAnimationEndAction at the end. Otherwise a plain scale to 1
                // starts with no end action.
                if (messageReceiptView.d.a.f) {
                    view.setPivotX(1.5f);
                    view.setPivotY(1.0f);
                    view.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new AccelerateInterpolator()).setDuration(600L).withEndAction(new ReceiptAnimationEndAction(messageReceiptView)).start();
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).start();
                    view.clearAnimation();
                }
                break;
            default:
                AFd1wSDK.a((AFd1wSDK) this.target);
                break;
        }
    }
}
