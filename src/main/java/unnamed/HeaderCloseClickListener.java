/*
 * One click listener shared by two header views, with kind choosing which. Kind 0 casts host to
 * ArticleHeaderView and reports BACK to its rendering callback. Any other kind casts host to
 * ConversationExtensionHeaderView and reports CLOSE. The host passed in must match the kind, or
 * the click throws ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState;
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderView;
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderState;
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderView;

public final class HeaderCloseClickListener implements View.OnClickListener {
    public final int kind;
    public final ConstraintLayout host;

    /**
     * Note the argument order: host first, then kind.
     */
    public HeaderCloseClickListener(ConstraintLayout host, int i) {
        this.kind = i;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ConstraintLayout constraintLayout = this.host;
        // Kind 0 is the article header's back button; any other kind is the extension header's close button.
        switch (i) {
            case 0:
                ArticleHeaderView articleHeaderView = (ArticleHeaderView) constraintLayout;
                // rendering is read at click time, so the callback from the view's latest
                // rendering receives the event.
                articleHeaderView.rendering.onButtonClicked.invoke(ArticleHeaderState.ButtonName.BACK);
                return;
            default:
                ConversationExtensionHeaderView conversationExtensionHeaderView = (ConversationExtensionHeaderView) constraintLayout;
                conversationExtensionHeaderView.rendering.onButtonClicked.invoke(ConversationExtensionHeaderState.ButtonName.CLOSE);
                return;
        }
    }
}
