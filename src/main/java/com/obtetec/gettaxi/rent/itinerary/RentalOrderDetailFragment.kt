/*
 * Shows one rental order's details and lets the user pay for it or start returning the car. The
 * view model is shared with the parent fragment: onResume and refreshOrder ask it to fetch the
 * order, and a collector started in onViewCreated redraws every field whenever its customerOrder
 * flow emits a non-null order. The order status decides the main button's label and whether it
 * shows. Pay and prepare-return requests go through RentalRepository2, which either leads to a
 * retry dialog or navigates on success.
 */
package com.obtetec.gettaxi.rent.itinerary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.databinding.FragmentRentalOrderDetailBinding
import com.obtetec.gettaxi.rent.Repository.RentalRepository2
import com.obtetec.util.TmcUtils
import kotlin.reflect.jvm.isAccessible
import unnamed.ExtraCharge
import unnamed.ItemActionHolder
import unnamed.RentalSession
import unnamed.StringResolver
import unnamed.flow
import unnamed.viewBinding

class RentalOrderDetailFragment : BaseRentFragment() {
    private val binding by viewBinding(FragmentRentalOrderDetailBinding::class.java) {}
    /**
     * Scoped to the parent fragment, so this fragment reads the same order state the parent holds,
     * and it needs a parent fragment when first accessed.
     */
    val vm: RentalItineraryFragment.ItineraryViewModel by viewModels({ requireParentFragment() })


    override val enabled: Boolean? = true

    lateinit var popupWindow: PopupWindow

    lateinit var anchorView: View

    lateinit var dialog: ItemActionHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onResume() {
        super.onResume()
        // The order is fetched again on every resume, so the screen shows changes made while it
        // was in the background.
        launchWithLoading { vm.fetchOrder() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // A missing title argument is ignored
            try {
                requireArguments().getString("title")!!
            } catch (e: Exception) {
            }

            initViewModel()

            // The delete button is hidden here whatever the order status.
            btnDelete.visibility = View.GONE
        }

        setListener()
    }

    private fun initViewModel() {
        with(binding) {
            // collect order
            launchRepeatResumed {
                val orderProperty = vm::customerOrder
                orderProperty.isAccessible = true
                // Null emissions are skipped, so the views keep their previous contents until a
                // real order arrives.
                orderProperty.flow.collect { order ->
                    if (order == null) return@collect

                    with(binding) {
                        layoutLicensePlate.visibility = View.GONE

                        // Fields are read through vm.customerOrder!! rather than the emitted
                        // value, so this relies on the property still being non-null when the
                        // collector runs.
                        textCarName.text = vm.customerOrder!!.carInfo?.name
                        textCarPlateNo.text = vm.customerOrder!!.carInfo?.licensePlate

                        imgCar.setClipToOutline(true)
                        // The photo is loaded only when carInfo is present, and uses the first
                        // photo with corners rounded by 8 pixels.
                        vm.customerOrder!!.carInfo?.let {
                            Glide.with(root.context)
                                .load(vm.customerOrder!!.carPhoto.firstOrNull())
                                .transform(RoundedCorners(8))
                                .into(imgCar)
                        }

                        // An empty startDate skips the whole date block, leaving the date texts as
                        // they were. Otherwise each end shows weekday, month/day and 24-hour time,
                        // joined by " ,".
                        if (vm.customerOrder!!.startDate != "") {
                            val startTime =
                                RentalSession.parseDateTime(vm.customerOrder!!.startDate)
                            val endTime = RentalSession.parseDateTime(vm.customerOrder!!.endDate)
                            textDateTime.text = "${TmcUtils.formatDateTime(startTime, "E")} ," +
                                    "${TmcUtils.formatDateTime(startTime, "M/d")} ," +
                                    TmcUtils.formatDateTime(startTime, "HH:mm")
                            textDateTime2.text = "${TmcUtils.formatDateTime(endTime, "E")} ," +
                                    "${TmcUtils.formatDateTime(endTime, "M/d")} ," +
                                    TmcUtils.formatDateTime(endTime, "HH:mm")

                            // rentalDays is shown as a count of nights.
                            textDate.text = "租車時長${vm.customerOrder!!.rentalDays}晚"
                        }

                        textCarLocation.text = vm.customerOrder!!.rentalLocation?.address
                        btnFeeInfoTotalAmount.text =
                            StringResolver.getString(R.string.price)?.replace("@num", vm.customerOrder!!.priceInfo?.amount.toString())
                        textMileagePolicy.text = getString(
                            R.string.owner_exceeded_mileage_policy,
                            vm.customerOrder!!.exceededMileagePolicy?.exceededKmPerDay,
                            vm.customerOrder!!.exceededMileagePolicy?.feePerKm
                        )
                        // Each cancellation rule becomes one line, so a rule with dayBefore 7 and
                        // refundPercent 50 gives a line with 7 and 50. An empty rule list gives
                        // empty text.
                        val cancellationText = vm.customerOrder!!.cancellationPolicyRule.map {
                            "取車日 ${it.dayBefore} 天前取消將退 ${it.refundPercent}% 的租金"
                        }.joinToString("\n")

                        textOrderCancellation.text = cancellationText
                        textInsuranceList.text = vm.customerOrder!!.insuranceInfo
                        textMainDriver.text = vm.customerOrder!!.customerInfo?.name
                        btnItineraryId.text = vm.customerOrder!!.orderId

                        textStatus.text = vm.customerOrder!!.statusMessage

                        btnStart.visibility = View.VISIBLE

                        // Any status other than the three listed hides the button. The
                        // extra-charge layout is made visible only for "charged" and is not hidden
                        // again here.
                        when (vm.customerOrder!!.status) {
                            "unpaid" -> {
                                btnStart.text = "確認付款"
                            }

                            "charged" -> {
                                btnStart.text = "付款"
                                layoutExtraCharge.visibility = View.VISIBLE

                                // 消費項目
                                val detailList = vm.customerOrder!!.extraCharges ?: emptyList()
                                // Each of the four known charge names is looked up separately. A
                                // name missing from the list shows as 0.
                                textPriceDamage.text =
                                    StringResolver.getString(R.string.price)?.replace("@num", findAmountByName("Damage" , detailList).toString())
                                textPriceEtag.text =
                                    StringResolver.getString(R.string.price)?.replace("@num", findAmountByName("ETag" , detailList).toString())
                                textPriceCleaningFee.text =
                                    StringResolver.getString(R.string.price)?.replace("@num", findAmountByName("CleaningFee" , detailList).toString())
                                textPriceTicket.text =
                                    StringResolver.getString(R.string.price)?.replace("@num", findAmountByName("Ticket" , detailList).toString())
                                //消費總金額
                                val totalAmount = detailList.sumOf { it.amount }
                                // The total adds every extra charge, including names not shown
                                // above, so Damage 300 plus ETag 50 gives 350.
                                textTotalAmount.text =
                                    StringResolver.getString(R.string.price_total)?.replace("@num", totalAmount.toString())

                            }

                            "rented" -> {
                                btnStart.text = "準備還車"
                            }

                            else -> {
                                btnStart.visibility = View.GONE
                            }
                        }
                    }

                }

            }
        }
    }

    /**
     * Runs the same fetch as onResume. It is public so the refresh listener built in setListener
     * can trigger it.
     */
    fun refreshOrder() {
        launchWithLoading { vm.fetchOrder() }
    }

    private fun setListener() {
        with(binding) {
            btnBack.setOnClickListener {
                requireView().findNavController().navigateUp()
            }

            btnStart.setOnClickListener(PayReturnClickListener(this@RentalOrderDetailFragment))

            // The refresh listener receives both this fragment and the binding.
            rootLayout.setOnRefreshListener(RentalOrderDetailRefreshListener(this@RentalOrderDetailFragment, this))
        }
    }

    /**
     * The first charge with a matching name wins, so later duplicates are ignored. No match gives
     * 0.
     */
    private fun findAmountByName(name: String, list: List<ExtraCharge>): Int =
        list.firstOrNull { it.name == name }?.amount ?: 0

    fun payOrder() {
        launchWithLoading {
            val orderId = vm.orderId
            // Every link in this chain is asserted non-null, so a missing session or pay id throws
            // inside the loading block.
            val paidId = RentalSession.bridgeResponse!!.userDefault!!.creditPayId!!
            val order = RentalRepository2.confirmOrderPayment(orderId, paidId)

            // Any code other than 200 counts as failure and shows a dialog, and the user stays on
            // this screen.
            if (order.code != 200) {
                showConfirmDialog("付款失敗", "請稍後再試", true)
            } else {
                val bundle = bundleOf(
                    "type" to "checkOut",
                )
                // The success screen gets type "checkOut" and the title returned by the payment
                // call.
                bundle.putString("title", order.title)
                requireView().findNavController().navigate(R.id.action_to_successfulFragment, bundle, null)
            }
        }
    }

    fun postPrepareReturn() {
        launchWithLoading {
            val orderId = vm.orderId
            // Uses the same order id as payOrder, taken from the shared view model.
            val order = RentalRepository2.prepareReturn(orderId)

            if (order.code != 200) {
                showConfirmDialog("送出失敗", "請稍後再試", false)

            } else {
                // with(TmcUtils) brings goBack into scope, and it is called on this fragment to
                // leave the screen after a successful request.
                with(TmcUtils) { this@RentalOrderDetailFragment.goBack() }

            }
        }
    }


}
