package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import com.obtetec.gettaxi.login.SmsActivity

/**
 * "Copy message" when no app can send the sign-in SMS: puts the SMS text on the clipboard so the
 * member can send it by hand.
 */
class SmsCopyCallback(@JvmField val activity: SmsActivity, @JvmField val message: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Without a clipboard service nothing is copied, but the dialog still closes.
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText("sms", message))
        dialog?.dismiss()
    }
}
