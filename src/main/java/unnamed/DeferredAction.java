/*
 * Runnable whose kind picks the action: 0 scrolls an article view back to its top-left corner, and
 * any other value closes a Rating screen.
 */
package unnamed;

import android.view.KeyEvent;

import com.obtetec.gettaxi.callcar.Rating;

import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final KeyEvent.Callback target;

    public DeferredAction(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((ArticleContentView) obj).C.smoothScrollTo(0, 0);
                return;
            default:
                // Every kind other than 0 lands here, so the target must then be a Rating.
                Rating rating = (Rating) obj;
                int i2 = Rating.defaultValue;
                // Skips finishing when the screen is already destroyed.
                if (!rating.isActivityDestroyed()) {
                    rating.finish();
                    return;
                }
                return;
        }
    }
}
