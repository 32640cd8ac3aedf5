/*
 * Drives the rental checkout screen. When the view is created it wires the refresh, back-button,
 * system-back, payment and confirm listeners, labels the payment button from the session's default
 * card, and reads an orderId argument. With that id it fetches the order detail through
 * RentalRepository2 and fills the car photo, prices and extra-service list. Confirming sends
 * orderId and the default card id to confirmOrderPayment. On failure it shows a dialog, and on
 * success it opens the success screen. The orderId field is set once in initByArguments and read
 * by the fetch, payment, confirm and cancel paths.
 */
package com.obtetec.gettaxi.rent.car

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.data.RentalAddress
import com.obtetec.gettaxi.rent.Repository.RentalRepository2
import com.obtetec.gettaxi.rent.RentalItineraryDate
import com.obtetec.gettaxi.rent.calendar.RentalCalendarFragment
import java.net.HttpURLConnection
import unnamed.Order
import unnamed.RentalSession
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.RentalCheckoutBinding
import unnamed.StateFlowDelegate
import unnamed.StringResolver
import androidx.activity.addCallback
import androidx.navigation.findNavController
import unnamed.registerRentalNavigator
import unnamed.viewBinding

class RentalCheckOutFragment : BaseRentFragment() {

    /**
     * Keeps address, itinerary date and payment label in a fragment-scoped ViewModel, so they
     * outlive view recreation. Each property is backed by a StateFlowDelegate that starts at null.
     */
    class CheckOutState : ViewModel() {
        var address: RentalAddress? by StateFlowDelegate(null)
        var itineraryDate: RentalItineraryDate? by StateFlowDelegate(null)
        var payment: String? by StateFlowDelegate(null)
    }

    override val enabled: Boolean? = false

    private val binding by viewBinding(RentalCheckoutBinding::class.java) {}

    private val viewModel: CheckOutState by viewModels()
    /**
     * Shared id for every repository call and for the payment navigation arguments.
     */
    private var orderId = ""
    /**
     * Kept only so its isShowing flag can be checked before a new failure dialog is built.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Registered under the key calendar_fragment with ItineraryDateContract. The result goes to
     * ItineraryDateResultCallback, which stores it in viewModel.itineraryDate.
     */
    private val calendarResult = registerRentalNavigator(
        "calendar_fragment",
        RentalCalendarFragment.ItineraryDateContract,
        ItineraryDateResultCallback()
    )

    /**
     * Terms link. A click opens the web view destination with a url argument, and drawing drops
     * the underline and uses the blue colour.
     */
    private val termsSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            val args = Bundle()
            args.putString("url", "https://www.google.com/")
            requireView().findNavController().navigate(
                R.id.action_to_webViewFragment, args, null
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = resources.getColor(R.color.blue)
        }
    }

    /**
     * Assigned only inside postCalculateOrder. Reading it before the first fetch finishes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var calculateOrder: Order

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        initByArguments()
    }

    private fun setListener() = with(binding) {
        refreshLayout.setOnRefreshListener(RentalCheckOutRefreshListener(this@RentalCheckOutFragment))
        btnBack.setOnClickListener(RentalCheckOutCancelClickListener(this@RentalCheckOutFragment))
        // Bound to viewLifecycleOwner, so it is removed with the view. While the view exists,
        // system back runs cancelOrder instead of leaving directly.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, onBackPressed = CancelOrderCallback()
        )
        layoutPayment.setOnClickListener(PaymentClickListener())
        btnConfirm.setOnClickListener(ConfirmClickListener())

        launchWithLoading {
            // The bridgeResponse !! throws inside this loading block if the session has no bridge
            // response.
            val userDefault = RentalSession.bridgeResponse!!.userDefault
            // 是否有預設付款方式
            if (userDefault?.creditPayId != null) {
                val creditPayId = RentalSession.bridgeResponse!!.userDefault?.creditPayId
                // Finds the card whose id matches the default. For example, lastDigits 1234 gives
                // the credit_card text followed by " ---- ---- 1234". With no match, the label
                // ends in "null".
                val creditPayDto =
                    RentalSession.bridgeResponse!!.creditPay?.find { it.id == creditPayId }
                btnPayment.text =
                    StringResolver(R.string.credit_card) + " ---- ---- " + creditPayDto?.lastDigits

            } else {
                btnPayment.text = StringResolver(R.string.unsetting)
            }
        }

        val locationTerms = SpannableStringBuilder("條款：按下「確認支付」送出訂單，即表示您確認已詳閱隱私權政策，並同意晨星行的使用條款。")
        locationTerms.setSpan(termsSpan, 25, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun initByArguments() = with(binding) {
        try {
            // A missing orderId throws here, and the catch absorbs it, so no detail is fetched and
            // the views keep their layout values.
            orderId = requireArguments().getString("orderId")!!
            postCalculateOrder()
        } catch (e: Exception) {
        }
    }

    /**
     * Runs the fetch and every view update in one loading block. It ends by setting isRefreshing
     * to false, which clears a spinner started elsewhere.
     */
    fun postCalculateOrder() {
        launchWithLoading {
            calculateOrder = RentalRepository2.getOrderDetail(orderId)

            with(binding) {
                // Only the first car photo is loaded, with 8 px rounded corners. An empty list
                // passes null to Glide.
                Glide.with(root.context)
                    .load(calculateOrder.carPhoto.firstOrNull())
                    .transform(RoundedCorners(8))
                    .into(imgCar)
                textWishCar.text = calculateOrder.carInfo?.name
                // The @num token in the price string is replaced by the total. For example, a
                // template "$@num" with total 1500 gives "$1500". A null total shows as "null".
                textTotalAmount.text =
                    StringResolver(R.string.price)?.replace(
                        "@num",
                        calculateOrder.priceInfo?.total.toString()
                    )
                val order = calculateOrder.priceInfo?.amounts
                // Each nullable amount goes through toString, so if the amounts block is missing,
                // all four fields read "null".
                textPriceRentalAmount.text = order?.rental.toString()
                textPriceDepositAmount.text = order?.deposit.toString()
                textPriceExtraServiceAmount.text = order?.extraService.toString()
                textPriceLocationAmount.text = order?.location.toString()

                val orderExtraFeeService = calculateOrder.extraFeeService
                if (!orderExtraFeeService.isNullOrEmpty()) {
                    var extraServices = ""
                    // Puts ", " after every name except the last. Names A, B, C give "A, B, C".
                    for (i in orderExtraFeeService.indices) {
                        extraServices = if (i != orderExtraFeeService.size - 1) {
                            extraServices + orderExtraFeeService[i].name + ", "
                        } else {
                            extraServices + orderExtraFeeService[i].name
                        }
                    }
                    textExtraService.text = "服務選項：" + extraServices
                } else {
                    textExtraService.text = "暫無提供額外服務"
                }

                // Writes the prompt only when nothing is stored, so a payment label already in the
                // ViewModel survives a refetch.
                if (viewModel.payment.isNullOrEmpty()) {
                    viewModel.payment = "請選擇"
                }

                refreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * Only stops the spinner and fetches nothing.
     */
    inner class RefreshListener : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Turns the spinner on, then opens credit-card management with state RentalPayment and the
     * current orderId. Nothing here turns the spinner off.
     */
    inner class PaymentClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            binding.refreshLayout.isRefreshing = true
            val args = bundleOf(
                "state" to "RentalPayment", "orderId" to orderId
            )
            requireView().findNavController().navigate(
                R.id.action_to_creditPayManagementFragment, args, null
            )
        }
    }

    /**
     * The spinner started here is stopped by postCreateOrder on the no-card and failure paths.
     */
    inner class ConfirmClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            binding.refreshLayout.isRefreshing = true
            postCreateOrder()
        }
    }

    /**
     * Sends the same cancel request as system back, after turning the spinner on.
     */
    inner class CancelClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            binding.refreshLayout.isRefreshing = true
            cancelOrder()
        }
    }

    /**
     * The screen is left only when the cancel request returns HTTP 200. Any other code keeps the
     * user on checkout with no message.
     */
    fun cancelOrder() {
        launchWithLoading {
            launchWithLoading {
                val response = RentalRepository2.cancelOrder(orderId)
                if (response.code == HttpURLConnection.HTTP_OK) {
                    requireView().findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * 取消訂單點攔截事件
     */
    inner class CancelOrderCallback : (OnBackPressedCallback) -> Unit {
        /**
         * Each back press sends another cancel request, because the passed OnBackPressedCallback
         * is never disabled.
         */
        override fun invoke(callback: OnBackPressedCallback) {
            cancelOrder()
        }
    }

    /**
     * Only dismisses the dialog. Resending requires pressing confirm again.
     */
    inner class RetryDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Always sends the session's default creditPayId. The payment label held in viewModel.payment
     * takes no part in the request.
     */
    private fun postCreateOrder() {
        launchWithLoading {
            // Confirming with no default credit card sends no request and clears the spinner.
            // The payment label shows "unset" in that case.
            val creditPayId = RentalSession.bridgeResponse!!.userDefault?.creditPayId
            if (creditPayId == null) {
                binding.refreshLayout.isRefreshing = false
                return@launchWithLoading
            }
            val createOrderResp = RentalRepository2.confirmOrderPayment(orderId, creditPayId)
            // Any code other than 200 takes the failure branch. On 200, the response title is
            // passed to the success screen with type checkOut.
            if (createOrderResp.code != HttpURLConnection.HTTP_OK) {
                binding.refreshLayout.isRefreshing = false
                // A new failure dialog is shown unless the previous one is still on screen.
                if (alertDialog?.isShowing != true) {
                    val builder = AlertDialog.Builder(requireContext()).apply {
                        setCancelable(false)
                        setTitle("新增訂單失敗")
                        setMessage("請稍後再試")
                        setPositiveButton("確定", RetryDialogListener())
                    }
                    // show() displays the dialog and returns it, so the stored reference is the
                    // one whose isShowing is checked next time.
                    alertDialog = builder.show()
                }
            } else {
                val args = Bundle()
                args.putString("type", "checkOut")
                args.putString("title", createOrderResp.title)
                requireView().findNavController().navigate(R.id.action_to_successfulFragment, args, null)
            }
        }
    }

    /**
     * Receives the calendar result. A null result also overwrites any date already stored.
     */
    inner class ItineraryDateResultCallback : (RentalItineraryDate?) -> Unit {
        override fun invoke(itineraryDate: RentalItineraryDate?) {
            viewModel.itineraryDate = itineraryDate
        }
    }

}
