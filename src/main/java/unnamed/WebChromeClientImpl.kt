package unnamed

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.obtetec.gettaxi.rent.RentalWebViewFragment

/** The rental web page's chrome client: a page's title becomes the page's title bar. */
class WebChromeClientImpl(private val fragment: RentalWebViewFragment) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // The title is stored as received, even when null, and replaces any earlier title.
        fragment.viewModel.title = title
    }
}
