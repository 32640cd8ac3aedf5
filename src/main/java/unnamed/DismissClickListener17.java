/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 點擊時關閉 Dialog 的按鈕事件
 */
public final class DismissClickListener17 implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
