/*
 * On click, packs the picker's date as year-month-day text (month made one-based, so 0 becomes 1)
 * into an OK result for the target fragment, then dismisses the dialog.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View

internal class DatePickerConfirmListener(
    val fragment: DatePickerDialogFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val result = Intent()
        result.putExtra(
            "key",
            "${fragment.datePicker.year}-${fragment.datePicker.month + 1}-${fragment.datePicker.dayOfMonth}"
        )
        fragment.targetFragment?.onActivityResult(
            fragment.targetRequestCode,
            Activity.RESULT_OK,
            result
        )
        fragment.dismissDialog(false, false)
    }
}
