/*
 * Shows a booking's detail rows in a RecyclerView and carries out the action of each row's button.
 * The list of TextArray items goes to BaseListAdapter. onCreateViewHolder inflates one row layout
 * and keeps its three views in an ItemViewHolder. onBindViewHolder fills in the title, the content
 * (struck through when it holds "&") and the colours, and it shows the optional button with an
 * ActionButtonClickListener. handleButtonAction chooses what to do from the button's action string
 * and works through the presenter's app, activity, booking state and order detail, so presenter
 * must be set before any button action runs.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.MWebView
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.data.BookingOrderDetail.BookingOrderDetailButton
import com.obtetec.gettaxi.data.BookingOrderDetail.TextArray
import com.obtetec.gettaxi.data.Page
import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod
import com.obtetec.gettaxi.view.MtaxiButton
import java.util.concurrent.Executors

/**
 * The list passed in is handed to BaseListAdapter, and onBindViewHolder reads its rows back by
 * position through items.
 */
class BookingDetailAdapter(
    context: Context,
    list: ArrayList<TextArray>
) : BaseListAdapter<TextArray, RecyclerView.ViewHolder>(
    context,
    list
) {

    /**
     * Read only inside handleButtonAction, never while binding, so rows can be displayed before it
     * is assigned; a button action taken before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: BookingDetailFragment

    companion object {

        /**
         * Shows the second and third "&"-separated parts of [content],
         * with the second part struck through.
         */
        @JvmStatic
        fun setStrikethroughText(view: TextView, content: String) {
            // The split keeps empty parts in the middle and drops only trailing empty ones, so
            // "Fare&100&80" gives three parts, while "Fare&100&" gives just ["Fare", "100"].
            val contents: List<String> = content.split("&").dropLastWhile { it.isEmpty() }
            // With fewer than three parts the view's text is not changed, and any part after the
            // third is ignored.
            if (contents.size > 2) {

                val bookingDetailString = StringBuilder(contents[1])
                    .append(" ")
                    .append(contents[2])
                val spannableString = SpannableString(bookingDetailString.toString())
                // Only the first shown part is struck: for "Fare&100&80" the text is "100 80" and
                // the span covers characters 0 to 3, the "100".
                spannableString.setSpan(
                    StrikethroughSpan(),
                    0,
                    contents[1].length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                view.text = spannableString
            }
        }
    }

    /**
     * Chooses the behaviour by exact match on button.action, and an action that matches no case
     * does nothing; the meaning of button.value differs per action (amount to pay, link, dial
     * target, or only a non-empty check).
     */
    fun handleButtonAction(button: BookingOrderDetailButton) {
        when (button.action) {
            "Pay" -> {
                // An empty value skips payment entirely, and nothing else happens.
                if (button.value.length > 0) {
                    val value = button.value
                    // The payment details are handed to the payment screen through the app object.
                    presenter.app.payInfo = PayInfo()
                    // bookingState is force-unwrapped here and in the following lines, so a null
                    // booking state throws before the payment screen opens.
                    presenter.app.payInfo.setMvpn(presenter.bookingState!!.mvpn)
                    presenter.app.payInfo.payType = "2"
                    presenter.app.payInfo.setPayer(presenter.bookingState!!.mvpn)
                    presenter.app.payInfo.setPayValue(value)
                    presenter.app.payInfo.memo = ""
                    presenter.app.payInfo.orderType = presenter.bookingState!!.type
                    presenter.app.payInfo.bookingId = Integer.valueOf(presenter.bookingState!!.bookingId)
                    val intent = Intent(presenter.activity, PayMpaySelectPaymethod::class.java)
                    // Request code 1 is shared with PayDiscount, so the result comes back to the
                    // activity's onActivityResult under the same code for both.
                    presenter.activity.startActivityForResult(intent, 1)
                }
            }

            "Cancel" -> presenter.cancelBooking()
            "CallCS" -> {
                if (button.value.length > 0) {
                    val value = button.value
                    // The call dialog is shown only when the phone is ready and the booking has a
                    // contact; in every other case the presenter's customer-service path runs
                    // instead.
                    if (CallPhoneHelper().checkPhoneReady(presenter.app) && presenter.bookingState!!.contact != null) {
                        TaxiHelper.showCallDialog(presenter.activity, value, "")
                    } else {
                        presenter.contactCustomerService()
                    }
                }
            }

            "CallDrv" -> {
                if (button.value.length > 0) {
                    // The value only gates the action here; checkOrderState is called without it.
                    presenter.checkOrderState()
                }
            }

            "Zendesk" -> {
                val value = button.value
                // The address stays an empty string unless the order detail, its order data and
                // its pick-up address are all present.
                var address: String? = ""
                val orderDetail = presenter.orderDetail
                if (orderDetail != null && orderDetail.orderData != null && presenter.orderDetail!!.orderData.onAddress != null) {
                    address = presenter.orderDetail!!.orderData.onAddress.display
                }
                val activity = presenter.activity
                val app: TaxiApp = presenter.app
                // Nothing is sent when logging is off; when it is on, each tap creates a new
                // single-thread executor to run the request.
                if (AppSession.loggingEnabled) {
                    Executors.newSingleThreadExecutor().execute(OnlineHelpRequest(value, activity, app, address))
                }
            }
            "Tip" -> {
                presenter.showTipDialog()
            }

            "CarType" -> {
                // orderDetail is force-unwrapped, so a null detail throws; the dialog opens only
                // with a tip section, a car type list and a non-empty tip title.
                if (presenter.orderDetail!!.orderData.tipShow != null &&
                    presenter.orderDetail!!.orderData.tipShow.carTypeList != null &&
                    presenter.orderDetail!!.orderData.tipShow.tipTitle.length > 0
                ) {
                    val alertFragment = AddTipFragment()
                    val bundle = BundleFactory.createBundle(2, "mode")
                    bundle.putSerializable("title", presenter.orderDetail!!.orderData.tipShow.tipTitle)
                    bundle.putSerializable("msg", presenter.orderDetail!!.orderData.tipShow.tipDesc)
                    bundle.putSerializable("bookingCarTypeList", presenter.orderDetail!!.orderData.tipShow.carTypeList)
                    alertFragment.arguments = bundle
                    presenter.addFragment(alertFragment, "BookingSelectedAlertFragment")
                    // The listener is set after addFragment is called.
                    alertFragment.selectionListener = CarTypeSelectedHandler(presenter)
                }
            }

            "EditIdCardNumber" -> {
                if (button.alert != null) {
                    val alert = button.alert
                    val editFragment = EditPassengerIdFragment()
                    val bundle = Bundle()
                    bundle.putString("orderId", presenter.orderDetail!!.orderData.id)
                    bundle.putString("idCardNumber", presenter.orderDetail!!.orderData.idCardNumber)
                    bundle.putSerializable("alert", alert)
                    editFragment.arguments = bundle
                    presenter.addFragment(editFragment, "editPassengerIdCardFragment")
                    // As in the CarType case, the controller is attached only after the fragment
                    // has been added.
                    editFragment.controller = ConfigHolder3(presenter)
                }
            }

            "Alert" -> {
                if (button.alert != null) {
                    // With exactly two nested buttons, each dialog choice feeds that nested button
                    // back into handleButtonAction; any other count, including none, gives a
                    // single OK button that only dismisses.
                    if (button.alert.buttons != null && button.alert.buttons.size == 2) {
                        DialogHelper.showDialogForResult(
                            context,
                            context.getString(R.string.note),
                            button.alert.message,
                            (button.alert.buttons[0] as BookingOrderDetailButton).display,
                            DialogInterface.OnClickListener { _, _ ->
                                handleButtonAction(button.alert.buttons[0] as BookingOrderDetailButton)
                            },
                            (button.alert.buttons[1] as BookingOrderDetailButton).display,
                            DialogInterface.OnClickListener { _, _ ->
                                handleButtonAction(button.alert.buttons[1] as BookingOrderDetailButton)
                            }
                        )
                    } else {
                        DialogHelper.showDialogForResult(
                            context,
                            "",
                            button.alert.message,
                            context.getString(R.string.ok),
                            DismissDialogListener()
                        )
                    }
                }
            }

            "Photo" -> {
                val signBillList = button.bookingOrderDetailSignBillList
                // A null or empty sign-bill list opens nothing.
                if (signBillList != null && signBillList.size > 0) {
                    val fragment: Fragment = BookingPhotoListFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("Signbill", signBillList)
                    fragment.arguments = bundle
                    presenter.addFragment(fragment, "BookingPhotoList")
                }
            }

            "Link" -> {
                // Any exception thrown while building or starting the view intent, such as having
                // no app that can open the URI, is caught and ignored.
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse(button.value)
                    context.startActivity(intent)
                } catch (e: Exception) {

                }
            }

            "Guide" -> {
                // The dialog items alternate between a label and its click listener: map, then
                // navigation.
                val items = arrayOfNulls<Any>(4)
                val activity = presenter.activity
                val title = presenter.getString(R.string.booking_airport_guide)
                items[0] = presenter.getString(R.string.booking_airport_map)
                items[1] = BookingPhotoClickListener(presenter)
                items[2] = presenter.getString(R.string.booking_airport_navigation)
                items[3] = AirportNavigationClickListener(presenter)
                DialogHelper.showDialogForResult(activity, title, null, *items)
            }

            "Hyperlink" -> {
                // context must be an Activity here, or the cast throws ClassCastException.
                MWebView.openUrl(context as Activity, null, button.value)
            }

            "Retry" -> {
                val bundle = Bundle()
                // The key is spelled "booingRemind" and the page that reads it must use the same
                // spelling; bookingRemind is force-unwrapped on the next line.
                bundle.putSerializable("booingRemind", presenter.bookingRemind)
                bundle.putString("type", presenter.bookingRemind!!.type)
                (context as BaseActivity2).goToPage(Page.PAGE_BOOKING, bundle, null)
            }

            "PayDiscount" -> {
                // Same steps as Pay, except that payInfo.discount is set to true before the
                // payment screen starts.
                if (button.value.length > 0) {
                    val value = button.value
                    presenter.app.payInfo = PayInfo()
                    presenter.app.payInfo.setMvpn(presenter.bookingState!!.mvpn)
                    presenter.app.payInfo.payType = "2"
                    presenter.app.payInfo.setPayer(presenter.bookingState!!.mvpn)
                    presenter.app.payInfo.setPayValue(value)
                    presenter.app.payInfo.memo = ""
                    presenter.app.payInfo.orderType = presenter.bookingState!!.type
                    presenter.app.payInfo.bookingId = Integer.valueOf(presenter.bookingState!!.bookingId)
                    presenter.app.payInfo.discount = true
                    val intent = Intent(presenter.activity, PayMpaySelectPaymethod::class.java)
                    presenter.activity.startActivityForResult(intent, 1)
                }
            }
        }
    }

    /**
     * Recycled holders are rebound here, so every view property a row may change is set again or
     * reset.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder: ItemViewHolder = holder as ItemViewHolder
        val item: TextArray = items.get(position) as TextArray

        // Color.parseColor throws IllegalArgumentException on a malformed or null colour string;
        // the catch then stops the rest of this row's binding without any error.
        try {
            val titleView: TextView = holder.titleView
            val contentView: TextView = holder.contentView
            val actionButton: MtaxiButton = holder.actionButton


            titleView.text = item.title
            titleView.setTextColor(Color.parseColor(item.titleColor))

            // Content like "Fare&100&80" goes through setStrikethroughText, and content without
            // "&" is shown as it is.
            if (item.content.contains("&")) {
                setStrikethroughText(contentView, item.content)
            } else {
                contentView.text = item.content
            }

            contentView.setTextColor(Color.parseColor(item.color))

            // With no background colour the content view keeps whatever background it already has,
            // which may come from a previously bound row.
            if (item.backgroundColor != null && item.backgroundColor.length > 0) {
                contentView.setBackgroundColor(Color.parseColor(item.backgroundColor))
            }

            // Hidden first so that a recycled holder does not keep the button of an earlier row
            // whose item had one.
            actionButton.visibility = View.GONE
            if (item.bookingOrderDetailButton != null) {
                actionButton.visibility = View.VISIBLE
                actionButton.text = item.bookingOrderDetailButton.display
                actionButton.setTextColor(Color.parseColor(item.bookingOrderDetailButton.color))
                // The button data is stored on the view as its tag, and the listener receives both
                // this adapter and the holder.
                actionButton.setTag(item.bookingOrderDetailButton)
                actionButton.setOnClickListener(ActionButtonClickListener(
                    this,
                    holder
                ))
            }
        } catch (e: Exception) {

        }
    }

    /**
     * The view type i is not used, so every row uses the same layout.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflate =
            LayoutUtils.inflateLayout(
                group,
                R.layout.item_booking_order_detail,
                group,
                false
            )
        val holder = ItemViewHolder(inflate)
        holder.titleView =
            inflate.findViewById(R.id.text_title) as TextView
        holder.contentView =
            inflate.findViewById(R.id.text_content) as TextView
        holder.actionButton =
            inflate.findViewById(R.id.btn_action) as MtaxiButton
        return holder
    }

    /**
     * The views are lateinit and are filled in by onCreateViewHolder before any bind.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var actionButton: MtaxiButton
        lateinit var contentView: TextView
        lateinit var titleView: TextView
    }

    /**
     * Only closes the dialog; it is the OK action of the single-button Alert dialog.
     */
    class DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
