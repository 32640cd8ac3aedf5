/*
 * Opens a dialog with a single text field when the view is clicked, prefilled with the starting
 * number. The confirm handler gets the binding and the field, and the cancel handler gets neither.
 */
package unnamed

import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog

class NumberInputClickListener(
    val initialValue: Int,
    val binding: InputDialog,
    handler: NumberInputHandler
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = binding.root.context
        val builder = AlertDialog.Builder(context)
        builder.setTitle("請輸入數字")
        val editText = EditText(binding.root.context)
        // Limits the text to six characters.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
        editText.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        // A value of 0 leaves the field empty rather than showing "0".
        if (initialValue != 0) {
            editText.setText(initialValue.toString())
        }
        builder.setView(editText)
        // The confirm handler reads the text from this same EditText when the button is pressed.
        builder.setPositiveButton("確認", NumberInputConfirm(binding, editText))
        builder.setNegativeButton("取消", NumberInputCancel())
        builder.create().show()
    }
}
