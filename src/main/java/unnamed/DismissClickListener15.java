package unnamed;

import android.content.DialogInterface;

/**
 * "Change" on the nego-route notice: the form takes the negotiated pick-up and drop-off, then the
 * dialog closes.
 */
public final class DismissClickListener15 implements DialogInterface.OnClickListener {

    public final SigningSubmitListener owner;

    public DismissClickListener15(SigningSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        var fragment = this.owner.fragment;
        fragment.updateNegoAddresses();
        dialog.dismiss();
    }
}
