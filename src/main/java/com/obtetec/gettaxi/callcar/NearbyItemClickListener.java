/*
 * List-item handler for the Nearby screen that turns the tapped row into a full Address in the
 * background and returns it to the caller. On success the address goes into the "address" extra
 * and the activity finishes with RESULT_OK. A null result keeps the screen open and shows a
 * no-response alert that DismissDialogListener3 closes.
 */
package com.obtetec.gettaxi.callcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Address;

import java.util.concurrent.Executors;

import unnamed.AddressLookupTask;
import unnamed.DialogHelper;
import unnamed.ResultCallback5;

public final class NearbyItemClickListener implements AdapterView.OnItemClickListener {
    public final Nearby activity;

    public NearbyItemClickListener(Nearby activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes nearbyAdapter.results directly, so it must match the adapter's
        // list. Each tap starts its own lookup on a fresh single-thread executor, and the false
        // flag is the argument that MapEditSetup sets true when placing an origin.
        new AddressLookupTask(activity.app, new ResultCallback5() {
            @Override
            public final void onResult(Object o) {
                Address result = (Address) o;
                Nearby activity = NearbyItemClickListener.this.activity;
                if (result != null) {
                    Bundle bundle = new Bundle();
                    Intent returnIntent = new Intent();
                    bundle.putSerializable("address", result);
                    returnIntent.putExtras(bundle);
                    activity.setResult(Activity.RESULT_OK, returnIntent);
                    activity.finish();

                } else {
                    DialogHelper.showAlert(activity, activity.app.getString(R.string.note),
                            activity.app.getString(R.string.no_resp),
                            activity.app.getString(R.string.ok),
                            new DismissDialogListener3()
                    );
                }
            }
        }, false)
                .executeOnExecutor(Executors.newSingleThreadExecutor(), activity.nearbyAdapter.results.get(position).getNextUrl());
    }
}
