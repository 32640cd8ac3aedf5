/*
 * Dialog button listener that copies the text typed into the dialog's EditText into the binding's
 * input field and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

public final class InputDialogClickListener implements DialogInterface.OnClickListener {
    public final ChooseNumberBinding binding;
    public final EditText editText;

    public InputDialogClickListener(ChooseNumberBinding binding, EditText editText) {
        this.binding = binding;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.binding.inputField.setText(this.editText.getText().toString());
        dialog.dismiss();
    }
}
