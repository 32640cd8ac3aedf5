package unnamed;

import android.content.DialogInterface;

/**
 * Refills the map names on the signing fragment before closing the dialog.
 */
public final class DismissClickListener15 implements DialogInterface.OnClickListener {

    public final SigningSubmitListener owner;

    public DismissClickListener15(SigningSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        var fragment = this.owner.fragment;
        fragment.fillMapNames();
        dialog.dismiss();
    }
}
