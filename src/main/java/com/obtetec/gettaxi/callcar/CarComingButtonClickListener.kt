/*
 * Forwards a dialog button press into a simulated click on carComing's action view.
 */
package com.obtetec.gettaxi.callcar

import android.content.DialogInterface

class CarComingButtonClickListener(@JvmField val carComing: CarComing) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        carComing.actionView!!.performClick()
    }
}
