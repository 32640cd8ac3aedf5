package unnamed

import android.view.View
import androidx.core.os.bundleOf
import com.obtetec.gettaxi.rent.regular.RegularDatePickerFragment
import com.obtetec.util.close

/**
 * Answers the opening screen with the edited field's title and the picked date, under the keys
 * that [RegularDatePickerFragment.DatePickerContract] reads, then leaves the screen.
 */
class StoreClickListener(private val fragment: RegularDatePickerFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The result is set before close, so the opening screen gets it when it comes back.
        NavigationRouter.setResult(
            fragment,
            bundleOf("title" to fragment.titleResId, "edit_text" to fragment.viewModel.date)
        )
        fragment.close()
    }
}
