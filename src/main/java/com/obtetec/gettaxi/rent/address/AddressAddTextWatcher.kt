package com.obtetec.gettaxi.rent.address

import android.text.Editable
import android.text.TextWatcher

/**
 * Typing in the address field of [RentalAddressAddFragment] searches for places matching the
 * trimmed text; blank text starts no search.
 */
class AddressAddTextWatcher(private val fragment: RentalAddressAddFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // A null editable counts as empty, so clearing the field sends no search at all.
        val text = editable?.toString()?.trim().orEmpty()
        if (text.isNotEmpty()) {
            fragment.autocomplete(text)
        }
    }
}
