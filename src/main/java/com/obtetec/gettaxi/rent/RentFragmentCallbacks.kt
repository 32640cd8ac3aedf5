/*
 * Watches fragment view creation and copies any BaseRentFragment's non-null enabled value into the
 * activity's shared bottom-navigation visibility state.
 */
package com.obtetec.gettaxi.rent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obtetec.gettaxi.BaseRentFragment

class RentFragmentCallbacks(val activity: RentMainActivity) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        // A null enabled leaves the current visibility untouched.
        if(f is BaseRentFragment) f.enabled?.let {
            activity.sharedState.bottomNavVisible.value = it
        }
    }
}
