/*
 * Drives the loading indicator and link handling for RentalWebViewFragment's WebView. Each page
 * start shows the progress bar and stores the URL as the view model's currentUrl, and each page
 * finish hides the bar. Links with http or https schemes follow the default WebView handling, and
 * any other scheme is sent to another app as an ACTION_VIEW intent.
 */
package com.obtetec.gettaxi.rent

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class RentalWebViewClient(val fragment: RentalWebViewFragment): WebViewClient(){

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.binding.progressBar.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        fragment.binding.progressBar.visibility = View.VISIBLE
        fragment.viewModel.currentUrl = url
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val webUrl = request.url
        // This holds only the scheme, e.g. "https". A null scheme is not in the list, so it takes
        // the intent path.
        val webUrlStr = webUrl.scheme
        return if (webUrlStr in listOf("http", "https")) super.shouldOverrideUrlLoading(view, request) else {
            // Non-web schemes are handed to another app
            try {
                val intent = Intent(Intent.ACTION_VIEW, webUrl).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                fragment.startActivity(intent)
                // Returning true tells the WebView the load was handled, so it does not try the
                // URL itself.
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This is reached only when starting the intent threw, e.g. because no app handles
            // that scheme.
            super.shouldOverrideUrlLoading(view, request)

        }
    }
}
