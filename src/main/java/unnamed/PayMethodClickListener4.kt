/*
 * Handles a request to change the payment method. When the current signing is a carpool, a warning
 * dialog opens: its confirm button opens the signing edit screen with locked arguments, and its
 * back button just closes the dialog. Otherwise it goes straight to the MPAY page.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.callcar.CarComing
import com.obtetec.gettaxi.data.Page

class PayMethodClickListener4(val carComing: CarComing) : View.OnClickListener {
    override fun onClick(v: View) {
        // payState is asserted non-null. A null signing takes the else branch.
        if (carComing.payState!!.signing != null && carComing.payState!!.signing!!.isCarpool) {
            DialogHelper.showEditTextDialog(
                carComing,
                carComing.getString(R.string.note),
                carComing.getString(R.string.mpay_car_driving_carpool_edit_msg),
                carComing.getString(R.string.on_car_change_paymethod_alert_signing_carpool),
                carComing.getString(R.string.back),
                EditSigningDialogClickListener(carComing),
                DismissDialogClickListener()
            )
        } else {
            carComing.goToPage(Page.PAGE_MPAY, null, null)
        }
    }

    class EditSigningDialogClickListener(val coming: CarComing) :
        DialogInterface.OnClickListener {
        /**
         * The which argument is ignored, so the fragment opens for whichever button this listener
         * is attached to.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            val f: Fragment = SigningEditFragment()
            val b = Bundle()
            // Copies signing and nego from payState and the current work into the fragment's
            // arguments.
            b.putSerializable("signing", coming.payState!!.signing)
            b.putSerializable("nego", coming.payState!!.nego)
            // carpool_mode is fixed at 0, lock at true and the title bar flag at true, whatever
            // state the caller is in.
            b.putInt("carpool_mode", 0)
            b.putBoolean("lock", true)
            b.putSerializable("work", coming.work)
            b.putBoolean("isShowTitleBar", true)
            f.arguments = b
            coming.showFragment(f, "editSigningFragment", true)
        }
    }

    class DismissDialogClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Only closes the dialog; no state changes.
            dialog.dismiss()
        }
    }
}
