package unnamed

import com.obtetec.gettaxi.bean.CarTypePrice
import com.obtetec.gettaxi.data.BookingOtherFee

/** Receives the choices of the booking options sheet when the user confirms them. */
interface BookingOptionsListener {
    /**
     * carTypePrice may be null. totalPrice is the car type price plus every chosen fee.
     */
    fun onOptionsConfirmed(
        carTypePrice: CarTypePrice?,
        otherFees: ArrayList<BookingOtherFee>,
        messages: ArrayList<String>,
        totalPrice: Int,
    )
}
