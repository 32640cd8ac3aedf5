/*
 * Handles the reply to a cancellation-fee request. It first closes the progress dialog. If a
 * response arrived, it opens a fragment that shows the fee; if none arrived, it shows a notice
 * dialog instead.
 */
package unnamed

import android.os.Bundle
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.asynctask.CancellationFee
import com.obtetec.gettaxi.callcar.CarComing

class CancelFeeCallback(val carComing: CarComing) : ResultCallback5<CancellationFee.Response?> {
    override fun onResult(resp: CancellationFee.Response?) {
        DialogHelper.dismissProgressDialog()
        if (resp != null) {
            val d = CancellationFeeFragment()
            val b = Bundle()
            // dispatchState is asserted non-null here. The booking id, the confirm id and the
            // whole response travel to the fragment as arguments.
            b.putString("bwid", carComing.dispatchState!!.bookWid)
            b.putString("confirmId", resp.confirmId)
            b.putSerializable("response", resp)
            d.arguments = b
            carComing.showFragment(d, "cancelFeeFragment", true)
            d.listener = CarCancelCallback(carComing)
            // Returning here keeps the no-response dialog below from also being shown.
            return
        }
        DialogHelper.showDialogForResult(carComing, carComing.getString(R.string.note), carComing
                .getString(R.string.no_resp), carComing.getString(R.string.understand), DismissErrorListener())
    }
}
