package com.obtetec.gettaxi.rent.more;

import android.view.View;
import android.widget.EditText;

import com.obtetec.gettaxi.BaseRentFragment;

import kotlin.text.StringsKt;

import unnamed.RentalMoreSupportChatBinding;

public final class RentalMoreSupportChatSendClickListener implements View.OnClickListener {
    public final RentalMoreSupportChatBinding binding;
    public final RentalMoreSupportChatFragment fragment;

    public RentalMoreSupportChatSendClickListener(RentalMoreSupportChatBinding rentalMoreSupportChatBinding, RentalMoreSupportChatFragment rentalMoreSupportChatFragment) {
        this.binding = rentalMoreSupportChatBinding;
        this.fragment = rentalMoreSupportChatFragment;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.binding.editMessage;
        // The text passed through StringsKt.g0 is what gets sent, and its length decides whether
        // anything is sent.
        String message = StringsKt.g0(editText.getText().toString()).toString();
        // An empty result sends nothing and leaves the field unchanged.
        if (message.length() > 0) {
            RentalMoreSupportChatFragment rentalMoreSupportChatFragment = this.fragment;
            BaseRentFragment.launchStarted(rentalMoreSupportChatFragment, new RentalMoreSupportChatFragment$sendMessage$1(rentalMoreSupportChatFragment, message, null));
            // Cleared after the send is launched, not after it completes.
            editText.setText("");
        }
    }
}
