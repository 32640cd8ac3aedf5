/*
 * Shows a coupon call-car menu with back, taxi, prepaid taxi and B330 buttons, and turns a chosen
 * origin into an Intent for CallCarActivity. onCreateView reads the mode and an optional pay type
 * from the arguments. It takes the pickup points from the shared dispatch info or from the "point"
 * argument, or starts a last-location request, and the first usable point becomes currentAddress.
 * The static helpers fetch a last location or reverse-geocode currentAddress and hand the result
 * to an AddressPresenter. startCallCar fills the business, condition and pay extras, with separate
 * rules for coupon mode 0 and for other modes.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.energyworldlmited.save.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCouponBean;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;
import com.obtetec.gettaxi.data.DispatchInfo;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class CouponCallCarFragment extends BaseTaxiFragment {
    /**
     * The origin for the call; onCreateView sets it only from a first point with a non-empty
     * display text, and reverseGeocode dereferences it.
     */
    public Address currentAddress;
    public ArrayList<Address> points;
    /**
     * 0 is coupon mode, which reads payCouponBean and builds coupon extras; any other value takes
     * the points from the "point" argument.
     */
    public int mode;
    /**
     * Holds -1 when the arguments carry no "pay" key; startCallCar replaces it with the resolved
     * pay type before use.
     */
    public int payType;
    /**
     * Set only in mode 0, and read only by the mode-0 branch of startCallCar.
     */
    public PayCouponBean payCouponBean;
    public MtaxiButton backButton;
    public LinearLayout callTaxiButton;
    public LinearLayout callPrepayTaxiButton;
    public LinearLayout callB330Button;
    public FusedLocationProviderClient locationClient;
    public View rootView;

    /**
     * Resolves currentAddress (which must be set) to a full address on a fresh single-thread
     * executor: the reverse geocoder first, then the configured map API, whatever the map API
     * version.
     */
    public static void reverseGeocode(CouponCallCarFragment fragment, boolean fixedFare) {
        TaxiApp app = fragment.app;
        AddressResultHandler handler = new AddressResultHandler(new AddressPresenter(fragment, fixedFare));
        // Each call builds its own single-thread executor, so separate lookups do not share a
        // worker thread.
        new AddressLookupTask(app, handler, app.networkState.mapApi).executeOnExecutor(Executors.newSingleThreadExecutor(), new LatLng[]{fragment.currentAddress.getLocation()});
    }

    public static void fetchLastLocation(CouponCallCarFragment fragment, final boolean fixedFare) {
        if (!fragment.activity.hasLocationPermission()) {
            // Without permission no location request is made; the method only asks for permission
            // and returns.
            fragment.requestLocationPermissions();
            return;
        } else {
            // The waiting dialog goes up before the asynchronous request. Both listeners are bound
            // to the activity, so the Task API drops them when that activity stops.
            DialogHelper.showWaitingDialog(fragment.activity);
            fragment.locationClient
                    .getLastLocation()
                    .addOnSuccessListener(fragment.activity, new AddressPresenter(fragment, fixedFare))
                    .addOnFailureListener(fragment.activity, new FailureHandler(fragment));
            return;
        }
    }

    public final void showGpsDisabledDialog() {
        DialogHelper.showDialogForResult(
                this.activity,
                this.app.getString(R.string.note),
                this.app.getString(R.string.gps_is_not_connected_msg),
                this.app.getString(R.string.understand),
                new DismissClickListener()
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The four buttons are wired to listeners that hold this fragment, so the clicks act on
        // this instance's mode, points and pay type.
        this.rootView = inflater.inflate(R.layout.fragment_menu_coupon_call_car, container, false);
        this.backButton = (MtaxiButton)this.rootView.findViewById(R.id.btn_back);
        this.callTaxiButton = (LinearLayout)this.rootView.findViewById(R.id.btn_call_taxi);
        this.callPrepayTaxiButton = (LinearLayout)this.rootView.findViewById(R.id.btn_call_prepay_taxi);
        this.callB330Button = (LinearLayout)this.rootView.findViewById(R.id.btn_call_b330);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.callTaxiButton.setOnClickListener(new CallTaxiClickListener(this));
        this.callPrepayTaxiButton.setOnClickListener(new PrepayCallTaxiClickListener(this));
        this.callB330Button.setOnClickListener(new B330CallClickListener(this));
        BaseActivity2 activity = this.activity;
        // touches the location constants before the client is created
        int clientInit = LocationRequestConstants.CLIENT_INIT;
        this.locationClient = LocationServices.getFusedLocationProviderClient(activity);
        Bundle arguments = this.getArguments();
        this.mode = arguments.getInt("mode");
        // The -1 sentinel marks an unset pay type, which startCallCar treats differently from an
        // explicit 0.
        this.payType = arguments.containsKey("pay") ? arguments.getInt("pay") : -1;
        if (this.mode == 0) {
            this.payCouponBean = (PayCouponBean)arguments.getSerializable("selectedPayCouponBean");
            if (!this.activity.hasLocationPermission()) {
                this.requestLocationPermissions();
            }

            DispatchInfo dispatchInfo = AppSession.dispatchInfo;
            // Shared dispatch points win when present and non-empty. Otherwise, with permission
            // granted, a last-location request is started instead, and points stays null for now.
            if (dispatchInfo != null && dispatchInfo.getPoint() != null && !AppSession.dispatchInfo.getPoint().isEmpty()) {
                this.points = AppSession.dispatchInfo.getPoint();
            } else if (this.activity.hasLocationPermission()) {
                // The saved default coordinates come from the "PickTeam" preferences, falling back
                // to the LocationUtils default, and are handed as strings to the listener.
                String latitude = this.app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("default_latitude", String.valueOf(LocationUtils.getDefaultLocation().latitude));
                String longitude = this.app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("default_longitude", String.valueOf(LocationUtils.getDefaultLocation().longitude));
                this.locationClient.getLastLocation().addOnSuccessListener(this.activity, new LastLocationListener(this, latitude, longitude));
            }
        } else {
            this.points = (ArrayList<Address>)arguments.getSerializable("point");
        }

        ArrayList<Address> points = this.points;
        // The first point must exist and have display text. Otherwise currentAddress stays as it
        // was, which is null on a fresh fragment.
        if (points != null && !points.isEmpty() && this.points.get(0) != null && this.points.get(0).getDisplay().length() > 0) {
            this.currentAddress = this.points.get(0);
        }

        return this.rootView;
    }

    public final void startCallCar(BaseActivity2 callingActivity, Address address, boolean fixedFare) {
        try {
            // An origin without a location counts as missing. The dialog's button dismisses it,
            // finishes the host activity and pops this fragment, and no intent is built.
            if (address == null || address.getLocation() == null) {
                this.app.regionInfo.getClass();
                DialogHelper.showDialogForResult(callingActivity,
                        this.app.getString(R.string.note),
                        this.app.getString(R.string.menu_coupon_need_origin),
                        this.app.getString(R.string.understand),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                CouponCallCarFragment.this.activity.finish();
                                CouponCallCarFragment.this.popBackStackOrFinish();
                            }
                        });
                return;
            }

            if (this.mode == 0) {
                // With no policy map for the coupon's call flag the policy is null and the defaults
                // below apply.
                CouponPolicy policy = this.app.loginInfo.couponSwitches.get(this.payCouponBean.getCallflag()) != null
                        ? this.app.loginInfo.couponSwitches.get(this.payCouponBean.getCallflag()).get("0")
                        : null;
                String business;
                String condition;
                // A fixed fare overrides any policy and always uses "pack-gacha" with
                // "fix0_auto_cond"; failmsg below still comes from the policy when there is one.
                if (fixedFare) {
                    condition = "fix0_auto_cond";
                    business = "pack-gacha";
                } else if (policy != null) {
                    business = policy.business;
                    condition = policy.condition;
                } else {
                    business = "pack-taxi";
                    condition = "coupon_B_compPay_Mtaxi";
                }

                Intent intent = new Intent(callingActivity, CallCarActivity.class);
                Bundle extras = new Bundle();
                extras.putBoolean("isCouponCallCar", true);
                extras.putSerializable("currentAddress", address);
                extras.putString("business", business);
                extras.putString("condition", condition);
                // Coupon calls always send pay type 1, whatever payType holds.
                extras.putInt("pay", 1);
                extras.putString("autocoupon", this.payCouponBean.getActId());
                extras.putString("autoCouponId", this.payCouponBean.getCoupon());
                extras.putString("failmsg", policy != null ? policy.failMessage : null);
                intent.putExtras(extras);
                // The coupon id is also written to the "BankSetting" preferences with apply, so
                // the write completes asynchronously.
                callingActivity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE).edit().putString("coupon", this.payCouponBean.getCoupon()).apply();
                this.app.isPolling = true;
                Bundle savedBundle = this.app.savedBundle;
                // The saved bundle is only updated, never created here; when it exists it gets the
                // same keys as the intent, and bundleCallback is notified with it.
                if (savedBundle != null) {
                    savedBundle.putBoolean("isCouponCallCar", true);
                    savedBundle.putSerializable("currentAddress", address);
                    savedBundle.putString("business", business);
                    savedBundle.putString("condition", condition);
                    savedBundle.putInt("pay", 1);
                    savedBundle.putString("autocoupon", this.payCouponBean.getActId());
                    savedBundle.putString("autoCouponId", this.payCouponBean.getCoupon());
                    savedBundle.putString("failmsg", policy != null ? policy.failMessage : null);
                    this.app.savedBundle = savedBundle;
                    ResultCallback5<Bundle> callback = this.app.bundleCallback;
                    if (callback != null) {
                        callback.onResult(savedBundle);
                    }
                }

                // Fragment.startActivity throws when the fragment is not attached to its host, so
                // a detached fragment silently skips the launch.
                if (this.isAdded()) {
                    this.startActivity(intent);
                }

                return;
            }

            // fixed-fare calls switch an unset or zero pay type to 1; mode 1 or an unset meter call uses 0
            int selectedPay = this.payType;
            // For example, mode 2 with payType 3 on a meter call keeps 3, while mode 1 with
            // payType 3 on a fixed-fare call gets 0.
            if (fixedFare && (selectedPay == 0 || selectedPay == -1)) {
                selectedPay = 1;
            } else if (this.mode != 1 && (fixedFare || this.payType != -1)) {
                selectedPay = this.payType;
            } else {
                selectedPay = 0;
            }

            this.payType = selectedPay;
            Intent intent = new Intent(callingActivity, CallCarActivity.class);
            Bundle extras = new Bundle();
            // Shared dispatch info is created on demand, so the points, even when null, are always
            // stored for CallCarActivity to read.
            if (AppSession.dispatchInfo == null) {
                AppSession.dispatchInfo = new DispatchInfo();
            }

            AppSession.dispatchInfo.setPoint(this.points);
            extras.putBoolean("isCouponCallCar", true);
            // isJsonBook is set only when the shared dispatch info holds non-empty JSON booking
            // data.
            if (AppSession.dispatchInfo.getJsonBookInfo() != null && AppSession.dispatchInfo.getJsonBookInfo().length() > 0) {
                extras.putBoolean("isJsonBook", true);
            }

            // The configured conditions for this pay type are keyed by "fixfare" or "meter". If
            // the pay type is configured but that key has no entry, neither business nor condition
            // is put in the extras.
            if (this.app.locationProvider.conditionsByPay != null && this.app.locationProvider.conditionsByPay.containsKey(this.payType)) {
                HashMap<String, AppConfig.ConditionEntry> conditions = this.app.locationProvider.conditionsByPay.get(this.payType);
                String fareKey;
                if (fixedFare) {
                    fareKey = "fixfare";
                } else {
                    fareKey = "meter";
                }

                AppConfig.ConditionEntry entry;
                if (conditions != null) {
                    entry = conditions.get(fareKey);
                } else {
                    entry = null;
                }

                if (entry != null) {
                    extras.putString("business", entry.business);
                    extras.putString("condition", entry.condition);
                }
            } else if (fixedFare) {
                extras.putString("business", "pack-gacha");
                extras.putString("condition", "fix0_auto_cond");
            } else {
                extras.putString("business", "pack-gacha");
                extras.putString("condition", "coupon_autocond");
            }

            extras.putInt("pay", this.payType);
            intent.putExtras(extras);
            // Unlike the coupon branch, which updates the saved bundle, this path drops it.
            if (this.app.savedBundle != null) {
                this.app.savedBundle = null;
            }

            if (this.isAdded()) {
                this.startActivity(intent);
            }

            return;
        } catch (Exception e) {
            DialogHelper.showDialogForResult(
                    callingActivity,
                    this.app.getString(R.string.note),
                    this.app.getString(R.string.data_error),
                    this.app.getString(R.string.understand),
                    new DismissClickListener()
            );
            return;
        }
    }
}
