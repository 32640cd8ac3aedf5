/*
 * Sends the text typed in the order message field through the fragment's sendMessage, launched
 * with the fragment's exception handler, then empties the field.
 */
package com.obtetec.gettaxi.rent.itinerary;

import android.view.View;
import android.widget.EditText;

import kotlin.text.StringsKt;

public final class RentalOrderMessageSendClickListener implements View.OnClickListener {
    public final RentalOrderMessageFragment fragment;

    public RentalOrderMessageSendClickListener(RentalOrderMessageFragment rentalOrderMessageFragment) {
        this.fragment = rentalOrderMessageFragment;
    }

    @Override
    public final void onClick(View view) {
        String message = this.fragment.getBinding().editMessage.getText().toString();
        // A blank message is not sent, and the field keeps its text.
        if (!StringsKt.isBlank(message)) {
            final RentalOrderMessageFragment fragment = this.fragment;
            // The lambda captures the local message string, so the launched task still sends the
            // typed text even if it runs after the field is cleared.
            fragment.launchStarted(fragment.getExceptionHandler(), (scope, continuation) -> fragment.sendMessage(message, continuation));

            EditText editText = fragment.getBinding().editMessage;
            editText.setText("");
        }
    }
}
