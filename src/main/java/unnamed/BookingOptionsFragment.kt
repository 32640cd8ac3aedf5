/*
 * Builds a booking options panel from fragment arguments, listing car types, extra paid fees and
 * messages. onCreateView inflates the layout and attaches the button and list click listeners,
 * each given the fragment itself. It then reads the full option lists and any earlier selections
 * from the argument bundle. For each non-empty list it builds one adapter item per option, plus a
 * separate list of selected items, and hands both to a BookingOptionAdapter. totalPrice starts
 * from the passed price, is replaced by the selected car type's price and grows with each selected
 * fee.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obtetec.gettaxi.bean.CarTypePrice
import com.obtetec.gettaxi.data.BookingOtherFee

class BookingOptionsFragment :
    BaseTaxiFragment() {
    /**
     * Assigned first thing in onCreateView; because it is lateinit, reading it before that throws.
     */
    lateinit var binding: BookingOptionsBinding
    var bookingType = ""

    //車型
    var selectedCarTypePrice: CarTypePrice? = null
    /**
     * Every car type offered, read from the "carTypePriceList" argument; it stays empty when that
     * key is absent.
     */
    var carTypePrices: ArrayList<CarTypePrice> = arrayListOf()
    /**
     * Holds only the selected car type's item and is passed to the car type adapter as its
     * selection list.
     */
    val carTypeItems: ArrayList<BookingOptionAdapter.Item> = arrayListOf()

    //其他付費選項
    var otherFees: ArrayList<BookingOtherFee> = arrayListOf()
    /**
     * Fees chosen earlier, from "selectedOtherFees"; each one becomes an entry in otherFeeItems
     * and is added to totalPrice.
     */
    var selectedOtherFees: ArrayList<BookingOtherFee> = arrayListOf()
    var otherFeeItems: ArrayList<BookingOptionAdapter.Item> = arrayListOf()

    //提示訊息
    var msgList: ArrayList<String> = arrayListOf()
    /**
     * Messages chosen earlier; as items they carry only their text, with empty price strings and
     * an empty payload.
     */
    var selectedMsgList: ArrayList<String> = arrayListOf()
    var selectedMsgItems: ArrayList<BookingOptionAdapter.Item> = arrayListOf()

    //歡迎標語
    var welcomeSignTitle = ""
    var welcomeSignMsg = ""

    var selectable = false
    var totalPrice = 0
    var carTypeAdapter: BookingOptionAdapter? = null
    var otherFeesAdapter: BookingOptionAdapter? = null
    var msgAdapter: BookingOptionAdapter? = null
    var callback: BookingOptionsListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Listeners are attached before the arguments are read, so the buttons and lists are wired
        // even when arguments are null and only the empty layout is returned.
        this.binding = BookingOptionsBinding.inflate(inflater)
        this.binding.closeButton.setOnClickListener(CloseClickListener(this))
        this.binding.clearButton.setOnClickListener(ClearClickListener(this))
        this.binding.confirmButton.setOnClickListener(ConfirmClickListener(this))
        this.binding.carTypeList.onItemClickListener =
            CarTypeItemClickListener(this)
        this.binding.otherFeeList.onItemClickListener =
            OtherFeeItemClickListener(this)
        this.binding.messageList.onItemClickListener =
            MessageItemClickListener(this)
        val arguments: Bundle? = this.arguments
        if (arguments != null) {
            val bundle = arguments
            this.bookingType = bundle.getString("bookingType", "") as String
            if (bundle.containsKey("carTypePriceList")) {
                this.carTypePrices =
                    bundle.getSerializable("carTypePriceList") as ArrayList<CarTypePrice>
            }
            if (bundle.containsKey("otherFees")) {
                this.otherFees =
                    bundle.getSerializable("otherFees") as ArrayList<BookingOtherFee>
            }
            if (bundle.containsKey("msgList")) {
                this.msgList = bundle.getSerializable("msgList") as ArrayList<String>
            }
            if (bundle.containsKey("selectedCarTypePrice")) {
                this.selectedCarTypePrice =
                    bundle.getSerializable("selectedCarTypePrice") as CarTypePrice?
            }
            if (bundle.containsKey("selectedOtherFees")) {
                this.selectedOtherFees =
                    bundle.getSerializable("selectedOtherFees") as ArrayList<BookingOtherFee>
            }
            if (bundle.containsKey("selectedMsgList")) {
                this.selectedMsgList =
                    bundle.getSerializable("selectedMsgList") as ArrayList<String>
            }
            // isCarType defaults to true; when it is false, DelayedAction is posted to the scroll
            // view, so it runs later on the UI thread rather than inside this call.
            val isCarType = bundle.getBoolean("isCarType", true)
            // This is only a starting value: a non-empty car type list overwrites it below, and
            // selected fees are then added on top.
            this.totalPrice = bundle.getInt("price", 0)
            this.welcomeSignTitle = bundle.getString("editWelcomeSignTitle", "") as String
            this.welcomeSignMsg = bundle.getString("editWelcomeSignMsg", "") as String
            if (!isCarType) {
                this.binding.scrollView.post(DelayedAction(this, 0))
            }
            if (this.carTypePrices != null && this.carTypePrices.size > 0) {
                // With no earlier choice, the first car type is selected, so carTypeItems gets one
                // item whenever the list is non-empty.
                if (this.selectedCarTypePrice == null) {
                    this.selectedCarTypePrice = this.carTypePrices[0]
                }
                val selectedName = "${this.selectedCarTypePrice!!.getName()}"
                val selectedOriginalPrice = this.selectedCarTypePrice!!.orignalPrice.toString()
                val selectedTotalPrice = this.selectedCarTypePrice!!.totalPrice.toString()
                val selectedPrice = this.selectedCarTypePrice!!
                val selectedItem = BookingOptionAdapter.Item(
                    selectedName, selectedOriginalPrice, selectedTotalPrice, selectedPrice as Any
                )
                this.carTypeItems.add(selectedItem)
                // Rows for every car type are built from the same fields as the selected item, so
                // the selection entry matches its row's text.
                val list = ArrayList<BookingOptionAdapter.Item>()
                val size = this.carTypePrices.size
                for (index in 0 until size) {
                    val price = this.carTypePrices[index]
                    val name = "${price.getName()}"
                    val originalPrice = price.orignalPrice.toString()
                    val total = price.totalPrice.toString()
                    list.add(BookingOptionAdapter.Item(name, originalPrice, total, price as Any))
                }
                this.carTypeAdapter = BookingOptionAdapter(this.hostActivity, list, this.carTypeItems, false)
                this.binding.carTypeList.adapter = this.carTypeAdapter
                // Example: a price argument of 300, a selected car type priced 500 and selected
                // fees of 100 and 50 give 500, then 650.
                this.totalPrice = selectedItem.price.toInt()
            }
            if (this.otherFees != null && this.otherFees.size > 0) {
                // Recreated on each call, so selected fee items from an earlier view are not
                // carried over.
                this.otherFeeItems = ArrayList<BookingOptionAdapter.Item>()
                if (this.selectedOtherFees != null && this.selectedOtherFees.size > 0) {
                    val size = this.selectedOtherFees.size
                    for (index in 0 until size) {
                        val fee = this.selectedOtherFees[index]
                        val feePrice = "" + fee.price
                        this.otherFeeItems.add(BookingOptionAdapter.Item(fee.name, "", feePrice, fee as Any))
                        // Only id 208 reveals the welcome sign, which is filled from the
                        // editWelcomeSignTitle and editWelcomeSignMsg arguments.
                        if (fee.id == 208) {
                            this.binding.welcomeSignLayout.visibility = View.VISIBLE
                            this.binding.welcomeSignTitleText.text = this.welcomeSignTitle
                            this.binding.welcomeSignMsgText.text = this.welcomeSignMsg
                        }
                        // Each entry in the selected list is added, so a fee listed twice is
                        // counted twice.
                        this.totalPrice += fee.price
                    }
                }
                val list = ArrayList<BookingOptionAdapter.Item>()
                val size = this.otherFees.size
                for (index in 0 until size) {
                    val fee = this.otherFees[index]
                    val feePrice = "" + fee.price
                    list.add(BookingOptionAdapter.Item(fee.name, "", feePrice, fee as Any))
                }
                // Unlike the car type and message adapters, this one is built with true as its
                // last argument.
                this.otherFeesAdapter = BookingOptionAdapter(this.hostActivity, list, this.otherFeeItems, true)
                this.binding.otherFeeList.adapter = this.otherFeesAdapter
            }
            if (this.msgList != null && this.msgList.size > 0) {
                this.selectedMsgItems = ArrayList<BookingOptionAdapter.Item>()
                if (this.selectedMsgList != null && this.selectedMsgList.size > 0) {
                    val size = this.selectedMsgList.size
                    for (index in 0 until size) {
                        val msg = this.selectedMsgList[index]
                        this.selectedMsgItems.add(BookingOptionAdapter.Item(msg, "", "", ""))
                    }
                }
                val list = ArrayList<BookingOptionAdapter.Item>()
                val size = this.msgList.size
                for (index in 0 until size) {
                    val msg = "" + this.msgList[index]
                    list.add(BookingOptionAdapter.Item(msg, "", "", ""))
                }
                // The same empty-payload items are used for both the rows and the selection, so
                // the two can only be matched by their text.
                this.msgAdapter = BookingOptionAdapter(this.hostActivity, list, this.selectedMsgItems, false)
                this.binding.messageList.adapter = this.msgAdapter
            }
        }
        return this.binding.root
    }
}
