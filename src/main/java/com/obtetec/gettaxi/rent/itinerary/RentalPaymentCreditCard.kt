/*
 * Shows the user's saved credit cards from the bridge record and lets them set one as their
 * default. When the view is created, the passed default id goes into the view model, the listeners
 * are wired, createPayBtn is tied to whether a card is chosen, and the cards are loaded.
 * getUserInfo fetches the bridge data into RentalSession and builds an adapter. Each selection the
 * adapter emits calls putUserInfo, which patches the default, fetches the bridge data again and
 * closes the screen. Both paths stop early when RentalSession.accessToken2 is blank.
 */
package com.obtetec.gettaxi.rent.itinerary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.rent.temp.RentalBridgeParser
import com.obtetec.util.close
import org.json.JSONArray
import unnamed.CreditCardAdapter
import unnamed.FragmentRentalPaymentCreditCardBinding
import unnamed.RentalSession
import unnamed.StateFlowDelegate
import unnamed.viewBinding

class RentalPaymentCreditCard : BaseRentFragment() {

    override val enabled: Boolean? = true

    class CreditCardViewModel : ViewModel() {
        var choseId: String? by StateFlowDelegate<String?>(null)
        var tax: String? by StateFlowDelegate<String?>(null)
        var taxID: Int? by StateFlowDelegate<Int?>(0)
        var mobile: String? by StateFlowDelegate<String?>(null)
        var mobileId: Int? by StateFlowDelegate<Int?>(0)
    }

    lateinit var creditCardAdapter: CreditCardAdapter

    // Nothing to release when the view is destroyed.
    private val binding: FragmentRentalPaymentCreditCardBinding by viewBinding(FragmentRentalPaymentCreditCardBinding::class.java) {}
    private val viewModel by viewModels<CreditCardViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or key gives -1. Only positive ids count as a preselected
        // card, so 0 or -1 leave choseId null.
        val passedId = arguments?.getInt("defaultCreditPayId", -1) ?: -1
        viewModel.choseId = if (passedId > 0) passedId.toString() else null

        binding.apply {
            slMain.setOnRefreshListener(RentalPaymentCreditCardRefreshListener(this@RentalPaymentCreditCard))

            expressPayBtn.setOnClickListener(PayButtonClickListener(this@RentalPaymentCreditCard))

            createPayBtn.setOnClickListener(CreditCardClickListener(this@RentalPaymentCreditCard))

            launchRepeatResumed {
                // createPayBtn is enabled only when choseId is neither null nor empty. For
                // example, a passed id of 7 stores "7" and enables it.
                viewModel.choseId.let { createPayBtn.isEnabled = !it.isNullOrEmpty() }
            }

            getUserInfo()
        }
    }

    /** Reloads the user's bridge record and lists its cards. */
    fun getUserInfo() = with(binding) {
        launchWithLoading {
            // On this early return slMain.isRefreshing is not reset, because the return skips the
            // line that clears it.
            if (RentalSession.accessToken2.isBlank()) return@launchWithLoading
            val tokenB = RentalSession.accessToken2
            RentalSession.bridgeResponse =
                RentalBridgeParser.getBridge(tokenB, listOf("all"))
            val defaultCreditPayId = arguments?.getInt("defaultCreditPayId", -1) ?: -1
            // Every load builds a new adapter with its own selectionEvents observer, which is tied
            // to viewLifecycleOwner.
            creditCardAdapter = CreditCardAdapter(defaultCreditPayId)
            creditCardAdapter.selectionEvents.observe(viewLifecycleOwner) { id ->
                putUserInfo(id)
            }

            // A null bridge response or card list shows an empty list.
            creditCardAdapter.submitList(RentalSession.bridgeResponse?.creditPay ?: emptyList())
            payCreditRv.adapter = creditCardAdapter

            slMain.isRefreshing = false
        }
    }

    // Stores the chosen card as the user's default, reloads the bridge data and leaves the screen.
    fun putUserInfo(creditPayId: Int?) {
        launchWithLoading {
            if (RentalSession.accessToken2.isBlank()) return@launchWithLoading

            val tokenB = RentalSession.accessToken2
            val patchArray = JSONArray().apply {
                put(RentalBridgeParser.buildPatchOperation(creditPayId, path = "/UserDefault/CreditPayId"))
            }

            val isPatchSuccess = RentalBridgeParser.patchBridge(tokenB, patchArray)
            // If the patch fails, the bridge data is not reloaded and the screen stays open.
            if (!isPatchSuccess) return@launchWithLoading

            // The bridge data is fetched again so that RentalSession.bridgeResponse holds the new
            // default before the screen closes.
            RentalSession.bridgeResponse =
                RentalBridgeParser.getBridge(RentalSession.accessToken2, listOf("all"))
            close()
        }
    }
}
