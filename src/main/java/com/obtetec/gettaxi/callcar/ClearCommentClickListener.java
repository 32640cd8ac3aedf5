/*
 * Dialog button handler that empties the rating activity's advice field and then closes the
 * dialog; the rating submit handler attaches it to the note it shows once a complaint completes.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class ClearCommentClickListener implements DialogInterface.OnClickListener{
    public final RatingRecordActivity owner;

    public ClearCommentClickListener(RatingRecordActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface di, int position) {
        owner.adviceEdit.setText("");
        di.dismiss();
    }
}
