/*
 * Handles the chat-cancel button by passing the activity and its chat-cancel message to
 * CarComing.cancelCarByChat.
 */
package com.obtetec.gettaxi.callcar

import android.view.View
import com.energyworldlmited.save.R

class CancelByDriverChatListener(@JvmField val carComing: CarComing) : View.OnClickListener {
    override fun onClick(v: View?) {
        CarComing.cancelCarByChat(carComing, carComing.getString(R.string.car_coming_cancel_car_by_drv_chat))
    }
}
