/*
 * Coupon entry page of MenuEnterCoupon. onCreateView inflates the layout and marks the fragment
 * initialized. onUserVisible does its work only once the view exists and the page is visible: it
 * binds the input and button, loads stored default coordinates, may prefill and auto-submit a code
 * from the arguments, and asks the fused location client for a last known location.
 * showCouponCheckResult reports a check result with a button that leads to the second pager page.
 */
package com.obtetec.gettaxi.menu;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.energyworldlmited.save.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.DialogHelper;
import unnamed.DismissListener;
import unnamed.LazyVisibilityFragment;
import unnamed.LocationRequestConstants;
import unnamed.LocationSuccessListener;
import unnamed.SingleLineTextWatcher;
import unnamed.TaxiHelper;

public class EnterCouponFragment extends LazyVisibilityFragment {

    public final String couponKey = "coupon", affiliateKey = "affiliate";
    public MtaxiButton activeButton;
    public EditText couponInput;

    public FusedLocationProviderClient locationClient;
    public String latitude, longitude;

    public TaxiApp app3;

    public View rootView;

    public boolean initialized;

    /**
     * Does nothing once the host activity is destroyed. The "check coupon" button switches the
     * pager through CouponCheckDialogListener; the other button just closes the dialog.
     */
    public static void showCouponCheckResult(final EnterCouponFragment fragment, final String message) {
        if (!fragment.getActivity().isDestroyed()) {
            DialogHelper.showDialogForResult(fragment.getActivity(),
                    fragment.app3.getString(R.string.note),
                    message,
                    fragment.app3.getString(R.string.menu_coupon_check_coupon),
                    new CouponCheckDialogListener(fragment),
                    fragment.app3.getString(R.string.understand),
                    new DismissListener());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.menu_coupon_fragment_enter,container,false);
        app3 = (TaxiApp)getActivity().getApplicationContext();

        // Set before the call below, because onUserVisible skips all work until this flag is true.
        initialized = true;
        onUserVisible();

        return rootView;
    }

    @Override
    public final void onUserVisible() {
        if (initialized && userVisible) {
            activeButton = (MtaxiButton) rootView.findViewById(R.id.btn_active_coupon);
            couponInput = (EditText) rootView.findViewById(R.id.coupon_num);

            couponInput.addTextChangedListener(new SingleLineTextWatcher());
            activeButton.setOnClickListener(new CouponActivateClickListener(this));

            int maxPriority =LocationRequestConstants.MAX_PRIORITY;
            locationClient = LocationServices.getFusedLocationProviderClient(this.activity);
            // Both default to "" when the PickTeam preferences lack these keys.
            latitude = this.activity.getSharedPreferences("PickTeam",Context.MODE_PRIVATE).getString("default_latitude","");
            longitude = this.activity.getSharedPreferences("PickTeam",Context.MODE_PRIVATE).getString("default_longitude","");

            Bundle bun = getArguments();
            if (null != bun) {
                String code = null;
                // "coupon" takes precedence over "cp" when both are present.
                if (null != bun.getString("coupon")) {
                    code = bun.getString("coupon");
                } else {
                    code = bun.getString("cp");
                }

                if (null != code && code.length() > 0) {
                    couponInput.setText(code);
                    // auto_open defaults to true. performClick runs the activate handler at once,
                    // so the check sends the coordinates read just above. Removing both keys stops
                    // the next visibility change from submitting again; with auto_open false the
                    // keys stay and the field is refilled each time.
                    if (bun.getBoolean("auto_open", true)) {
                        activeButton.performClick();

                        bun.remove("coupon");
                        bun.remove("cp");
                    }
                }
            }

            //log
            TaxiHelper.logItemEvent(app3, "open_coupon", "03", "open_coupon");

            // The last-location request is made only when fine or coarse location permission is
            // granted. The Activity overload ties the success listener to the activity's
            // lifecycle.
            if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationClient.getLastLocation().addOnSuccessListener(this.activity, new LocationSuccessListener(this, 1));
            }
        }
    }
}
