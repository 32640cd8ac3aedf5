package com.obtetec.gettaxi.rent.itinerary;

import android.view.View;
import android.widget.EditText;

import com.obtetec.gettaxi.BaseRentFragment;

import kotlin.text.StringsKt;

public final class RentalOrderMessageSendClickListener implements View.OnClickListener {
    public final RentalOrderMessageFragment fragment;

    public RentalOrderMessageSendClickListener(RentalOrderMessageFragment rentalOrderMessageFragment) {
        this.fragment = rentalOrderMessageFragment;
    }

    @Override
    public final void onClick(View view) {
        String message = this.fragment.getBinding().editMessage.getText().toString();
        // StringsKt.K decides whether the message is sent at all; when it holds, nothing is sent
        // and the field keeps its text.
        if (!StringsKt.K(message)) {
            final RentalOrderMessageFragment fragment = this.fragment;
            BaseRentFragment.launchStarted(fragment, new RentalOrderMessageFragment$sendMessage$1(fragment, message, null));

            // The field is cleared right after the send is launched, without waiting for the send
            // to complete.
            EditText editText = fragment.getBinding().editMessage;
            editText.setText("");
        }
    }
}
