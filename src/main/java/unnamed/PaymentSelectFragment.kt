/*
 * Builds the payment selection screen from its fragment arguments. It copies the chosen payment
 * method, any earlier offset and welfare, the origin address and the lock flag into public fields.
 * For a dispatch call whose origin location has offsets, those offsets fill the recycler view
 * through OffsetAdapter and the confirm button is shown. The item-click and button listeners
 * receive this fragment, so they can read and update its fields.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtetec.gettaxi.bean.Offset
import com.obtetec.gettaxi.bean.Welfare
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.Condition
import com.obtetec.gettaxi.pay.select.PaySelectOffsetListener

/**
 * 付款方式
 */
class PaymentSelectFragment : BaseTaxiFragment() {

    /**
     * Replaced in onCreateView, where a missing "selectedPaymethodUi" key reads as 0, not -1.
     */
    var selectedPaymethod: Int = -1
    var selectedOffset: Offset? = null
    var selectedWelfare: Welfare? = null
    var offsets: ArrayList<Offset>? = null
    var originAddress: Address? = null
    var isLockOffset = false
    var onOffsetSelected: PaySelectOffsetListener? = null
    /**
     * Valid only after onCreateView has inflated it.
     */
    lateinit var binding: PaymentSelectBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PaymentSelectBinding.inflate(inflater)
        // 处理传递过来的值
        val bundle: Bundle? = arguments
        // The fragment requires arguments, and without them the !! fails here before any other key
        // is read.
        selectedPaymethod = bundle?.getInt("selectedPaymethodUi")!!
        // containsKey leaves the field null when the key is absent, but a key that is present must
        // hold the matching type or the cast fails.
        selectedOffset = if (bundle.containsKey("selectedOffset")) {
            bundle.getSerializable("selectedOffset") as Offset
        } else {
            null
        }
        selectedWelfare = if (bundle.containsKey("selectedWelfare")) {
            bundle.getSerializable("selectedWelfare") as Welfare
        } else {
            null
        }
        val condition: Condition? = if (bundle.containsKey("selectedCondition")) {
            bundle.getSerializable("selectedCondition") as Condition
        } else {
            null
        }
        originAddress = if (bundle.containsKey("originAddr")) {
            bundle.getSerializable("originAddr") as Address
        } else {
            null
        }
        // A missing key leaves offsets unlocked.
        isLockOffset = bundle?.getBoolean("isLockOffset", false)!!

        val isDispatchCallCar = bundle?.getBoolean("isDispatchCallCar", false)!!
        // Offsets load only for dispatch calls with an origin address whose location gives a
        // non-null result. Otherwise the list gets no adapter here and the button keeps its
        // inflated visibility.
        if (isDispatchCallCar && originAddress != null && app.locationProvider.findOffsets(originAddress!!.location) != null) {
            offsets = app.locationProvider.findOffsets(originAddress!!.location)
            // With no selected offset, the adapter receives an empty id.
            val offsetAdapter = OffsetAdapter(activity, offsets!!, (if (selectedOffset != null) selectedOffset!!.id else "")!!)
            binding.recyclerView.adapter = offsetAdapter
            binding.button.visibility = View.VISIBLE
        }

        binding.recyclerView.setOnItemClickListener(OffsetItemClickListener(this))
        binding.button.setOnClickListener(OffsetConfirmClickListener(this))
        return binding.root
    }
}
