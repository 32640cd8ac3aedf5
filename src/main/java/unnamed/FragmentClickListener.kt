package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.rent.regular.RegularDatePickerFragment
import com.obtetec.util.TmcUtils
import java.util.concurrent.Executors

/**
 * Dispatches on action: 0 casts the fragment to ActionController, any other value casts it to
 * RegularDatePickerFragment, so a mismatched fragment throws ClassCastException.
 */
class FragmentClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {

            0-> {

            with(fragment as ActionController) {
                // Only codes longer than ten characters are looked up
                if (binding.editQr.text.toString().length > 10) {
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
            else-> {
                    (fragment as RegularDatePickerFragment).apply{
                        // Any non-zero action only navigates back from the date picker.
                        with(TmcUtils) { goBack() }
                    }
                }
            }
        }
    }
