/*
 * Rating button on the trip detail screen. It opens the Rating activity for the trip's work id, or
 * shows a notice instead when the trip has no specified driver.
 */
package com.obtetec.gettaxi.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.Rating;

import unnamed.DialogHelper;

public final class RatingClickListener implements View.OnClickListener {

    public final MenuTravelDetail detail;

    public RatingClickListener(MenuTravelDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        if (detail.driverUnspecified) {
            DialogHelper.showDialogForResult(detail,
                    detail.app.getString(R.string.note),
                    detail.app.getString(R.string.rating_specify_drv),
                    detail.app.getString(R.string.ok),
                    new RatingDialogDismissListener()
            );
        } else {
            Bundle bun = new Bundle();
            bun.putSerializable("work_id", detail.history.getWorkId());
            // csid is never null in the extras: a null or empty csId becomes "".
            bun.putString("csid", detail.csId != null && detail.csId.length() > 0 ? detail.csId : "");

            Intent rating = new Intent(detail, Rating.class);
            rating.putExtras(bun);
            // Request code 102 tags the result that comes back to detail.
            detail.startActivityForResult(rating, 102);
        }
    }
}
