/*
 * Shows the signing and payment options on a pay-select screen and reports the chosen option to a
 * listener. onCreateView reads the arguments, then gets pay methods either from those arguments or
 * from the host activity. applyPayMethods decides which views to show and starts loading the
 * signing list. matchSigningToQr ties a signing entry to qrSigningItem and may fetch negotiation
 * messages through nnegoMsgCallback. Every path ends in notifyNegoAddresses, which reports from
 * the shared fields paySigning, negoMsg and payUi.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.bean.PaySigningBean
import com.obtetec.gettaxi.bean.PpeNegoMsgBean
import com.obtetec.gettaxi.bean.QRSigningItem
import com.obtetec.gettaxi.bean.SigningTask
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.Condition
import com.obtetec.gettaxi.data.MPayMethodItem
import com.obtetec.gettaxi.data.PayMethod
import com.obtetec.gettaxi.pay.select.PaySelectActivity
import java.util.concurrent.Executors

class SigningPayFragment : BaseTaxiFragment() {

    lateinit var binding: FragmentPaySelectSigningListBinding
    /**
     * When true, mpay signing entries are skipped and the no-record view is shown even if methods
     * exist.
     */
    var lockSigning = false
    var hasSigningMethod = false
    var hasPayMethod = false
    var adapter: SigningListAdapter? = null
    var payMethod: PayMethod? = null
    var qrSigningItem: QRSigningItem? = null
    /**
     * Set by matchSigningToQr; nnegoMsgCallback dereferences it with !!, so it must be set before
     * that task runs.
     */
    var paySigning: PaySigningBean? = null
    var signingId: String? = null
    var condition: Condition? = null
    var signingTask: SigningTask? = null
    var negoMsg: PpeNegoMsgBean? = null
    var listener: OnPayOptionsSelected? = null
    val qrSigningItems = arrayListOf<QRSigningItem>()

    /**
     * Read from "selectedPaymethodUi", with -1 when the key is missing.
     */
    var selectedPayUi = -1
    var payUi: Int? = 0
    /**
     * A non-empty list makes showPayMethods match entries locally instead of fetching them.
     */
    var signingList: ArrayList<PaySigningBean>? = arrayListOf()

    val nnegoMsgCallback = object : ResultCallback5<ArrayList<PpeNegoMsgBean>?> {
        override fun onResult(result: ArrayList<PpeNegoMsgBean>?) {

            // A null or empty result still reports to the listener, using whatever negoMsg already
            // held, such as the one from the arguments.
            if (result != null && result.size > 0) {

                // On this branch the result goes to NegoCheckTask and SigningMatchListener, and
                // this callback does not notify the listener itself.
                if (paySigning!!.isQRPaper) {
                    val task = NegoCheckTask(SigningMatchListener(result, this@SigningPayFragment))
                    task.executeOnExecutor(
                        Executors.newSingleThreadExecutor(),
                        NegoCheckTask.NegoRequest(paySigning!!.signingNo)
                    )
                } else {

                    for (it in result) {
                        // A message matches only when pickup address, drop-off address and price
                        // all equal the QR item's values; with no match, negoMsg keeps its
                        // previous value.
                        if (qrSigningItem != null
                            && qrSigningItem!!.negoOnAddr == it.on_addr
                            && qrSigningItem!!.negoOFAddr == it.of_addr
                            && qrSigningItem!!.negoPrice == it.price
                        ) {
                            negoMsg = it
                            break
                        }
                    }
                    // The listener is told once, after the match or after the whole list.
                    notifyNegoAddresses()
                }
            } else {
                notifyNegoAddresses()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before applyPayMethods changes any views.
        binding = FragmentPaySelectSigningListBinding.inflate(inflater)
        binding.signingList.onItemClickListener = PayItemClickListener(this)
        binding.callTaxiLayout.setOnClickListener(CallTaxiClickListener(this))
        binding.callPrepayTaxiLayout.setOnClickListener(CallPrepayTaxiClickListener(this))
        binding.infoButton.setOnClickListener(RetryClickListener(this, 1))
        binding.getEbillButton.setOnClickListener(CancelClickListener2(this, 1))
        hostActivity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE)
        // The !! throws if the fragment was created without an arguments bundle.
        val arguments = this.arguments!!
        selectedPayUi = arguments.getInt("selectedPaymethodUi", -1)
        // Takes the session's signing task only when every link in the dispatchInfo chain is
        // non-null.
        signingTask = if (AppSession.dispatchInfo != null && AppSession.dispatchInfo.signing != null && AppSession.dispatchInfo.signing.signingTask != null) AppSession.dispatchInfo.signing.signingTask else null
        signingId = arguments.getString("selectedSigningId", "")
        if (arguments.containsKey("selectedCondition")) {
            condition = arguments.getSerializable("selectedCondition") as Condition?
        }
        negoMsg = if (arguments.containsKey("nego")) {
            arguments.getSerializable("nego") as PpeNegoMsgBean?
        } else {
            null
        }
        if (arguments.getBoolean("isDispatchCallCar")) {
            arguments.getBoolean("isDispatchCallCar")
        }

        val arguments1 = this.arguments
        // If the region requires login, only the login hint is shown and no pay methods are
        // loaded.
        if (!app.regionInfo.requiresLogin()) {
            lockSigning = if (arguments1!!.containsKey("isLockSigning")) arguments1.getBoolean("isLockSigning", false) else false
            // Priority is "paymethod", then "mpaymethod", then a request to the host; each list is
            // deserialized once for the check and again for the call.
            if (arguments1.containsKey("paymethod") && arguments1.getSerializable("paymethod") as ArrayList<PayMethod>? != null) {
                applyPayMethods(arguments1.getSerializable("paymethod") as ArrayList<PayMethod>?, null)
            } else if (arguments1.containsKey("mpaymethod") && arguments1.getSerializable("mpaymethod") as ArrayList<MPayMethodItem>? != null) {
                applyPayMethods(null, arguments1.getSerializable("mpaymethod") as ArrayList<MPayMethodItem>?)
            } else {
                loadPayMethods()
            }
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = app.getString(R.string.login_register_hint)
        }

        return binding.rootLayout
    }

    fun applyPayMethods(payMethods: ArrayList<PayMethod>?, mPayMethods: ArrayList<MPayMethodItem>?) {
        if (payMethods != null && payMethods.size > 0) {
            for (payMethod in payMethods) {
                // payUi 4 marks a signing method and 3 marks a pay method; with repeated entries,
                // the last one of each kind wins.
                when (payMethod.payUi) {
                    4 -> {
                        hasSigningMethod = true
                        payUi = payMethod.payUi
                    }

                    3 -> {
                        hasPayMethod = true
                        this.payMethod = payMethod
                    }
                }
            }
        }
        if (mPayMethods != null && mPayMethods.size > 0) {
            for (i in mPayMethods.indices) {
                // An mpay entry counts as signing only with type 3, code "signing", and no lock.
                if (mPayMethods[i].getmType() == 3 && mPayMethods[i].getmCode() == "signing" && !lockSigning) {
                    hasSigningMethod = true
                    payUi = mPayMethods[i].payUi
                }
            }
        }
        // A lock overrides any methods found. For example, a single payUi 3 method without the
        // lock takes the else branch and shows the list.
        if (lockSigning || (!hasPayMethod && !hasSigningMethod)) {
            binding.noRecordText.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
            (hostActivity as PaySelectActivity).updateSigningButton(false)
        } else {
            binding.noRecordText.visibility = View.GONE
            binding.callTaxiContainer.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
            binding.getEbillLayout.visibility = View.VISIBLE
            (hostActivity as PaySelectActivity).updateSigningButton(true)
            // Starts the signing lookup before the e-bill request; the two tasks run on separate
            // single-thread executors.
            showPayMethods()
            EbillInfoTask(
                app,
                PayStatusCallback(this)
            ).executeOnExecutor(Executors.newSingleThreadExecutor())
        }
    }

    /**
     * Without pay methods in the arguments, the host screen fetches them and rebuilds its pages.
     */
    fun loadPayMethods() {
        (hostActivity as PaySelectActivity).requestPayMethods()
    }

    fun showPayMethods() {
        if (signingList != null && signingList!!.size > 0) {
            matchSigningToQr()
        } else {
            val callback = SigningListCallback()
            // The fragment reference must be set before the task runs, so that the callback can
            // reach this fragment.
            callback.fragment = this
            SigningListTask(app, callback).executeOnExecutor(
                Executors.newSingleThreadExecutor(),
                SigningListTask.PayInfoParams("")
            )
        }
    }

    fun matchSigningToQr() {
        val signingList = this.signingList
        // Nothing happens, and the listener is not notified, without a qrSigningItem or when no
        // signing's companyId matches.
        if (signingList != null && signingList.size > 0 && null != qrSigningItem) {
            for (signing in signingList) {
                if (signing.companyId == qrSigningItem!!.ppeComId) {
                    // The QR item's ppId replaces the signing number on the matched entry.
                    signing.signingNo = qrSigningItem!!.ppId
                    // Compared before paySigning is reassigned: the earlier task is kept only when
                    // the old selection had the same number.
                    if (paySigning != null && paySigning!!.signingNo == qrSigningItem!!.ppId) {
                        signing.signingTask = signingTask
                    }
                    paySigning = signing
                    paySigning!!.setLock(qrSigningItem!!.isLock)
                    paySigning!!.setLockMsg(qrSigningItem!!.lockMsg)
                    paySigning!!.setLockEnable(qrSigningItem!!.isLockEnable)
                    signingId = signing.signingNo
                    // A taskId of 0 means no filtering, and a taskName containing "無限制" also skips
                    // it.
                    if (qrSigningItem!!.taskId != 0) {
                        if (!qrSigningItem!!.taskName.contains("無限制")
                            && null != signing.task
                            && signing.task.size > 0
                        ) {
                            // Removes entries from signing.task in place; task ids 1, 2, 3 with
                            // taskId 2 leave only 2.
                            val iterator: MutableIterator<SigningTask> =
                                signing.task.iterator()
                            while (iterator.hasNext()) {
                                if (iterator.next().taskId != qrSigningItem!!.taskId) {
                                    iterator.remove()
                                }
                            }
                        }
                    }
                    if (null != paySigning && null != paySigning!!.task && paySigning!!.task.size > 0) {
                        // set eticket task if task list size > 0
                        paySigning!!.signingTask = paySigning!!.getTask(0)
                    }

                    // A price that is non-empty and not "0" triggers the negotiation fetch; the
                    // return leaves notification to nnegoMsgCallback.
                    if (qrSigningItem!!.negoPrice != null
                        && qrSigningItem!!.negoPrice.isNotEmpty()
                        && qrSigningItem!!.negoPrice != "0"
                    ) {
                        PpeNegoMsgTask(app, nnegoMsgCallback).executeOnExecutor(
                            Executors.newSingleThreadExecutor(),
                            paySigning!!.signingNo
                        )
                        return
                    }
                    // Without a negotiated price, reports at once; the break stops at the first
                    // matching company.
                    notifyNegoAddresses()
                    break
                }
            }
        }
    }

    /**
     * Builds the address list with pickup first and drop-off last. An address is added only when
     * its display text is non-empty and its location is non-null.
     */
    fun notifyNegoAddresses() {
        if (negoMsg != null) {
            val list = ArrayList<Address>()
            if (negoMsg!!.onAddress != null && negoMsg!!.onAddress.display.isNotEmpty()) {
                if (negoMsg!!.onAddress.location != null) {
                    list.add(0, negoMsg!!.onAddress)
                }
            }
            if (negoMsg!!.ofAddress != null && negoMsg!!.ofAddress.display.isNotEmpty()) {
                if (negoMsg!!.ofAddress.location != null) {
                    list.add(list.size, negoMsg!!.ofAddress)
                }
            }
            if (listener != null) {
                // payUi!! throws if payUi was set to null from a pay method entry.
                listener!!.onOptionsSelected(payUi!!, paySigning, negoMsg, list)
            }
        } else {
            if (listener != null) {
                // With no negotiation message, the listener gets a null list rather than an empty
                // one.
                listener!!.onOptionsSelected(payUi!!, paySigning, negoMsg, null)
            }
        }
    }
}
