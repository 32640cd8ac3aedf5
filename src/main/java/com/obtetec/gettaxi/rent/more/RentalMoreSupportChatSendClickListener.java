/*
 * Trims the support chat input and sends it through the fragment's sendMessage. The input is
 * cleared only when something was sent.
 */
package com.obtetec.gettaxi.rent.more;

import android.view.View;
import android.widget.EditText;

import kotlin.text.StringsKt;

import com.obtetec.gettaxi.databinding.FragmentRentalMoreSupportChatBinding;

public final class RentalMoreSupportChatSendClickListener implements View.OnClickListener {
    public final FragmentRentalMoreSupportChatBinding binding;
    public final RentalMoreSupportChatFragment fragment;

    public RentalMoreSupportChatSendClickListener(FragmentRentalMoreSupportChatBinding rentalMoreSupportChatBinding, RentalMoreSupportChatFragment rentalMoreSupportChatFragment) {
        this.binding = rentalMoreSupportChatBinding;
        this.fragment = rentalMoreSupportChatFragment;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.binding.inputEditText;
        // The trimmed text is what gets sent, and its length decides whether anything is sent.
        String message = StringsKt.trim((CharSequence) editText.getText().toString()).toString();
        // For example, "  hi " sends "hi", while "   " trims to empty, so nothing is sent and the
        // spaces stay in the field.
        if (message.length() > 0) {
            this.fragment.sendMessage(message);
            // Cleared after the call, so a second tap on the untouched field sends nothing.
            editText.setText("");
        }
    }
}
