package unnamed;

import android.view.View;

import com.obtetec.gettaxi.MWebView;

/**
 * Steps forward in the embedded web view's history; without a forward page the click does
 * nothing.
 */
public final class NextClickListener implements View.OnClickListener {
    public final MWebView page;

    public NextClickListener(MWebView page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        if (page.webView.canGoForward()) {
            page.webView.goForward();
        }
    }
}
