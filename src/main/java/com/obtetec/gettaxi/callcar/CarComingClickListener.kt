/*
 * Turns any dialog button press into performClick on carComing's action view, which must be
 * non-null.
 */
package com.obtetec.gettaxi.callcar

import android.content.DialogInterface

class CarComingClickListener(@JvmField val carComing: CarComing) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        carComing.actionView!!.performClick()
    }
}
