package unnamed;

import android.content.DialogInterface;

/**
 * OK on the "ezPay binding expired" notice: the expired binding is cleared from the ezPay card,
 * so the member binds again from the pay settings.
 */
public final class ExpiredDialogClickListener implements DialogInterface.OnClickListener {
    public final BindingExpiredCallback owner;

    public ExpiredDialogClickListener(BindingExpiredCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This runs for every button wired to this listener, whatever `which` is, so any button
        // that closes the notice also clears the ezPay card.
        ThirdPayItem.clearPayCard(owner.context, "ezpay");
        dialog.dismiss();
    }
}
