/*
 * Click handler that shows the login dialog to a user who is not logged in. Otherwise it opens the
 * favorite places screen in mode 1 and expects a result back.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.favorite.FavoritePlace;

public final class FavoriteClickListener implements View.OnClickListener {
    public final BaseActivity2 activity;

    public FavoriteClickListener(final BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        int limit = PlaceActivity.midPointLimit;
        if (activity.app.regionInfo.isNotLoggedIn()) {
            // 尚未登入
            TaxiHelper.showLoginDialog(activity);
        } else {
            Intent intent = new Intent(activity, FavoritePlace.class);
            // 傳遞入口資訊
            Bundle bundle = new Bundle();
            bundle.putInt("mode", 1);
            intent.putExtras(bundle);
            // The result returns to the activity's onActivityResult with request code 1.
            activity.startActivityForResult(intent, 1);
        }
    }
}
