package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Moves the receipt's progress bar with the loading progress of its page.
 */
public final class ReceiptChromeClient extends WebChromeClient {
    public final ReceiptFragment fragment;

    public ReceiptChromeClient(ReceiptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // newProgress runs from 0 to 100, matching a ProgressBar left at its default maximum of
        // 100.
        fragment.progressBar.setProgress(newProgress);
    }
}
