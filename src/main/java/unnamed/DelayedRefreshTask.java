package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Page;

/**
 * Runs a second after the e-bill lookup of the redeem screen answered: a success opens the page
 * the answer names, a failure shows the server's message, and in every case the redeem screen is
 * left.
 */
public final class DelayedRefreshTask implements Runnable {
    public final DelayedRefreshCallback callback;
    public final EbillLookupTask.EbillResponse response;

    public DelayedRefreshTask(DelayedRefreshCallback callback, EbillLookupTask.EbillResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        EbillRedeemFragment fragment = callback.fragment;
        // The answer comes a second later, and by then the screen may be gone; then nothing is
        // done.
        if (fragment.activity == null || fragment.activity.isFinishing() || !fragment.isAdded()) {
            return;
        }
        // A success without a page id opens nothing, and a failure without a message shows no
        // dialog.
        if (response.success && response.pageId.length() > 0) {
            try {
                // Page.valueOf needs the exact enum name, with the same case.
                fragment.activity.goToPage(Page.valueOf(response.pageId), null, null);
            } catch (IllegalArgumentException e) {
                // An unknown page id opens nothing.
            }
        } else if (!response.success && response.message.length() > 0) {
            DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note),
                    response.message);
        }
        // The screen is left whatever the answer was.
        fragment.popBackStackOrFinish();
    }
}
