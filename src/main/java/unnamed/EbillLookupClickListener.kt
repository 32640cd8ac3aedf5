package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.energyworldlmited.save.R
import java.util.concurrent.Executors

/**
 * The e-bill lookup button (action 0 of the listener that R8 merged into FragmentClickListener). Its
 * screen, ActionController, is missing and nothing opens it, so this stays out of the build.
 */
class EbillLookupClickListener(val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
            // The fragment must be an ActionController; any other fragment throws
            // ClassCastException on click.
            with(fragment as ActionController) {
                // Only codes longer than ten characters are looked up
                if (binding.editQr.text.toString().length > 10) {
                    // Each long-enough click starts its own lookup, so rapid clicks send several
                    // requests.
                    val task = EbillLookupTask(app, SigningResultCallback(this))
                    // Each click creates a new single-thread executor for just this lookup task.
                    task.executeOnExecutor(
                        Executors.newSingleThreadExecutor(),
                        EbillLookupTask.EbillRequest(binding.editQr.text.toString())
                    )
                } else {
                    // Codes of ten characters or fewer show a note dialog instead of starting a
                    // lookup.
                    DialogHelper.showDialogForResult(
                        hostContext,
                        app.getString(R.string.note),
                        app.getString(R.string.esigning_bill_select_signing_getebill_edit_hint_error),
                        app.getString(R.string.understand),
                        ConfirmClickListener(this)
                    )
                }
            }
    }
}
