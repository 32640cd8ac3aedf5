/*
 * Takes a pair of a string resource id and text, sets the view model's birthday only when the id
 * is the birthday string, then saves the user info.
 */
package com.obtetec.gettaxi.rent.more

import com.energyworldlmited.save.R
import unnamed.ValueObserver

class BirthdayUpdateListener(val fragment: RentalMoreAccountFragment) : ValueObserver {
    override fun onChanged(pair: Any?) {
        pair as Pair<*, *>?
        pair?.let {
            val id = (it.first as Number).toInt()
            val value = it.second as String
            with(fragment) {
                when(id) {
                    R.string.birthday -> viewModel.birthday = value
                }
                // Called whatever the id was, so other ids save unchanged data.
                putUserInfo()
            }
        }
    }
}
