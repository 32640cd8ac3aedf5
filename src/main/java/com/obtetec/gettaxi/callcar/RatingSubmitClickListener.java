/*
 * Submit button handler for the rating screen that checks cases in a fixed order before
 * rating.submitRating runs. A trip with a specified driver only shows a note and closes the
 * screen. A button labelled with the complaint title opens a complaint web page. A tip above zero
 * with a five rating asks for confirmation, unless the pay method is type 1 with no card.
 * Otherwise, a trip whose history already has a rating shows a hint, and only an unrated one is
 * submitted.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.TaxiApp;

import unnamed.DialogHelper;
import unnamed.DismissDialogListener;
import unnamed.DismissOnClickListener;
import unnamed.TipConfirmListener;

public final class RatingSubmitClickListener implements View.OnClickListener {
    public final Rating rating;
    public RatingSubmitClickListener(Rating rating) {
        this.rating = rating;
    }

    @Override
    public void onClick(View v) {
        // This is checked first, so a specified-driver trip never reaches the tip or submit steps;
        // OK also closes the rating screen.
        if(rating.history != null && rating.history.isSpecifyDrv()) {
            DialogHelper.showDialogForResult(rating, rating.app.getString(R.string.note), rating.app.getString(R.string.rating_specify_drv),
                    rating.app.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            rating.finish();
                            dialog.dismiss();
                        }
                    });
            return;
        }

        // The button's current text, not a flag, selects the complaint path.
        if(rating.commentButton.getText().equals(rating.app.getString(R.string.rating_complain_url_title))) {

            String receiveAddress = rating.app.regionInfo.complain;

            // Only an empty region address is replaced, by one of three fixed pages chosen by the
            // app type string; a null address is passed on as it is.
            if(receiveAddress != null && receiveAddress.length() == 0) {
                String appType = TaxiApp.appContext.getString(R.string.appTypeNew);
                switch (appType) {
                    case "173":
                        receiveAddress = "https://www.ride-desk.example/email/";
                        break;
                    case "123":
                        receiveAddress = "https://www.driver-guild.example/contact-us/";
                        break;
                    default:
                        receiveAddress = "https://www.fleet-help.example/contactst/";
                        break;
                }
            }

            MWebView.openUrl(rating, rating.app.getString(R.string.rating_complain_url_title), receiveAddress);
            return;
        }

        // Tips only apply with a five rating: spareValue 30 with rating 4 falls through to the
        // hint or plain submit path below.
        if (rating.spareValue > 0 && rating.rating == 5) {
            // Pay method type 1 needs a card; without one, the note's button closes the screen
            // instead of returning to the form.
            if (rating.payMethod != null && rating.payMethod.getmType() == 1 && rating.payCard == null) {
                DialogHelper.showDialogForResult(rating, rating.app.getString(R.string.note), rating.app.getString(R.string.mpay_confirm_paymethod_credit_card_none),
                        rating.app.getString(R.string.understand), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                rating.finish();
                                dialog.dismiss();
                            }
                        });
                return;
            }
            // @price in the message is replaced by the tip, e.g. 50; OK goes to
            // TipConfirmListener, and cancel only dismisses.
            DialogHelper.showConfirmDialog(rating, rating.app.getString(R.string.note), rating.app.getString(R.string.rating_give_tips_dialog_confirm_msg).replace("@price", String.valueOf(rating.spareValue)),
                    rating.app.getString(R.string.cancel), rating.app.getString(R.string.ok),
                    new DismissOnClickListener(), true, new TipConfirmListener(rating));
        } else {
            // A history with a nonzero rating counts as already rated, so only a hint is shown and
            // nothing is submitted.
            if (rating.history != null && rating.history.getRating() != 0) {
                String msg = rating.app.getString(R.string.rating_give_tips_cost_hint);
                DialogHelper.showDialogForResult(rating, rating.app.getString(R.string.note), msg,
                        rating.app.getString(R.string.iknow), new DismissDialogListener());
            } else {
                rating.submitRating();
            }
        }
    }
}
