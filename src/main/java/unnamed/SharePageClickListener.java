/*
 * Click handler that opens the share page on the main page, with no extra arguments.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.data.Page;
import com.obtetec.gettaxi.menu.MenuMainPage;

public final class SharePageClickListener implements View.OnClickListener {
    public final MenuMainPage page;

    public SharePageClickListener(MenuMainPage menuMainPage) {
        this.page = menuMainPage;
    }

    @Override
    public final void onClick(View view) {
        Page page = Page.PAGE_SHARE;
        this.page.goToPage(page, null, null);
    }
}
