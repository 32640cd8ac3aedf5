/*
 * A click calls goBack from TmcUtils inside the scope of the fragment. The when has only an else
 * branch, so every action value takes this same path.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.obtetec.gettaxi.rent.regular.RegularDatePickerFragment
import com.obtetec.util.TmcUtils

/**
 * Casts the fragment to RegularDatePickerFragment, so a mismatched fragment throws
 * ClassCastException.
 */
class FragmentClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {

            else-> {
                    (fragment as RegularDatePickerFragment).apply{
                        with(TmcUtils) { goBack() }
                    }
                }
            }
        }
    }
