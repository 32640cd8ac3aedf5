/*
 * Copies the field's text into the fragment's view model after every edit, as a plain string. A
 * null Editable is stored as an empty string, so the view model's text is never null.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.obtetec.gettaxi.rent.regular.RegularEditTextFragment

class EditTextWatcher(private val fragment: RegularEditTextFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.text = s?.toString() ?: ""
    }

}
