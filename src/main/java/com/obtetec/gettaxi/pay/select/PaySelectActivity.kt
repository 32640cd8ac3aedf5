/*
 * Lets the user pick a payment group from a row of tabs, where each tab shows a fragment in a
 * pager that cannot be swiped, for a ride described by the extras of the launching intent.
 * onCreate copies those extras into fields and builds the tab titles. It then calls initTabs,
 * setupPager and selectInitialTab in that order, because the pager adapter reads tags from the
 * tabs that initTabs created, and the first selection needs both the tabs and the pager. Selecting
 * a tab runs onTabSelected, which checks the ride condition against the location provider's
 * include and exclude lists for each pay group. A failed check shows a dialog that either goes
 * back to pendingTab or accepts the new tab. Accepting the reimburse tab starts a signing-list
 * request, and an empty result can lead to a signing-bill request and a notice dialog.
 */
package com.obtetec.gettaxi.pay.select

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.energyworldlmited.save.R
import com.google.android.material.tabs.TabLayout
import com.obtetec.gettaxi.bean.Offset
import com.obtetec.gettaxi.bean.PayCardBean
import com.obtetec.gettaxi.bean.PaySigningBean
import com.obtetec.gettaxi.bean.PpeNegoMsgBean
import com.obtetec.gettaxi.bean.Welfare
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.Condition
import com.obtetec.gettaxi.data.MPayMethodItem
import com.obtetec.gettaxi.data.PayMethod
import com.obtetec.gettaxi.view.MtaxiButton
import com.obtetec.util.NonSwipeableViewPager
import java.util.concurrent.Executors
import unnamed.BackButtonClickListener
import unnamed.BaseWorkActivity
import unnamed.DialogHelper
import unnamed.DismissOnClickListener
import unnamed.DiscountSelectClickListener
import unnamed.DiscountRecordFragment
import unnamed.PaySelectFragment
import unnamed.PaymentMethodFragment
import unnamed.PaymentSelectFragment
import unnamed.ReimburseBillClickListener
import unnamed.ReimburseSelectFragment
import unnamed.ReimburseSigningTask
import unnamed.ResultCallback5
import unnamed.SigningListTask
import unnamed.WelfareSelectFragment

/**
 * The screen is both the tab listener and the page listener. Tab selection moves the pager, and
 * because swiping is turned off, the page callbacks do no work.
 */
class PaySelectActivity : BaseWorkActivity(), TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    /**
     * Payment method lists from the intent extras "paymethod" and "mpaymethod". They are handed to
     * setupPager and put unchanged into the bundles of most pages.
     */
    @JvmField var payMethods: ArrayList<PayMethod>? = null
    @JvmField var mPayMethods: ArrayList<MPayMethodItem>? = null
    @JvmField var hasDriverDebt: Boolean = false
    /**
     * Read from the extra "toSigningTab". When true, onCreate ends by selecting the voucher tab,
     * and the value is also passed to the voucher fragment.
     */
    @JvmField var toSigningTab: Boolean = false
    /**
     * Stays false while initTabs and selectInitialTab select tabs in code, so onTabSelected skips
     * all its pay-group checks for those selections. selectInitialTab sets it to true at its end,
     * or earlier when the requested position is 2.
     */
    @JvmField var tabsReady: Boolean = false
    /**
     * Set to true whenever onTabSelected interrupts a selection with a dialog. It is reset to
     * false at the start of every onTabSelected call.
     */
    @JvmField var tabChangeBlocked: Boolean = false
    /**
     * A welfare and an offset chosen before this screen opened. When one of them is set, the
     * welfare or offset exclusion check runs. Both are set to null when the user accepts a change
     * past one of those two exclusion dialogs.
     */
    @JvmField var selectedWelfare: Welfare? = null
    @JvmField var selectedOffset: Offset? = null
    /**
     * Signing and negotiation beans from the intent. They are passed only to the voucher fragment,
     * under the keys "paySigningBean" and "nego".
     */
    @JvmField var signing: PaySigningBean? = null
    @JvmField var nego: PpeNegoMsgBean? = null
    /**
     * The voucher fragment that getItem created most recently. updateSigningButton reaches its
     * complete button through this field. It is null until the pager builds that page.
     */
    @JvmField var signingFragment: PaymentMethodFragment? = null
    /**
     * The ride condition from the intent. When it is null, every pay-group check in onTabSelected
     * is skipped and any tab is accepted.
     */
    @JvmField var condition: Condition? = null
    /**
     * The tab to go back to when the user declines a blocked change. selectInitialTab sets it.
     * onTabSelected itself does not move it when a change is accepted, so it keeps pointing at the
     * first tab chosen.
     */
    @JvmField var pendingTab: TabLayout.Tab? = null

    /** The pager adapter of the pay groups; the fragments' listeners reach the screen through it. */
    abstract inner class PaySelectActivityHost(fm: FragmentManager) : FragmentPagerAdapter(fm, 0) {
        val activity: PaySelectActivity
            get() = this@PaySelectActivity
    }

    /**
     * Consumes every touch by returning true, so the view it is attached to never lets a touch
     * reach the tab's own selection. selectInitialTab uses it to lock tabs in lock mode.
     */
    class TouchBlocker : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean = true
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Shows a note saying that no signing bill exists, with one button handled by
         * ReimburseBillClickListener and one that dismisses. Both result listeners call it after a
         * background request, when the screen may already be gone. The destroyed check avoids
         * attaching a dialog to a finished window.
         */
        @JvmStatic
        fun showNoSigningBillDialog(activity: PaySelectActivity) {
            if (!activity.isActivityDestroyed) {
                DialogHelper.showDialogForResult(
                    activity,
                    activity.app.getString(R.string.note),
                    activity.app.getString(R.string.reimburse_signing_bill_none_info),
                    activity.app.getString(R.string.reimburse_signing_bill_none_info_detail),
                    ReimburseBillClickListener(activity),
                    activity.app.getString(R.string.understand),
                    DismissOnClickListener()
                )
            }
        }
    }
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: NonSwipeableViewPager
    lateinit var textOnlySigning: TextView
    lateinit var backButton: MtaxiButton
    lateinit var onlySigningButton: MtaxiButton
    /**
     * The payment UI index from the extra "payUi", or -1 when absent. Every page receives it under
     * "selectedPaymethodUi".
     */
    @JvmField var selectedPayUi: Int = 0
    /**
     * The tab index from the intent, or -1 when absent. initTabs lowers it by the number of tabs
     * it left out. Example: lock mode leaves out 4 tabs, so a requested 5 (reimburse) becomes 1. A
     * requested 3 stays 3 because 3 minus 4 is negative.
     */
    @JvmField var selectedTabPosition: Int = 0
    /**
     * How many tabs lock mode counted but did not add. It is always 4 in lock mode and 0
     * otherwise.
     */
    @JvmField var lockedTabCount: Int = 0
    @JvmField var selectedCardId: String? = null
    /**
     * Comes from the "mode" extra, or "normal" when that extra is absent. It is passed only to the
     * personal page.
     */
    @JvmField var mode: String? = null
    @JvmField var selectedTicketId: String? = null
    /**
     * The extra "selectedDflag", or an empty string when the extra is absent. The include-list
     * check in onTabSelected runs only when this string is non-empty.
     */
    @JvmField var selectedDflag: String? = null
    @JvmField var selectedPayGroupKey: String? = null
    /**
     * Six titles in a fixed order: person, welfare, offset, discount, company, reimburse.
     * onTabSelected looks up indices 1 and 2 directly for the welfare and offset names in its
     * dialogs.
     */
    lateinit var payGroupTitles: ArrayList<String>
    @JvmField var originPoints: ArrayList<Address>? = null

    /**
     * When true, only the voucher and reimburse tabs are added and the pager reports 2 pages. The
     * only-signing text and button are shown, and selectInitialTab locks the tabs that are not
     * paired with the selected one.
     */
    @JvmField var isLockUnSelectedTab: Boolean = false
    /**
     * Lock flags from the intent, false when absent. Third pay, other and Google Pay go to the
     * personal page, and signing goes to the voucher page.
     */
    @JvmField var isLockThirdPay: Boolean = false
    @JvmField var isLockOther: Boolean = false
    @JvmField var isLockGooglePay: Boolean = false
    @JvmField var isLockSigning: Boolean = false

    /**
     * Defaults to true when the extra is absent, as isLockOffset does, unlike the other lock
     * flags.
     */
    @JvmField var isLockWelfare: Boolean = false
    /**
     * Forwarded to the welfare, offset and voucher pages.
     */
    @JvmField var isDispatchCallCar: Boolean = false
    @JvmField var isLockOffset: Boolean = false
    /**
     * isPreFare, isBooking and the origin and destination locks are forwarded only to the voucher
     * page.
     */
    @JvmField var isPreFare: Boolean = false

    @JvmField var isBooking: Boolean = false
    @JvmField var isOriginLock: Boolean = false
    @JvmField var isDestLock: Boolean = false

    @JvmField var hasDphWid: Boolean = false
    /**
     * Turns on the refusals in checkDriverDebtLimit. When false, that method always returns false.
     */
    @JvmField var isDriverDebt: Boolean = false
    @JvmField var selectedCard: PayCardBean? = null
    /**
     * The pickup address. The welfare page receives it under "address" and the offset and personal
     * pages under "originAddr".
     */
    @JvmField var originAddr: Address? = null

    /**
     * Receives the signing-list result started by requestPayMethods and closes its progress
     * dialog. A non-empty list ends the work here. An empty or null list means no signing methods
     * were returned, which leads either to the no-bill dialog at once or to a bill fetch whose
     * result goes to signingBillListener.
     */
    val payMethodListener: ResultCallback5<Any> = object : ResultCallback5<Any> {
        override fun onResult(result: Any?) {
            val payList = result as ArrayList<*>?
            DialogHelper.dismissProgressDialog()
            if (payList == null || payList.size == 0) {
                val region = app.regionInfo
                val signingBill = region.signingBill
                // A bill string already stored on the region info skips the network request and
                // shows the dialog right away.
                if (signingBill != null && signingBill.length != 0) {
                    app.getString(R.string.reimburse_signing_bill_none_info)
                    showNoSigningBillDialog(this@PaySelectActivity)
                    return
                }
                // The bill request starts only while the activity is alive, so no progress dialog
                // is put over a finished screen.
                if (!isActivityDestroyed) {
                    DialogHelper.showProgressDialog(this@PaySelectActivity, getString(R.string.waiting))
                    // Each call creates a new single-thread executor that runs just this task.
                    // signingBillListener closes the progress dialog opened on the line above.
                    ReimburseSigningTask(app, signingBillListener)
                        .executeOnExecutor(
                            Executors.newSingleThreadExecutor(),
                            ReimburseSigningTask.ReimburseSigningParams(8)
                        )
                }
            }
        }
    }

    /**
     * Receives the signing-bill result. A non-empty string is stored on the region info, so a
     * later empty list in payMethodListener skips the fetch, and then the no-bill dialog is shown.
     * A null or empty result only closes the progress dialog.
     */
    val signingBillListener: ResultCallback5<Any> = object : ResultCallback5<Any> {
        override fun onResult(result: Any?) {
            val bill = result as String?
            DialogHelper.dismissProgressDialog()
            if (bill != null && bill.length > 0) {
                val region = app.regionInfo
                region.signingBill = bill
                app.getString(R.string.reimburse_signing_bill_none_info)
                showNoSigningBillDialog(this@PaySelectActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_select)
        backButton = findViewById(R.id.btn_back)
        textOnlySigning = findViewById(R.id.text_only_signing)
        onlySigningButton = findViewById(R.id.btn_only_signing)
        viewPager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.tabLayout)
        // Shows the certificate image only when the stored refer level equals "vvip", so a missing
        // preference hides it. The view is looked up as nullable, so a layout without that view is
        // accepted.
        val prefs = app.getSharedPreferences("Recommend", Context.MODE_PRIVATE)
        val isVvip = "vvip".equals(prefs.getString("referLevel", ""))
        val vvipCert = findViewById<View?>(R.id.img_vvip_cert)
        vvipCert?.visibility = if (isVvip) View.VISIBLE else View.GONE
        backButton.setOnClickListener(BackButtonClickListener(this))
        onlySigningButton.setOnClickListener(DiscountSelectClickListener(this))
        val intent: Intent = getIntent()
        // Each serializable extra is read with an unchecked cast, and an absent extra gives null.
        payMethods = intent.getSerializableExtra("paymethod") as ArrayList<PayMethod>?
        mPayMethods = intent.getSerializableExtra("mpaymethod") as ArrayList<MPayMethodItem>?
        selectedPayUi = intent.getIntExtra("payUi", -1)
        selectedCardId = intent.getStringExtra("selected_card_id")
        var tmpCondition: Condition? = null
        if (intent.hasExtra("selectedCondition")) tmpCondition = intent.getSerializableExtra("selectedCondition") as Condition?
        condition = tmpCondition
        selectedDflag = if (intent.hasExtra("selectedDflag")) intent.getStringExtra("selectedDflag") else ""
        // -1 when absent, which matches no tab index. In that case only a preselected welfare, or
        // the TabLayout's default first selection, picks the starting tab.
        selectedTabPosition = intent.getIntExtra("selectedPayTabPosition", -1)
        isLockUnSelectedTab = intent.getBooleanExtra("isLockUnSelectedTab", false)
        if (intent.hasExtra("mode")) {
            mode = intent.getStringExtra("mode")
        } else {
            mode = "normal"
        }
        var tmpAddr: Address? = null
        if (intent.hasExtra("originAddr")) tmpAddr = intent.getSerializableExtra("originAddr") as Address?
        originAddr = tmpAddr
        var pts: ArrayList<Address>? = null
        if (intent.hasExtra("point")) pts = intent.getSerializableExtra("point") as ArrayList<Address>?
        originPoints = pts
        isLockThirdPay = intent.getBooleanExtra("isLockThirdPay", false)
        isLockWelfare = intent.getBooleanExtra("isLockWelfare", true)
        isLockOffset = intent.getBooleanExtra("isLockOffset", true)
        isLockOther = intent.getBooleanExtra("isLockOther", false)
        isLockGooglePay = intent.getBooleanExtra("isLockGooglePay", false)
        isLockSigning = intent.getBooleanExtra("isLockSigning", false)
        isOriginLock = if (intent.hasExtra("isOriginLock")) intent.getBooleanExtra("isOriginLock", false) else false
        isDestLock = if (intent.hasExtra("isDestLock")) intent.getBooleanExtra("isDestLock", false) else false
        isPreFare = intent.getBooleanExtra("isPreFare", false)
        isBooking = intent.getBooleanExtra("isBooking", false)
        var tmpSignBean: PaySigningBean? = null
        if (intent.hasExtra("signing")) tmpSignBean = intent.getSerializableExtra("signing") as PaySigningBean?
        signing = tmpSignBean
        var tmpNego: PpeNegoMsgBean? = null
        if (intent.hasExtra("nego")) tmpNego = intent.getSerializableExtra("nego") as PpeNegoMsgBean?
        nego = tmpNego
        selectedTicketId = intent.getStringExtra("selectedTicketId")
        selectedWelfare = intent.getSerializableExtra("selectedWelfare") as Welfare?
        selectedOffset = intent.getSerializableExtra("selectedOffset") as Offset?
        isDispatchCallCar = intent.getBooleanExtra("isDispatchCallCar", false)
        toSigningTab = if (intent.hasExtra("toSigningTab")) intent.getBooleanExtra("toSigningTab", false) else false
        hasDphWid = if (intent.hasExtra("hasDphWid")) intent.getBooleanExtra("hasDphWid", false) else false
        isDriverDebt = intent.getBooleanExtra("isDriverDebt", false)
        // The order of these titles fixes the order of the tabs, their default positions, and the
        // indices onTabSelected uses for group names in dialogs.
        payGroupTitles = ArrayList<String>()
        payGroupTitles.add(app.getString(R.string.pay_select_category_person))
        payGroupTitles.add(app.getString(R.string.pay_select_category_welfare))
        payGroupTitles.add(app.getString(R.string.pay_select_category_offset))
        payGroupTitles.add(app.getString(R.string.pay_select_category_discount))
        payGroupTitles.add(app.getString(R.string.pay_select_category_company))
        payGroupTitles.add(app.getString(R.string.pay_select_category_reimburse))
        // The order of these calls matters. getItem reads tags from tabs that initTabs created,
        // and selectInitialTab moves the pager that setupPager attached.
        initTabs()
        setupPager(payMethods, mPayMethods)
        selectInitialTab()
        // Runs after the first selection, so the voucher tab wins over any requested position.
        // Because tabsReady is already true, this selection goes through the pay-group checks in
        // onTabSelected.
        if (toSigningTab) selectVoucherTab()
        // The button and the text share one color, chosen by comparing the appTypeNew string
        // resource with "173".
        onlySigningButton.setTextColor(
            if (
                "173".equals(getString(R.string.appTypeNew))
            ) getResources().getColor(R.color.green) else getResources().getColor(R.color.Light_Red)
        )
        textOnlySigning.setTextColor(if ("173".equals(getString(R.string.appTypeNew))) getResources().getColor(R.color.green) else getResources().getColor(R.color.Light_Red))
        // The only-signing text and button appear together, and only in lock mode.
        textOnlySigning.setVisibility(if (isLockUnSelectedTab) View.VISIBLE else View.GONE)
        onlySigningButton.setVisibility(if (!isLockUnSelectedTab) View.GONE else View.VISIBLE)
    }

    /**
     * Builds one custom tab for each title and tags it with a pay-group key (personal, welfare,
     * pregnant, discount, voucher or reimburse). Page creation, styling and every pay-group check
     * match on that key, not on the title.
     */
    fun initTabs() {
        // The listener is added before any tab. TabLayout's automatic selection of the first added
        // tab therefore reaches onTabSelected while tabsReady is false, and it passes without any
        // check.
        tabLayout.addOnTabSelectedListener(this as TabLayout.OnTabSelectedListener)
        tabsReady = false
        lockedTabCount = 0
        pendingTab = null
        for (title in payGroupTitles) {
            // The tab layout's root view is an MtaxiButton, and the cast below depends on that.
            val view: View = LayoutInflater.from(this).inflate(R.layout.tab_pay_select, null)
            val tabButton = view as MtaxiButton
            var type = ""
            when {
                title.equals(app.getString(R.string.pay_select_category_person)) -> {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_person_black, 0, 0)
                    type = "personal"
                }
                title.equals(app.getString(R.string.pay_select_category_welfare)) -> {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_welfare_black, 0, 0)
                    type = "welfare"
                }
                title.equals(app.getString(R.string.pay_select_category_offset)) -> {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_offset_black, 0, 0)
                    type = "pregnant"
                }
                title.equals(app.getString(R.string.pay_select_category_discount)) -> {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_discount_black, 0, 0)
                    type = "discount"
                }
                title.equals(app.getString(R.string.pay_select_category_company)) -> {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_company_black, 0, 0)
                    type = "voucher"
                }
                title.equals(app.getString(R.string.pay_select_category_reimburse)) -> {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_reimburse_black, 0, 0)
                    type = "reimburse"
                }
            }
            var displayTitle = title
            // Titles longer than two characters break after the second character. Example: the
            // four-character title "ABCD" shows as "AB" above "CD".
            if (title.length > 2) {
                displayTitle = (title.substring(0, 2) + "\n") + title.substring(2, title.length)
            }
            tabButton.setText(displayTitle)
            val tab = tabLayout.newTab()
            tab.setCustomView(tabButton)
            tab.setTag(type)
            // In lock mode the other four tabs are only counted, never added. Tab positions then
            // no longer match title indices: voucher sits at 0 and reimburse at 1.
            if (isLockUnSelectedTab) {
                if (!type.equals("voucher") && !type.equals("reimburse")) {
                    lockedTabCount++
                } else {
                    tabLayout.addTab(tab)
                }
            } else {
                tabLayout.addTab(tab)
            }
        }
        // Keeps the requested index pointing at the same tab after the left-out tabs are removed.
        // A negative result is ignored, so the index is left unchanged.
        if (selectedTabPosition - lockedTabCount >= 0) selectedTabPosition -= lockedTabCount
    }

    /**
     * Attaches a pager whose page at each position is chosen by the tag of the tab at that same
     * position, so tabs and pages must stay one to one. The payment lists passed in go into the
     * page bundles.
     */
    fun setupPager(payList: ArrayList<PayMethod>?, mPayList: ArrayList<MPayMethodItem>?) {
        viewPager.addOnPageChangeListener(this)
        // Keeps every other page alive, so pages and their state survive tab changes. With paging
        // turned off, only tab selection changes the page.
        viewPager.setOffscreenPageLimit(payGroupTitles.size - 1)
        viewPager.setPagingEnabled(false)
        viewPager.setAdapter(object : PaySelectActivityHost(getSupportFragmentManager()) {
            // Must match the number of tabs initTabs added: 2 in lock mode, otherwise 6.
            override fun getCount(): Int = if (isLockUnSelectedTab) 2 else payGroupTitles.size

            // The fragments have fields named as the screen's own; inside their apply blocks the
            // screen's values are named by this@PaySelectActivity.
            override fun getItem(pos: Int): Fragment {
                // Holds the adapter, because inside the apply blocks below `this` is the fragment.
                // The offset and personal pages keep this adapter in their listeners.
                val pagerAdapter = this
                // Choosing the page by tag means that in lock mode position 0 builds the voucher
                // page and position 1 the reimburse page. An unknown tag builds the personal page.
                val tabType = tabLayout.getTabAt(pos)!!
                when {
                    tabType.tag!!.equals("welfare") -> {
                        return WelfareSelectFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("address", originAddr)
                                putSerializable("selectedWelfare", this@PaySelectActivity.selectedWelfare)
                                putBoolean("isLockWelfare", isLockWelfare)
                                putBoolean("isDispatchCallCar", isDispatchCallCar)
                                putSerializable("selectedCondition", this@PaySelectActivity.condition)
                            }
                        }
                    }
                    tabType.tag!!.equals("pregnant") -> {
                        return PaymentSelectFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("selectedPaymethodUi", selectedPayUi)
                                if (originAddr != null) putSerializable("originAddr", originAddr)
                                if (this@PaySelectActivity.selectedOffset != null) putSerializable("selectedOffset", this@PaySelectActivity.selectedOffset)
                                if (this@PaySelectActivity.selectedWelfare != null) putSerializable("selectedWelfare", this@PaySelectActivity.selectedWelfare)
                                if (this@PaySelectActivity.condition != null) putSerializable("selectedCondition", this@PaySelectActivity.condition)
                                putBoolean("isLockOffset", this@PaySelectActivity.isLockOffset)
                                putBoolean("isDispatchCallCar", this@PaySelectActivity.isDispatchCallCar)
                            }
                            // The offset page reports a chosen offset through a listener that
                            // holds the adapter, which leads back to this screen.
                            onOffsetSelected = PaySelectOffsetListener(pagerAdapter)
                        }
                    }
                    tabType.tag!!.equals("discount") -> {
                        return DiscountRecordFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("paymethod", payList)
                                putSerializable("mpaymethod", mPayList)
                                putInt("selectedPaymethodUi", selectedPayUi)
                                // The discount page is always passed false for its lock here,
                                // whatever the intent held.
                                putBoolean("isLockDiscount", false)
                                putString("selectedTicketId", this@PaySelectActivity.selectedTicketId)
                                putSerializable("selectedCondition", condition)
                            }
                        }
                    }
                    tabType.tag!!.equals("voucher") -> {
                        // Kept in signingFragment so updateSigningButton can reach it. If the
                        // pager calls getItem again for this position, the new fragment replaces
                        // the reference.
                        signingFragment = PaymentMethodFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("point", originPoints)
                                putSerializable("paymethod", payList)
                                putSerializable("mpaymethod", mPayList)
                                putInt("selectedPaymethodUi", selectedPayUi)
                                putBoolean("isLockSigning", this@PaySelectActivity.isLockSigning)
                                putBoolean("isPreFare", this@PaySelectActivity.isPreFare)
                                putBoolean("isBooking", this@PaySelectActivity.isBooking)
                                putBoolean("isOriginLock", this@PaySelectActivity.isOriginLock)
                                putBoolean("isDestLock", this@PaySelectActivity.isDestLock)
                                putBoolean("isDispatchCallCar", this@PaySelectActivity.isDispatchCallCar)
                                putBoolean("toSigningTab", this@PaySelectActivity.toSigningTab)
                                putSerializable("paySigningBean", signing)
                                putSerializable("nego", nego)
                                putSerializable("selectedCondition", condition)
                            }
                        }
                        return signingFragment!!
                    }
                    tabType.tag!!.equals("reimburse") -> {
                        return ReimburseSelectFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("paymethod", payList)
                                putSerializable("mpaymethod", mPayList)
                                putInt("selectedPaymethodUi", this@PaySelectActivity.selectedPayUi)
                                // The reimburse page is always passed false for isLockSigning,
                                // unlike the voucher page, which gets the flag from the intent.
                                putBoolean("isLockSigning", false)
                                putSerializable("selectedCondition", condition)
                            }
                        }
                    }
                    else -> {
                        return PaySelectFragment().apply {
                            // A plain assignment would set the fragment's own field "arguments".
                            setArguments(Bundle().apply {
                                putSerializable("paymethod", payList)
                                putInt("selectedPaymethodUi", selectedPayUi)
                                putSerializable("mpaymethod", mPayList)
                                putString("selected_card_id", this@PaySelectActivity.selectedCardId)
                                putString("mode", this@PaySelectActivity.mode)
                                putSerializable("originAddr", this@PaySelectActivity.originAddr)
                                putBoolean("isLockOther", this@PaySelectActivity.isLockOther)
                                putBoolean("isLockThirdPay", this@PaySelectActivity.isLockThirdPay)
                                putBoolean("isLockGooglePay", this@PaySelectActivity.isLockGooglePay)
                                putSerializable("selectedCondition", this@PaySelectActivity.condition)
                            })
                            // The personal page keeps a holder built from the adapter, through
                            // which it reaches this screen.
                            selectHolder = PaySelectHostHolder(pagerAdapter)
                        }
                    }
                }
            }
        })
    }

    /**
     * Walks every tab once. The welfare tab is selected when a welfare was preselected. The tab at
     * selectedTabPosition is selected and the pager moved to it. In lock mode every other tab is
     * dimmed and made untouchable unless it is the voucher or reimburse partner of the selected
     * tab. The first tab selected becomes pendingTab.
     */
    fun selectInitialTab() {
        if (selectedTabPosition - 1 < tabLayout.getTabCount()) {
            var i = 0
            while (i < tabLayout.getTabCount()) {
                val t = tabLayout.getTabAt(i)!!
                val type = t.tag
                if (selectedWelfare != null && type != null && type.equals("welfare")) {
                    t.select()
                    styleSelectedTab(t)
                    if (pendingTab == null) {
                        pendingTab = t
                    }
                } else if (i == selectedTabPosition) {
                    // Position 2 sets tabsReady before selecting, so this selection already runs
                    // the checks in onTabSelected. It also becomes pendingTab even when a welfare
                    // tab was selected earlier.
                    if (selectedTabPosition == 2) {
                        tabsReady = true
                        pendingTab = t
                    }
                    t.select()
                    styleSelectedTab(t)
                    viewPager.setCurrentItem(selectedTabPosition)
                    if (pendingTab == null) {
                        pendingTab = t
                    }
                } else if (
                    isLockUnSelectedTab &&
                    (tabLayout.getTabAt(selectedTabPosition)?.tag != "voucher" || !t.tag!!.equals("reimburse")) &&
                    (tabLayout.getTabAt(selectedTabPosition)?.tag != "reimburse" || !t.tag!!.equals("voucher"))
                ) {
                    // In lock mode with the position shifted to 1 (reimburse), tab 0 (voucher) is
                    // its partner and stays usable. With position -1, both tabs fall here and are
                    // locked. The alpha only changes the look; the touch blocker set on that tab's
                    // view in the tab bar's first child is what stops selection.
                    t.customView!!.setAlpha(0.5f)
                    (tabLayout.getChildAt(0) as LinearLayout).getChildAt(i).setOnTouchListener(TouchBlocker())
                }
                i++
            }
        }
        // Set here even when the guard above skipped the loop, so every later selection, including
        // the one from selectVoucherTab, runs the pay-group checks.
        tabsReady = true
    }

    /**
     * Does nothing until the voucher page has been built. A disabled button is shown at 0.3 alpha,
     * an enabled one at full alpha.
     */
    fun updateSigningButton(enabled: Boolean) {
        val frag = signingFragment ?: return
        frag.binding.btnComplete.setAlpha(if (enabled) 1.0f else 0.3f)
        frag.binding.btnComplete.setEnabled(enabled)
    }

    /**
     * Gives a tab the selected look: a red-stroked rounded background, the white icon for its tag,
     * and a text color chosen by app type. onTabSelected calls it only once a change is accepted,
     * so a tab whose selection is blocked keeps the unselected look until the dialog is answered.
     */
    fun styleSelectedTab(tab: TabLayout.Tab) {
        tab.customView?.let { customView ->
            // Find tab button
            val tabButton = customView.findViewById<MtaxiButton>(R.id.tab)
            tabButton.setBackground(getResources().getDrawable(R.drawable.background_white_stroke_red_round_corner_50))
            tabButton.setTextColor(getResources().getColor(if ((app.getString(R.string.appTypeNew) == "173")) R.color.text_btn else R.color.Light_Red))
            if (tab.tag != null) {
                if (tab.tag.toString() == "personal") {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_person_white, 0, 0)
                } else if (tab.tag.toString() == "welfare") {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_welfare_white, 0, 0)
                } else if (tab.tag.toString() == "pregnant") {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_offset_white, 0, 0)
                } else if (tab.tag.toString() == "discount") {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_discount_white, 0, 0)
                } else if (tab.tag.toString() == "voucher") {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_company_white, 0, 0)
                } else if (tab.tag.toString() == "reimburse") {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_reimburse_white, 0, 0)
                }
            }
        }
    }

    /**
     * Selects the first tab tagged voucher, if there is one, and so triggers onTabSelected for it.
     * With no voucher tab it does nothing.
     */
    fun selectVoucherTab() {
        var i = 0
        while (i < tabLayout.getTabCount()) {
            if (tabLayout.getTabAt(i)!!.tag == "voucher") {
                tabLayout.getTabAt(i)!!.select()
                return
            }
            i++
        }
    }

    /**
     * Moves the pager first, then runs up to five pay-group checks in a fixed order. Each check
     * needs tabsReady and a non-null condition, and the first that fails shows a dialog and
     * returns. Declining goes back to pendingTab. Accepting styles the new tab, and accepting
     * reimburse fetches the signing list. Any exception inside is swallowed, so a failure leaves
     * the pager moved but the tab unstyled.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        try {
            viewPager.setCurrentItem(tab!!.position)
            tabChangeBlocked = false
            // Check 1: the fallback tab's group may list groups it excludes. Example: if
            // payGroups["personal"] excludes "voucher" and pendingTab is personal, choosing
            // voucher shows the exclusion dialog with both group names.
            if (tabsReady && condition != null) {
                val payGroups = app.locationProvider.payGroups
                if (payGroups != null && pendingTab != null) {
                    val pendKey = pendingTab!!.tag
                    if (pendKey != null && payGroups.containsKey(pendKey)) {
                        val excludeList = payGroups[pendingTab!!.tag as String?]!!.excludeGroups
                        if (excludeList != null && excludeList.contains(tab.tag as String?)) {
                            tabChangeBlocked = true
                            DialogHelper.showDialogForResult(
                                this@PaySelectActivity,
                                app.getString(R.string.note),
                                app.getString(R.string.call_car_pay_group_exclude)
                                    .replace("@pay_group", payGroupTitles.get(tab.position))
                                    .replace("@old_pay_group", payGroupTitles.get(selectedTabPosition)),
                                app.getString(R.string.slide_call_offset_not_support_paymethod_none_change_pay),
                                object : DialogInterface.OnClickListener {
                                    // Declining selects the fallback tab again, which runs
                                    // onTabSelected for that tab as well.
                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                        pendingTab!!.select()
                                        styleSelectedTab(pendingTab!!)
                                        dialog.dismiss()
                                    }
                                },
                                app.getString(R.string.slide_call_offset_not_support_paymethod_change_pay),
                                object : DialogInterface.OnClickListener {
                                    // Accepting keeps the new tab but leaves pendingTab unchanged,
                                    // so a later declined dialog returns to the older tab.
                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                        styleSelectedTab(tab)
                                        if (tab.tag.toString() == "reimburse") {
                                            requestPayMethods()
                                        }
                                        dialog.dismiss()
                                    }
                                }
                            )
                            return
                        }
                    }
                }
            }
            // Check 2: with a preselected offset, a target tab listed in the "pregnant" group's
            // exclusions is blocked. The dialog names the offset title at index 2 as the old
            // group.
            if (tabsReady && condition != null && selectedOffset != null &&
                app.locationProvider.payGroups.containsKey("pregnant") &&
                app.locationProvider.payGroups["pregnant"]!!.excludeGroups != null &&
                app.locationProvider.payGroups["pregnant"]!!.excludeGroups!!.contains(tab!!.tag as String?)
            ) {
                tabChangeBlocked = true
                DialogHelper.showDialogForResult(
                    this@PaySelectActivity,
                    app.getString(R.string.note),
                    app.getString(R.string.call_car_pay_group_exclude)
                        .replace("@pay_group", payGroupTitles.get(tab.position))
                        .replace("@old_pay_group", payGroupTitles.get(2)),
                    app.getString(R.string.slide_call_offset_not_support_paymethod_none_change_pay),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            pendingTab!!.select()
                            styleSelectedTab(pendingTab!!)
                            dialog.dismiss()
                        }
                    },
                    app.getString(R.string.slide_call_offset_not_support_paymethod_change_pay),
                    object : DialogInterface.OnClickListener {
                        // Accepting past this exclusion clears both the offset and the welfare, so
                        // neither of these two exclusion checks blocks later changes.
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            styleSelectedTab(tab)
                            selectedOffset = null
                            selectedWelfare = null
                            if (tab.tag.toString() == "reimburse") {
                                requestPayMethods()
                            }
                            dialog.dismiss()
                        }
                    }
                )
                return
            }
            // Check 3: when the condition lists pay groups, the target's tag must be one of them.
            // A match is accepted at once and returns, which skips the include-list and welfare
            // checks after it.
            if (tabsReady && condition != null && condition!!.payGroup != null && condition!!.payGroup.size > 0) {
                for (group in condition!!.payGroup) {
                    if (group.equals(tab!!.tag as String?)) {
                        styleSelectedTab(tab)
                        if (tab.tag.toString() == "reimburse") {
                            requestPayMethods()
                        }
                        return
                    }
                }
                // Reached only when no listed group matched the target tag, so the dialog says the
                // group is not allowed for this ride.
                tabChangeBlocked = true
                DialogHelper.showDialogForResult(
                    this@PaySelectActivity,
                    app.getString(R.string.note),
                    app.getString(R.string.call_car_pay_not_pay_group)
                        .replace("@pay_group", payGroupTitles.get(tab!!.position)),
                    app.getString(R.string.slide_call_offset_not_support_paymethod_none_change_pay),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            pendingTab!!.select()
                            styleSelectedTab(pendingTab!!)
                            dialog.dismiss()
                        }
                    },
                    app.getString(R.string.slide_call_offset_not_support_paymethod_change_pay),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            styleSelectedTab(tab)
                            if (tab.tag.toString() == "reimburse") {
                                requestPayMethods()
                            }
                            dialog.dismiss()
                        }
                    }
                )
                return
            }
            // Check 4: the target group may limit which dflag values it accepts. Example:
            // includeGroups ["A"] with selectedDflag "B" blocks the change, and an empty dflag
            // never blocks.
            if (tabsReady && condition != null) {
                val payGroups = app.locationProvider.payGroups
                if (payGroups != null && payGroups.containsKey(tab!!.tag)) {
                    val includeList = payGroups[tab.tag as String?]!!.includeGroups
                    if (includeList != null && selectedDflag!!.length > 0 && !includeList.contains(selectedDflag)) {
                        tabChangeBlocked = true
                        DialogHelper.showDialogForResult(
                            this@PaySelectActivity,
                            app.getString(R.string.note),
                            app.getString(R.string.call_car_pay_not_pay_group)
                                .replace("@pay_group", payGroupTitles.get(tab.position)),
                            app.getString(R.string.slide_call_offset_not_support_paymethod_none_change_pay),
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    pendingTab!!.select()
                                    styleSelectedTab(pendingTab!!)
                                    dialog.dismiss()
                                }
                            },
                            app.getString(R.string.slide_call_offset_not_support_paymethod_change_pay),
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    styleSelectedTab(tab)
                                    if (tab.tag.toString() == "reimburse") {
                                        requestPayMethods()
                                    }
                                    dialog.dismiss()
                                }
                            }
                        )
                        return
                    }
                }
            }
            // Check 5: with a preselected welfare, a target listed in the "welfare" group's
            // exclusions is blocked, and the dialog names title index 1 as the old group.
            // Accepting clears both the offset and the welfare.
            if (tabsReady && condition != null && selectedWelfare != null &&
                app.locationProvider.payGroups.containsKey("welfare") &&
                app.locationProvider.payGroups["welfare"]!!.excludeGroups != null &&
                app.locationProvider.payGroups["welfare"]!!.excludeGroups!!.contains(tab!!.tag as String?)
            ) {
                tabChangeBlocked = true
                DialogHelper.showDialogForResult(
                    this@PaySelectActivity,
                    app.getString(R.string.note),
                    app.getString(R.string.call_car_pay_group_exclude)
                        .replace("@pay_group", payGroupTitles.get(tab.position))
                        .replace("@old_pay_group", payGroupTitles.get(1)),
                    app.getString(R.string.slide_call_offset_not_support_paymethod_none_change_pay),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            pendingTab!!.select()
                            styleSelectedTab(pendingTab!!)
                            dialog.dismiss()
                        }
                    },
                    app.getString(R.string.slide_call_offset_not_support_paymethod_change_pay),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            styleSelectedTab(tab)
                            selectedOffset = null
                            selectedWelfare = null
                            if (tab.tag.toString() == "reimburse") {
                                requestPayMethods()
                            }
                            dialog.dismiss()
                        }
                    }
                )
                return
            }
            // Every check passed or was skipped, so the change is accepted without a dialog.
            styleSelectedTab(tab)
            if (tab!!.tag.toString() == "reimburse") {
                requestPayMethods()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Opens a progress dialog that payMethodListener closes, then runs SigningListTask on a new
     * single-thread executor. Its result arrives in payMethodListener.
     */
    fun requestPayMethods() {
        DialogHelper.showProgressDialog(this@PaySelectActivity, getString(R.string.waiting))
        SigningListTask(app, payMethodListener)
            .executeOnExecutor(
                Executors.newSingleThreadExecutor(),
                SigningListTask.PayInfoParams("4")
            )
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Restores the unselected look: a plain rounded background, black text, and the black icon for
     * the tab's tag. It mirrors the tag cases in styleSelectedTab, so a new tag must be added to
     * both.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.let { customView ->
            // Find tab button
            val tabButton = customView.findViewById<MtaxiButton>(R.id.tab)
            tabButton.setBackground(getResources().getDrawable(R.drawable.background_white_stroke_round_corner))
            tabButton.setTextColor(getResources().getColor(R.color.black))
            if (tab.tag != null) {
                if (tab.tag.toString() == "personal") {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_person_black, 0, 0)
                } else if (tab.tag.toString() == "welfare") {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_welfare_black, 0, 0)
                } else if (tab.tag.toString() == "pregnant") {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_offset_black, 0, 0)
                } else if (tab.tag.toString() == "discount") {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_discount_black, 0, 0)
                } else if (tab.tag.toString() == "voucher") {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_company_black, 0, 0)
                } else if (tab.tag.toString() == "reimburse") {
                    tabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pay_reimburse_black, 0, 0)
                }
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Pages change only through tab selection, so no work is done here.
     */
    override fun onPageSelected(position: Int) {}

    /**
     * Returns true and shows a notice when a ride with driver debt picks a barred option: position
     * 0, or position 1 with a card whose type is "ThirdPay". Example: isDriverDebt true, pos 1 and
     * card type "ThirdPay" give the dialog and true. The same call with a null card gives false.
     */
    fun checkDriverDebtLimit(pos: Int, card: PayCardBean?): Boolean {
        if (isDriverDebt) {
            val isLock = (pos == 0)
            val isThirdPay = (pos == 1 && card != null && "ThirdPay".equals(card.cardType))
            if (isLock || isThirdPay) {
                DialogHelper.showDialogForResult(
                    this@PaySelectActivity,
                    getString(R.string.note),
                    getString(R.string.pay_select_driver_debt_limit),
                    getString(R.string.understand),
                    DismissOnClickListener()
                )
                return true
            }
        }
        return false
    }
}
