/*
 * Click handler for a favorites list row that starts the favorite detail screen from the adapter's
 * activity, passing the bound favorite as the serializable "favorite" extra and requesting a
 * result with code 5, which that activity's result handling must match.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.favorite.FavoriteDetail;

public final class FavoriteClickListener8 implements View.OnClickListener{

    public final FavoriteListAdapter host;
    public final FavoriteBean favorite;

    public FavoriteClickListener8(FavoriteListAdapter host, FavoriteBean favoriteBean) {
        this.host = host;
        this.favorite = favoriteBean;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = host.activity;
        Intent intent = new Intent(activity, FavoriteDetail.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("favorite", favorite);

        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 5);
    }
}
