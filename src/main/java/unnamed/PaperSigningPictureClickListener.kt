package unnamed

import android.content.Intent
import android.view.View
import com.obtetec.gettaxi.pay.PayMpayPaperSigning

/**
 * Picks the bill picture from the album; the result comes back as request 1002.
 */
class PaperSigningPictureClickListener(val activity: PayMpayPaperSigning) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        // The activity's result handler has to match request code 1002 to take the picked image.
        activity.startActivityForResult(intent, 1002)
    }
}
