package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcase.ActivityMainCallCase;

/**
 * "To records" in the order-saved dialog of the call case form: clears the form and shows the
 * records tab.
 */
public final class SaveCompleteClickListener implements DialogInterface.OnClickListener {
    public final CallCaseFragment fragment;

    public SaveCompleteClickListener(CallCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CallCaseFragment fragment = this.fragment;
        // This is set first, so it holds even when the host is not ActivityMainCallCase and no tab
        // changes.
        fragment.orderSavedHandled = true;
        CallCaseFragment.clearForm(fragment);
        dialog.dismiss();
        // Tab 1 is the records tab. Other hosts only get the cleared form.
        if (fragment.activity instanceof ActivityMainCallCase) {
            ((ActivityMainCallCase) fragment.activity).tabLayout.getTabAt(1).select();
        }
    }
}
