/*
 * Dialog button handler for ChatPhotoActivity: it closes the dialog, then runs the activity's back
 * action with a null argument.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.chatting.activity.ChatPhotoActivity;

public final class BackDialogListener implements DialogInterface.OnClickListener {
    public final ChatPhotoActivity activity;

    public BackDialogListener(ChatPhotoActivity chatPhotoActivity) {
        this.activity = chatPhotoActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultCode = ChatPhotoActivity.DEFAULT_CODE;
        ChatPhotoActivity chatPhotoActivity = this.activity;
        // getClass() here only forces a null check, so a null activity throws before the dialog is
        // dismissed.
        chatPhotoActivity.getClass();
        dialogInterface.dismiss();
        chatPhotoActivity.CLABackAction(null);
    }
}
