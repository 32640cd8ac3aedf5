package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment

/**
 * A dialog with a date picker and a confirm button; confirming sends the picked date to the
 * target fragment (see [DatePickerConfirmListener]).
 */
class DatePickerDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var datePicker: DatePicker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        datePicker = DatePicker(context)
        val confirm = Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener(DatePickerConfirmListener(this@DatePickerDialogFragment))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(datePicker)
            addView(confirm)
        }
    }

    /** Closes the dialog; with [allowStateLoss] also after the host saved its state. */
    fun dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        // dismiss() throws IllegalStateException after the host saved its state;
        // dismissAllowingStateLoss closes anyway, and the dismissal may then be lost on restore.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
