/*
 * Handles a tap on a chat message button from a booking detail screen. It first stores the chat's
 * end time, keyed by bookWid, as one day after the booking's use time, then opens ChatActivity
 * with a title, wid and mid taken from the same booking data. bookingOrderDetail must be non-null
 * at tap time, since every access force-unwraps it.
 */
package unnamed

import com.energyworldlmited.save.R

class ChatButtonClickListener(
    val fragment: BookingDetailFragment2,
    val buttonRef: kotlin.jvm.internal.Ref.ObjectRef<*>,
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        // When bookWid is null or empty the end-time update is skipped, but the chat still opens.
        if (((this.fragment.bookingOrderDetail!!.orderData.bookWid) != null) && this.fragment.bookingOrderDetail!!.orderData.bookWid!!.length > 0) {
            try {
                val dateStr = (this.fragment.bookingOrderDetail!!.orderData.useTime)
                val sdf = java.text.SimpleDateFormat(
                    "yyyy/MM/dd HH:mm",
                    java.util.Locale.TAIWAN,
                )
                val date = sdf.parse(dateStr)
                val calendar = java.util.Calendar.getInstance()
                calendar.time = date
                // Parsing and the shift both use the default time zone, so 21:30 on the use date
                // becomes 21:30 the next day before it is cut to whole epoch seconds.
                calendar.add(java.util.Calendar.DATE, 1)
                val timestampSeconds = calendar.timeInMillis / 1000
                ChatStorage.updateEndTime(
                    this.fragment.bookingOrderDetail!!.orderData.bookWid!!,
                    timestampSeconds.toDouble(),
                )
            } catch (e: java.text.ParseException) {
                // An unparsable useTime is rethrown unchecked, so the click fails instead of
                // opening the chat.
                throw RuntimeException(e)
            }
        }

        val chatButton = (this.buttonRef.element as com.obtetec.gettaxi.chatting.item.ChatMsgButton)
        val isMvpn = chatButton.isAgent
        val intent = android.content.Intent(
            this.fragment.activity,
            com.obtetec.gettaxi.chatting.activity.ChatActivity::class.java,
        )
        val bundle = android.os.Bundle()
        val mvpnString = (this.fragment.bookingOrderDetail!!.orderData.mvpn)
        val carComing = this.fragment.app.getString(R.string.car_coming_car_no)
        val carId = (this.fragment.bookingOrderDetail!!.orderData.carId)
        // The title is mvpn, a separator, then the car-coming string followed directly by carId
        // with no space.
        val titleText = "$mvpnString | $carComing$carId"
        bundle.putString("title", titleText)
        bundle.putString("wid", this.fragment.bookingOrderDetail!!.orderData.bookWid)
        bundle.putString("mid", this.fragment.bookingOrderDetail!!.orderData.mid)
        intent.putExtras(bundle)
        // The result comes back to the fragment's onActivityResult with request code 2.
        this.fragment.startActivityForResult(intent, 2)
    }
}
