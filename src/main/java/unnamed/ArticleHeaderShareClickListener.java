/*
 * Reports a click as a share action: on each click it calls invoke with
 * ArticleHeaderState.ButtonName.SHARE on a member reached through the header view given at
 * construction.
 */
package unnamed;

import android.view.View;

import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState;
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderView;

public final class ArticleHeaderShareClickListener implements View.OnClickListener {
    public final ArticleHeaderView headerView;

    public ArticleHeaderShareClickListener(ArticleHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {
        this.headerView.F.a.invoke(ArticleHeaderState.ButtonName.SHARE);
    }
}
