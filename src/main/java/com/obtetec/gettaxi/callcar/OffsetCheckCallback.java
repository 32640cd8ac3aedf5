/*
 * Completion callback for UpdatePayOffsetTask, which OffsetFragment.requestOffsets starts after it
 * has shown the waiting dialog.
 */
package com.obtetec.gettaxi.callcar;

import com.obtetec.gettaxi.bean.Offset;

import unnamed.DialogHelper;
import unnamed.ResultCallback5;

public final class OffsetCheckCallback implements ResultCallback5 {
    public final OffsetFragment owner;
    public OffsetCheckCallback(OffsetFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object o) {
        Boolean result = (Boolean) o;
        // The progress dialog closes either way; a null result unboxes and throws, false says so.
        DialogHelper.dismissProgressDialog();
        // On success the listener receives the selected offset only if its id is non-empty, and
        // null otherwise; popBackStackOrFinish is called afterwards. On false a no-response dialog
        // is shown and the fragment is left as it is.
        if(result){
            OffsetFragment fragment = owner;
            OffsetFragment.OffsetListener listener1 = fragment.listener;
            Offset offset = fragment.selectedOffset;
            listener1.onOffsetSelected(offset != null && offset.getId().length() > 0 ? fragment.selectedOffset : null);
            fragment.popBackStackOrFinish();
        } else {
            DialogHelper.showNoResponseDialog(owner.activity);
        }

    }

}
