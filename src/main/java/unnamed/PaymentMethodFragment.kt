/*
 * Shows a payment choice screen with tabs. onCreateView inflates the binding, copies the
 * navigation arguments into fields, then calls setupTabs, which reads isLockSigning and
 * toSigningTab and so must run after they are set. When signing is locked, the tabs get no
 * listener, adapter or selection, and the complete button is dimmed. The companion's
 * findPreselectedIndex picks an initial choice from the fragment's lock flag and two lists.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtetec.gettaxi.bean.PaySigningBean
import com.obtetec.gettaxi.bean.PpeNegoMsgBean
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.Condition
import com.obtetec.gettaxi.data.MPayMethodItem
import com.obtetec.gettaxi.data.PayMethod

public class PaymentMethodFragment : BaseTaxiFragment() {

    lateinit var binding: PaySelectSigningBinding

    /**
     * Set in onCreateView to the last pay method whose payUi is 4; otherwise left null.
     */
    var selectedPayMethod: PayMethod? = null
    var addresses: ArrayList<Address>? = null
    var payMethods: ArrayList<PayMethod>? = null
    var mPayMethodItems: ArrayList<MPayMethodItem>? = null
    var isLockSigning = false
    var toSigningTab = false
    var paySigningBean: PaySigningBean? = null
    var ppeNegoMsgBean: PpeNegoMsgBean? = null

    var isPreFare = false
    var isBooking = false
    var isOriginLock = false
    var isDestLock = false
    var isDispatchCallCar = false
    var selectedCondition: Condition? = null

    /**
     * -1 when the argument is absent.
     */
    var selectedPayMethodUi = -1
    val selectionState: SigningEditFragment = SigningEditFragment()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PaySelectSigningBinding.inflate(inflater)
        binding.btnComplete.setOnClickListener(ClickListener(this, 1))
        // Throws if the fragment was created without an arguments Bundle.
        val args: Bundle = arguments!!

        selectedPayMethodUi = args.getInt("selectedPaymethodUi", -1)
        // A missing key yields a null list, and the element types are not checked by the cast.
        addresses = args.getSerializable("point") as ArrayList<Address>?
        payMethods = args.getSerializable("paymethod") as ArrayList<PayMethod>?
        mPayMethodItems = args.getSerializable("mpaymethod") as ArrayList<MPayMethodItem>?
        isLockSigning = if (args.containsKey("isLockSigning")) args.getBoolean("isLockSigning", false) else false
        toSigningTab = if (args.containsKey("toSigningTab")) args.getBoolean("toSigningTab", false) else false
        paySigningBean = if (args.containsKey("paySigningBean")) args.getSerializable("paySigningBean") as PaySigningBean? else null
        ppeNegoMsgBean = if (args.containsKey("paySigningBean")) args.getSerializable("nego") as PpeNegoMsgBean? else null
        isPreFare = args.getBoolean("isPreFare", false)
        isBooking = args.getBoolean("isBooking", false)

        isOriginLock = args.getBoolean("isOriginLock", false)
        isDestLock = args.getBoolean("isDestLock", false)
        isDispatchCallCar = args.getBoolean("isDispatchCallCar", false)
        if (args.containsKey("selectedCondition")) {
            selectedCondition = args.getSerializable("selectedCondition") as Condition?
        }

        // Runs only after the lock and tab flags above are set, since setupTabs reads them.
        setupTabs()

        if (payMethods != null && payMethods!!.size > 0) {
            // There is no break, so the last match wins: payUi values [1, 4, 4] select the element
            // at index 2.
            for (i in payMethods!!.indices) {
                if (payMethods!![i].payUi == 4) {
                    selectedPayMethod = payMethods!![i]
                }
            }
        }

        return binding.root
    }

    fun setupTabs() {
        // Returns without touching the views when the fragment is not attached.
        if (!isAdded) {
            return
        }

        if (!isLockSigning) {
            // The listener is attached before select() below, so the initial selection also
            // reaches it.
            binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
            binding.viewPager.isUserInputEnabled = false
            binding.viewPager.adapter = PayOptionsCallbacks(this)
            // Selects tab 1 when toSigningTab is set, else tab 0; the !! throws if the layout has
            // no such tab.
            binding.tabLayout.getTabAt(if (toSigningTab) 1 else 0)!!.select()
        }

        binding.btnComplete.alpha = if (isLockSigning) 0.3f else 1.0f
    }
    
    companion object {
        // Returns payUi 4 if a pay method has it; otherwise the unlocked signing item's payUi
        // or the unlocked "ebillqr" item's index; -1 when nothing matches.
        @JvmStatic
        fun findPreselectedIndex(fragment: PaymentMethodFragment, payMethods: ArrayList<PayMethod>?, methodItems: ArrayList<MPayMethodItem>?): Int {
            // The payMethods scan runs first, so a payUi of 4 there takes precedence over anything
            // in methodItems.
            if (payMethods != null && payMethods.size > 0) {
                for (method in payMethods) {
                    if (method.payUi == 4) {
                        return method.payUi
                    }
                }
            }

            if (methodItems != null && methodItems.size > 0) {
                val size = methodItems.size
                // The first matching item in list order wins, and types other than 3 and 6 are
                // ignored. Example: items [(6, "ebillqr"), (3, "signing", payUi 2)] return 0 when
                // signing is unlocked and -1 when it is locked.
                for (i in 0 until size) {
                    when (methodItems[i].getmType()) {
                        3 -> {
                            if (methodItems[i].getmCode() == "signing" && !fragment.isLockSigning) {
                                return methodItems[i].payUi
                            }
                        }
                        6 -> {
                            if (methodItems[i].getmCode() == "ebillqr" && !fragment.isLockSigning) {
                                return i
                            }
                        }
                    }
                }
            }

            return -1
        }
    }
}
