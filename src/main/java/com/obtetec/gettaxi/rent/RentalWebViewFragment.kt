/*
 * Shows a rental web page with a close button and a title, and reports enabled as false so that
 * RentFragmentCallbacks sets bottom-nav visibility to false. Once the view exists, it wires close
 * to popping the back stack and routes back presses through page history. It then installs the
 * chrome and web clients and loads the view model's url. WebArgs, built by WebArgsFactory, keeps
 * url plus title and currentUrl as state-flow delegated properties, and the fragment collects the
 * title into the title text.
 */
package com.obtetec.gettaxi.rent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.util.TmcUtils
import kotlin.reflect.jvm.isAccessible
import unnamed.RentalWebviewBinding
import unnamed.StateFlowDelegate
import unnamed.WebArgsFactory
import unnamed.WebChromeClientImpl
import unnamed.flow
import unnamed.viewBinding

class RentalWebViewFragment : BaseRentFragment() {
    override val enabled: Boolean? = false
    val binding by viewBinding(RentalWebviewBinding::class.java) { }
    val viewModel by viewModels<WebArgs>(factoryProducer = { WebArgsFactory(this) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding

        binding.btnClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Back navigates inside the page history first
        with(TmcUtils) {
            onBackPressed {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    binding.btnClose.performClick()
                }
            }
        }
        binding.webView.webChromeClient = WebChromeClientImpl(this)
        binding.webView.webViewClient = RentalWebViewClient(this)

        binding.webView.loadUrl(viewModel.url)

        launchRepeatResumed {
            val titleProperty = viewModel::title
            // The property reference is made accessible before its flow is read.
            titleProperty.isAccessible = true
            titleProperty.flow.collect { title ->
                val tv1 = binding.textTitle
                val value = title?.toString()
                // The text is set only when it differs, so repeated equal titles leave the
                // TextView alone.
                if (tv1.text.toString() != value)
                    tv1.text = value
            }
        }
    }
    class WebArgs(title: String?, val url: String) : ViewModel()
    {
        var title by StateFlowDelegate(title)
        /**
         * This starts at the initial url and is overwritten by RentalWebViewClient on every page
         * start.
         */
        var currentUrl by StateFlowDelegate(url)
    }
}
