/*
 * Opens RentLaunchActivity when a result arrives. The result value itself is not read; the intent
 * carries the app's rent auth token plus any stored extras.
 */
package com.obtetec.gettaxi.data;

import android.content.Intent;
import android.os.Bundle;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.rent.RentLaunchActivity;

import unnamed.BaseActivity2;
import unnamed.ResultCallback5;

public final class RentLaunchCallback implements ResultCallback5 {
    public final BaseActivity2 activity;
    public final TaxiApp app;
    public final Bundle extras;
    public final Integer requestCode;

    public RentLaunchCallback(BaseActivity2 activity, TaxiApp app, Bundle extras, Integer requestCode) {
        this.activity = activity;
        this.app = app;
        this.extras = extras;
        this.requestCode = requestCode;
    }

    @Override
    public final void onResult(Object result) {
        Intent intent = new Intent(this.activity, RentLaunchActivity.class);
        intent.putExtra("extra_rent_auth_token", this.app.rentAuthToken);
        // Extras are added after the token, so a bundle that contains "extra_rent_auth_token"
        // replaces the app's token.
        if (this.extras != null) {
            intent.putExtras(this.extras);
        }
        // A non-null request code launches with startActivityForResult, so the activity gets a
        // result back; without a request code the launch expects no result.
        if (this.requestCode != null) {
            this.activity.startActivityForResult(intent, this.requestCode.intValue());
        } else {
            this.activity.startActivity(intent);
        }
    }
}
