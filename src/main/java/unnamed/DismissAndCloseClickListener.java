/*
 * Dialog button handler that dismisses the dialog first and then calls close on the owner's outer
 * object, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 點擊時關閉 Dialog 並呼叫外層的 close
 */
public final class DismissAndCloseClickListener implements DialogInterface.OnClickListener {
    public final DialogOwner owner;

    public DismissAndCloseClickListener(DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.outer.close();
    }
}
