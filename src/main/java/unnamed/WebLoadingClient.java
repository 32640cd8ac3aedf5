/*
 * Shows the receipt fragment's progress bar while a page loads in its WebView and hides it when
 * loading finishes, each time after the default handling has run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebLoadingClient extends WebViewClient {

    public final ReceiptFragment host;

    public WebLoadingClient(ReceiptFragment host){
        this.host = host;
    }

    @Override
    public final void onPageFinished(WebView webView, String url){
        super.onPageFinished(webView, url);
        // GONE also frees the bar's layout space, rather than only hiding it.
        host.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap icon){
        super.onPageStarted(webView, url, icon);
        host.progressBar.setVisibility(View.VISIBLE);
    }
}
