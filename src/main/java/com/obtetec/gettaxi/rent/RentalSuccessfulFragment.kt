/*
 * Shows a result screen after a rental step. Its text depends on the "type" argument: "checkOut"
 * shows the passed "title" and a trip button label, and "rating" shows a thank-you title. It then
 * registers a back handler and two button listeners, which share one router class and differ only
 * by code.
 */
package com.obtetec.gettaxi.rent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtetec.gettaxi.BaseRentFragment
import unnamed.RentalSuccessfulBinding
import unnamed.RentalBackCallback
import unnamed.StoreClickRouter
import unnamed.viewBinding

class RentalSuccessfulFragment: BaseRentFragment(){
    override val enabled: Boolean? = false

    private val binding by viewBinding(this, RentalSuccessfulBinding::class.java) { }
    private var orderType: String = ""
    private var title: String = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { nonNullBinding ->
            try {
                // If an argument is missing, !! throws and the catch ignores it, so fields set
                // before the failure keep their values and the rest stay "". For example, if
                // "type" is present but "title" is missing, orderType is set and title stays
                // empty.
                orderType = requireArguments().getString("type")!!
                title = requireArguments().getString("title")!!
                requireArguments().getString("orderId")!!
            } catch (e: Exception) {
            }

            // For any other type, including "", the title and button keep the text they have in
            // the layout.
            if (orderType == "checkOut") {
                nonNullBinding.titleText.text = title
                nonNullBinding.btnStore.text = "查看您的行程"
            } else if (orderType == "rating") {
                nonNullBinding.titleText.text = "感謝您的評價"
                getCustomerreviewInfo()
            }

            nonNullBinding.run {
                // Passing the fragment as the LifecycleOwner means the callback is removed when
                // the fragment is destroyed, so it does not outlive this screen.
                requireActivity().onBackPressedDispatcher.addCallback(this@RentalSuccessfulFragment, RentalBackCallback(this@RentalSuccessfulFragment))
                // The same router class handles both buttons: it gets 2 for the close button and 1
                // for the store button.
                btnClose.setOnClickListener(StoreClickRouter(this@RentalSuccessfulFragment, 2))
                btnStore.setOnClickListener(StoreClickRouter(this@RentalSuccessfulFragment, 1))
            }

        }
    }

    private fun getCustomerreviewInfo() {
        launchWithLoading { }
    }
}
