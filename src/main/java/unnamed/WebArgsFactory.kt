package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obtetec.gettaxi.rent.RentalWebViewFragment

/** Makes the rental web page's view model from the page's arguments: its "title" and "url". */
class WebArgsFactory(private val fragment: Fragment) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: whatever class is asked for, a WebArgs is returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // "url" is required, so a missing one throws at the !!; "title" may be null.
        val args = fragment.requireArguments()
        return RentalWebViewFragment.WebArgs(args.getString("title"), args.getString("url")!!) as T
    }
}
