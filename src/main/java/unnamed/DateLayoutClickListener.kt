package unnamed

import android.view.View
import com.obtetec.gettaxi.rent.regular.RegularDatePickerFragment

/**
 * Opens the date picker dialog for [fragment]; the picked date comes back to its
 * onActivityResult with request code 0.
 */
class DateLayoutClickListener(private val fragment: RegularDatePickerFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val dialog = DatePickerDialogFragment()
        // setTargetFragment is deprecated; request code 0 is what onActivityResult receives.
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(fragment, 0)
        fragment.viewModelFactory = dialog
        // parentFragmentManager throws when the fragment is not attached.
        dialog.show(fragment.parentFragmentManager, "date_picker")
    }
}
