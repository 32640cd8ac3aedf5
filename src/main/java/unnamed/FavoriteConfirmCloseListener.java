package unnamed;

import android.view.View;

import com.obtetec.gettaxi.favorite.FavoriteNewConfirm;

/**
 * The new favorite confirmation's close button: leaves without saving.
 */
public final class FavoriteConfirmCloseListener implements View.OnClickListener {
    public final FavoriteNewConfirm activity;

    public FavoriteConfirmCloseListener(FavoriteNewConfirm activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Finishing without setResult leaves the caller with RESULT_CANCELED, so nothing is saved.
        activity.finish();
    }
}
