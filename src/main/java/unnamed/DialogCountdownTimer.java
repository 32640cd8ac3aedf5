package unnamed;

import android.app.Dialog;
import android.os.CountDownTimer;

/**
 * Closes a DialogHelper dialog when its display time runs out.
 */
public final class DialogCountdownTimer extends CountDownTimer {
    public final Dialog dialog;

    public DialogCountdownTimer(long millisInFuture, Dialog dialog) {
        // Ticks come every second but do nothing; only the end matters.
        super(millisInFuture, 1000);
        this.dialog = dialog;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // A button may have closed the dialog already.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
