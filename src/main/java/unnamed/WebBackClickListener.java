package unnamed;

import android.view.View;

import com.obtetec.gettaxi.MWebView;

/**
 * Click handler that moves the wrapped WebView back one history entry; with no history, the click
 * does nothing.
 */
public final class WebBackClickListener implements View.OnClickListener {
    public WebBackClickListener(MWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        MWebView page = this.webView;
        if (page.webView.canGoBack()) {
            page.webView.goBack();
        }
    }

    public final MWebView webView;
}
