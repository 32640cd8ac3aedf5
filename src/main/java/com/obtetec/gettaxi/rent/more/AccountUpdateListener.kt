/*
 * Takes a pair of a string resource id and new text, stores the text in the matching account field
 * of the fragment's view model, then saves the user info.
 */
package com.obtetec.gettaxi.rent.more

import com.energyworldlmited.save.R
import unnamed.ValueObserver

class AccountUpdateListener(val fragment: RentalMoreAccountFragment) : ValueObserver {
    override fun onChanged(pair: Any?) {
        // A value that is not a Pair throws here, while null skips the update entirely.
        pair as Pair<*, *>?
        pair?.let {
            val id = (it.first as Number).toInt()
            val value = it.second as String
            with(fragment) {
                when(id) {
                    R.string.real_name -> viewModel.realName = value
                    R.string.id_card_number -> viewModel.idCardNumber = value
                    R.string.phone -> viewModel.phone = value
                    R.string.mail -> viewModel.email = value
                    R.string.address -> viewModel.address = value
                }
                // Runs after the when even if no id matched, so an unknown id still triggers a
                // save.
                putUserInfo()
            }
        }
    }
}
