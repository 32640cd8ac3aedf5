/*
 * Shows the bottom panel of a booking's details. onCreateView inflates the binding, wires the
 * action buttons to listener objects, reads the order detail, remind data and processing flag from
 * the arguments, and fills the views through bindOrderDetail. While the order is processing and
 * has a non-empty mvpn, it also sets up the chat button and shows the latest incoming message
 * stored for the order's bookWid. bindOrderDetail can be called again later with a newer detail,
 * but it only has effect while the fragment is added. onDestroy pops the back stack when
 * BookingDetailFragment's instance is resumed and popPending is false, and onResume clears
 * popPending.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.chatting.item.ChatMsgButton
import com.obtetec.gettaxi.data.BookingOrderDetail
import com.obtetec.gettaxi.data.BookingRemind
import kotlin.jvm.internal.Ref

class BookingDetailFragment2 : BaseTaxiFragment() {
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: BookingDetailBottomBinding

    private var callback: BookingDetailFragment.Callback? = null
    var bookingOrderDetail: BookingOrderDetail? = null
    /**
     * While true, onDestroy skips popping the back stack; only onResume sets it here, back to
     * false.
     */
    private var popPending: Boolean = false
    @JvmField
    var bookingRemind: BookingRemind? = null
    @JvmField
    var timestamp: Long = 0

    /**
     * Defaults to true and is overwritten from the "isProcessing" argument; when false,
     * bindOrderDetail hides the cancel, retry, hint, email-setting and contact views, and
     * onCreateView skips the chat setup.
     */
    var isProcessing: Boolean = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BookingDetailBottomBinding.inflate(inflater)

        binding.btnEmailSetting.setOnClickListener(EmailSettingClickListener(this, 0))
        binding.btnRetry.setOnClickListener(BookingDetailRetryClickListener(this))
        binding.btnCancel.setOnClickListener(MultiActionClickListener(this, 0))
        binding.btnAddTip.setOnClickListener(BookingDetailAddTipClickListener(this))
        binding.btnCall.setOnClickListener(BookingDetailCallClickListener(this))

        val args = arguments
        // Arguments are read only when the "bookingOrderDetail" key is present, so without it any
        // values set from outside, such as isProcessing, are kept.
        if (args != null && args.containsKey("bookingOrderDetail")) {
            bookingOrderDetail =
                args.getSerializable("bookingOrderDetail") as BookingOrderDetail?
            bookingRemind =
                args.getSerializable("bookingRemind") as BookingRemind?
            isProcessing =
                args.getBoolean("isProcessing")
        }



        if (bookingOrderDetail != null) {
            bindOrderDetail(bookingOrderDetail!!)

            if (isProcessing) {
                // The checks run left to right, so orderData is tested before mvpn; a null or
                // empty mvpn returns the view with the chat button left untouched.
                if (bookingOrderDetail!!.orderData == null || bookingOrderDetail!!.orderData.mvpn == null || bookingOrderDetail!!.orderData.mvpn.length <= 0)
                    return binding.root


                // The holder passes the ChatMsgButton to ChatButtonClickListener, and the button
                // is attached to this fragment's btnChatting view.
                val chatMsgButtonRef = Ref.ObjectRef<ChatMsgButton>()
                val chatMsgButton = ChatMsgButton.getInstance()
                chatMsgButtonRef.element = chatMsgButton
                chatMsgButton.setButton(binding.btnChatting)
                // The chat button and its label are shown only when the order has a driver chat
                // room.
                chatMsgButton.button.visibility =
                    if (bookingOrderDetail!!.orderData.isDrvChatRoom) View.VISIBLE else View.GONE
                binding.textChat.visibility =
                    if (bookingOrderDetail!!.orderData.isDrvChatRoom) View.VISIBLE else View.GONE
                chatMsgButton.button.setOnClickListener(ChatButtonClickListener(this, chatMsgButtonRef))

                if (bookingOrderDetail!!.orderData.bookWid != null) {
                    if (ChatStorage.getChatItems(bookingOrderDetail!!.orderData.bookWid) != null) {
                        val chatItems = ChatStorage.getChatItems(
                            bookingOrderDetail!!.orderData.bookWid
                        )
                        // Show the latest message that was not sent by this user
                        for (i in chatItems.indices.reversed()) {
                            // Walking from the end, the first non-null item with mine false is the
                            // newest incoming one; for items [other A, mine B, mine C] the loop
                            // stops at index 0 and shows A.
                            val chatItem = chatItems[i]
                            if (chatItem != null && !chatItem.mine) {
                                chatMsgButton.updateChatMsgButton(
                                    chatItem.textMsg,
                                    bookingOrderDetail!!.orderData.bookWid
                                )
                                // After the newest incoming message is shown, its animation is
                                // cleared and the loop stops, so older messages are never
                                // displayed.
                                chatMsgButton.clearAnimation()
                                break
                            }
                        }
                    }
                }
            }
        }


        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // BookingDetailFragment.instance must be set here, since !! throws otherwise; an
        // IllegalStateException from popBackStack is swallowed.
        if (BookingDetailFragment.instance!!.isResumed && !popPending) {
            val fragmentManager = activity.supportFragmentManager
            try {
                fragmentManager.popBackStack()
            } catch (e: IllegalStateException) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Points StartupTasks at this fragment's activity every time it comes back to the front.
        StartupTasks.getInstance().activity = activity
        // Re-arms onDestroy so that it may pop the back stack again.
        popPending = false
    }

    fun setCallback(callback: BookingDetailFragment.Callback) {
        this.callback = callback
    }

    /**
     * 設定訂單資訊
     */
    fun bindOrderDetail(orderDetail: BookingOrderDetail) {
        // Returns early when not attached, since activity, resources and the string lookups
        // below need a host.
        if (!isAdded) return
        bookingOrderDetail = orderDetail
        // For airport PIN pickups the title is the pin-code string with "@pin" replaced by the
        // order's pin; otherwise the order data builds the title from the activity.
        binding.textTitle.text =
            if (orderDetail.isPinAirportPickUp) activity.getString(R.string.booking_airport_pin_code)
                .replace(
                    "@pin", orderDetail.orderData.pin
                ) else orderDetail.orderData.getDetailTitle(activity)
        binding.textMsg.text =
            if (orderDetail.isPinAirportPickUp) activity.getString(R.string.booking_airport_screen_shot) else orderDetail.orderData.getDetailMsg(
                activity
            )
        // "cancelCsrCust" gives red text, "delayed" gives green, and any other status gives the
        // normal colour.
        val textColor =
            if (orderDetail.workOrderStatus == "cancelCsrCust") R.color.Light_Red else if (orderDetail.workOrderStatus == "delayed") R.color.green_light else R.color.text_normal
        binding.textMsg.setTextColor(resources.getColor(textColor))
        binding.textHint
            .visibility = if (orderDetail.workOrderStatus.equals("delayed") || orderDetail.workOrderStatus.equals(
                "query"
            )
        ) View.GONE else View.VISIBLE
        // Add-tip needs tip data with a tip list and a non-empty title, and the status must be
        // "delayed" or "query".
        binding.btnAddTip.visibility =
            if (orderDetail.orderData.tipShow != null && orderDetail.orderData.tipShow.tipList != null && orderDetail.orderData.tipShow.tipTitle.length > 0 && (orderDetail.workOrderStatus
                    .equals(
                        "delayed"
                    ) || orderDetail.workOrderStatus.equals(
                    "query"
                ))
        ) View.VISIBLE else View.GONE
        binding.btnCancel
            .visibility = if (isProcessing && orderDetail.isCancelEnable) View.VISIBLE else View.GONE
        binding.btnRetry
            .visibility =
            if (isProcessing && orderDetail.isRedoEnable && bookingRemind != null) View.VISIBLE else View.GONE
        // The hint ends up visible only together with retry: while processing, with redo enabled
        // and a remind present.
        binding.textHint
            .visibility =
            if (isProcessing && orderDetail.isRedoEnable && bookingRemind != null) View.VISIBLE else View.GONE
        // The text colour depends only on whether the appTypeNew string resource equals "173".
        binding.btnEmailSetting.setTextColor(
            resources.getColor(
                if (resources.getString(R.string.appTypeNew).equals("173")) R.color.text_btn else R.color.Light_Red
            )
        )
        // Email setting and retry exclude each other: email shows when redo is disabled, and retry
        // shows when it is enabled.
        binding.btnEmailSetting.visibility =
            if (isProcessing && !orderDetail.isRedoEnable) View.VISIBLE else View.GONE
        // The contact row needs a non-empty mid and a status other than "cancelCsrCust".
        binding.layoutContactDrv.visibility =
            if (isProcessing && orderDetail.orderData.getMid().length > 0 && !orderDetail.workOrderStatus.equals(
                    "cancelCsrCust"
                )) View.VISIBLE else View.GONE
        // With a non-empty mid or an airport PIN pickup, cancel is sized to a third of the screen
        // width, so a 1080-pixel display gives 360 pixels at wrap-content height and 14sp text;
        // getContext must be an Activity.
        if (isProcessing && (orderDetail.orderData.getMid().length > 0 || orderDetail.isPinAirportPickUp)) {
            binding.layoutButton.gravity = Gravity.CENTER_HORIZONTAL
            val dm = DisplayMetrics()
            (getContext() as Activity).windowManager.defaultDisplay.getMetrics(dm)
            val layoutParams =
                LinearLayout.LayoutParams(dm.widthPixels / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.btnCancel.layoutParams = layoutParams
            binding.btnCancel.textSize = 14f
        }
    }


}
