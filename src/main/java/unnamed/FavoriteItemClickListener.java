/*
 * Handles a tap on a row of the favorite places list. It reads the activity's mode when the tap
 * happens and takes the favorite at the tapped position from the adapter. The favorite goes out as
 * a Serializable extra under "favorite", either back to the caller as an OK result or to
 * FavoriteDetail, started with request code 5. Any mode other than 0 or 1 ignores the tap.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.favorite.FavoriteDetail;
import com.obtetec.gettaxi.favorite.FavoritePlace;
import com.obtetec.util.ClickableRecyclerView;

// Mode 1 returns the picked favorite to the caller, mode 0 opens its detail screen
public final class FavoriteItemClickListener implements ClickableRecyclerView.ItemClickListener {
    public final FavoritePlace activity;
    public FavoriteItemClickListener(FavoritePlace activity) {
        super();
        this.activity = activity;
    }
    @Override()
    public final void onItemClick(View view, int position) {
        int mode = activity.mode;
        if (mode != 0) {
            if (mode != 1) {
                return;
            }
            Intent mBundle = new Intent();
            Bundle bundle = new Bundle();
            // The position must lie within the adapter's items, or get throws before any result is
            // set.
            bundle.putSerializable("favorite", activity.adapter.items.get(position));
            mBundle.putExtras(bundle);
            activity.setResult(android.app.Activity.RESULT_OK, mBundle);
            activity.finish();
            return;
        }
        Intent intent = new Intent(activity, FavoriteDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("favorite", activity.adapter.items.get(position));
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 5);
    }
}
