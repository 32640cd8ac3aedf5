/*
 * Confirming starts AsyncTaskRunner with a SmsResultCallback on a new single-thread executor for
 * each click, then dismisses the dialog, which must not be null.
 */
package unnamed

import android.content.DialogInterface
import com.obtetec.gettaxi.login.SmsActivity
import java.util.concurrent.Executors

class SmsSendClickListener(val activity: SmsActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val app = activity.app
        val callback = SmsResultCallback()
        AsyncTaskRunner(app, callback).executeOnExecutor(
            Executors.newSingleThreadExecutor()
        )
        dialog!!.dismiss()
    }
}
