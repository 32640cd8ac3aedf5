/*
 * Click handler that hides the soft keyboard and then opens PlaceActivity with isDestLock true and
 * isOriginLock false, for a result under request code 7.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obtetec.gettaxi.callcar.PlaceActivity;

public final class PlaceSearchClickListener implements View.OnClickListener {

    public final PlaceActivityHost activity;

    public PlaceSearchClickListener(PlaceActivityHost activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlaceActivityHost host = this.activity;
        InputMethodManager imm = (InputMethodManager) host.activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View focusedView = host.activity.getCurrentFocus();
        // With nothing focused, a new View not attached to any window stands in, so the hide call
        // still has a view to read a token from.
        if (focusedView == null) {
            focusedView = new View(host.activity);
        }
        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);

        Intent intent = new Intent(host.activity, PlaceActivity.class);
        Bundle bundle = new Bundle();
        // addressList must be Serializable; midWaysCount and target are fixed at 0 for this
        // button.
        bundle.putSerializable("point", host.addressList);
        bundle.putInt("midWaysCount", 0);
        bundle.putBoolean("isOriginLock", false);
        bundle.putBoolean("isDestLock", true);
        bundle.putInt("target", 0);
        intent.putExtras(bundle);

        // Request code 7 identifies this launch when the result comes back.
        host.startActivityForResult(intent, 7);
    }
}
