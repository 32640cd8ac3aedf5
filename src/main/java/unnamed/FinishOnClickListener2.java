/*
 * Dialog button handler that finishes the host's activity first and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class FinishOnClickListener2 implements DialogInterface.OnClickListener {

    public final DialogHost host;

    public FinishOnClickListener2(DialogHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        host.activity.finish();
        dialog.dismiss();
    }
}
