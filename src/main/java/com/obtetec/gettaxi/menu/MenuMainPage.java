/*
 * Drives the main menu screen: onCreate binds each menu entry to its click listener, may forward
 * straight to MenuOnSale, starts a background update check, labels the update entry with the app
 * version and hides entries by app type. showPhoneDialog puts a phone call behind a readiness
 * check and a confirm dialog. Permission results for codes 910 and 914 and an activity result for
 * code 17 replay the matching button click, so that listener runs again after the user answers.
 */
package com.obtetec.gettaxi.menu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.concurrent.Executors;

import unnamed.AppSession;
import unnamed.CallConfirmClickListener;
import unnamed.CallPhoneHelper;
import unnamed.ChatInfoCallback;
import unnamed.ChatInfoLoadTask;
import unnamed.StartupTasks;
import unnamed.CouponClickListener;
import unnamed.DialogHelper;
import unnamed.DismissClickListener7;
import unnamed.FavoriteClickListener;
import unnamed.FinishOnClickListener4;
import unnamed.HelpClickListener;
import unnamed.MainMenuHistoryClickListener;
import unnamed.QrcodeClickListener;
import unnamed.SettingClickListener;
import unnamed.SharePageClickListener;
import unnamed.TaxiHelper;
import unnamed.UpdateCheckCallback;
import unnamed.UpdateCheckTask;

public class MenuMainPage extends AppSession {
    public LinearLayout callTaxiButton;
    public LinearLayout qrcodeButton;
    public LinearLayout favoriteButton;
    public LinearLayout functionLayout;
    public LinearLayout shareButton;
    public MtaxiButton closeButton;
    public LinearLayout couponButton;
    public LinearLayout historyButton;
    public LinearLayout settingButton;
    public LinearLayout helpButton;
    public LinearLayout updateButton;
    public TextView updateText;

    public int lastState;
    public static final int INITIAL_STATE = 0;

    /**
     * When CallPhoneHelper reports the phone not ready an OK dialog shows its errorMessage;
     * otherwise a confirm dialog is shown, and its confirm button goes to CallConfirmClickListener
     * with tel.
     */
    public final void showPhoneDialog(final String tel) {

        String[] projection = TaxiHelper.contactProjection;
        View currentFocus = getCurrentFocus();
        // "input_method" is the input method service name; the focused view's window token is used
        // to close its soft keyboard.
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService("input_method"))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        CallPhoneHelper helper = new CallPhoneHelper();
        if (!helper.checkPhoneReady(app)) {
            DialogHelper.showOkDialog(
                    this,
                    app.getString(R.string.note),
                    (String) helper.errorMessage
            );
        } else {
            String.valueOf(0);
            // The confirm dialog's body is read from helper.errorMessage after
            // buildCallMessage(this, tel), so that field carries the call message here.
            helper.buildCallMessage(this, tel);
            DialogHelper.showDialogForResult(
                    this,
                    app.getString(R.string.note),
                    (String) helper.errorMessage,
                    app.getString(R.string.contact_phone_user),
                    new CallConfirmClickListener(this, tel),
                    app.getString(R.string.cancel),
                    new DismissClickListener7()
            );
        }
    }

    //region Overrides

    @Override
    public final void attachBaseContext(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // Pins fontScale to 1.0 on a copy of the incoming configuration, so the system font-size
        // setting does not scale this activity's text.
        configuration.fontScale = 1.0f;
        // createConfigurationContext returns a context with the override, and that context becomes
        // the base for resource lookups in this activity.
        super.attachBaseContext(context.createConfigurationContext(configuration));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a successful request 17 re-runs the update entry's listener.
        if (requestCode == 17 && resultCode == -1) {
            this.updateButton.performClick();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_menu_main_page);
        this.closeButton = (MtaxiButton) findViewById(R.id.btn_close);
        this.shareButton = (LinearLayout) findViewById(R.id.btn_share);
        this.couponButton = (LinearLayout) findViewById(R.id.btn_coupon);
        TextView textCoupon = (TextView) findViewById(R.id.text_coupon);
        this.historyButton = (LinearLayout) findViewById(R.id.btn_history);
        this.settingButton = (LinearLayout) findViewById(R.id.btn_setting);
        this.helpButton = (LinearLayout) findViewById(R.id.btn_help);
        this.updateButton = (LinearLayout) findViewById(R.id.btn_update);
        this.updateText = (TextView) findViewById(R.id.text_update);
        this.callTaxiButton = (LinearLayout) findViewById(R.id.btn_call_taxi);
        this.qrcodeButton = (LinearLayout) findViewById(R.id.btn_qrcode);
        this.favoriteButton = (LinearLayout) findViewById(R.id.btn_favorite);
        this.functionLayout = (LinearLayout) findViewById(R.id.layout_function);
        ImageView imgCoupon = (ImageView) findViewById(R.id.img_coupon);
        this.closeButton.setOnClickListener(new FinishOnClickListener4(this));
        this.shareButton.setOnClickListener(new SharePageClickListener(this));
        this.couponButton.setOnClickListener(new CouponClickListener(this));
        this.historyButton.setOnClickListener(new MainMenuHistoryClickListener(this));
        this.settingButton.setOnClickListener(new SettingClickListener(this));
        this.helpButton.setOnClickListener(new HelpClickListener(this));
        this.updateButton.setOnClickListener(new UpdateClickListener(this));
        this.callTaxiButton.setOnClickListener(new PhoneCallClickListener(this));
        this.qrcodeButton.setOnClickListener(new QrcodeClickListener(this));
        this.favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        // With "isToOpenCoupon" set, MenuOnSale is started at once with the same flag, on top of
        // this menu.
        if (getIntent().getBooleanExtra("isToOpenCoupon", false)) {
            Intent intent = new Intent(this, MenuOnSale.class);
            Bundle extras = new Bundle();
            extras.putBoolean("isToOpenCoupon", true);
            intent.putExtras(extras);
            startActivity(intent);
        }
        UpdateCheckCallback updateCheckCallback = new UpdateCheckCallback(this);
        // The check runs on a new single-thread executor and reports to UpdateCheckCallback; app
        // and callback are set before execution starts.
        UpdateCheckTask checkTask = new UpdateCheckTask();
        checkTask.app = this.app;
        checkTask.callback = updateCheckCallback;
        checkTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        // The label is the update string, a space, then app.versionName.
        this.updateText.setText(
                this.app.getString(R.string.menu_main_page_update_version)
                        + " "
                        + this.app.versionName
        );
        String appType = app.getString(R.string.appTypeNew);
        // App type comes from a string resource: "123" and "173" hide the call-taxi entry, "173"
        // also recolors the update text, and any other value shows it.
        switch (appType) {
            case "123":
                this.callTaxiButton.setVisibility(View.GONE);
                break;
            case "173":
                this.callTaxiButton.setVisibility(View.GONE);
                this.updateText.setTextColor(getResources().getColor(R.color.btn_type1_text));
                break;
            default:
                this.callTaxiButton.setVisibility(View.VISIBLE);
        }
        // A call-car build hides five entries, including call-taxi whatever the switch above
        // chose.
        if (TaxiApp.isCallcarApp()) {
            this.couponButton.setVisibility(View.GONE);
            this.favoriteButton.setVisibility(View.GONE);
            this.shareButton.setVisibility(View.GONE);
            this.qrcodeButton.setVisibility(View.GONE);
            this.callTaxiButton.setVisibility(View.GONE);
        }
        // Chat info is fetched only while the StartupTasks singleton has no mqttInfo, on its own
        // single-thread executor.
        if (StartupTasks.getInstance().mqttInfo == null) {
            ChatInfoCallback callback = new ChatInfoCallback();
            new ChatInfoLoadTask(callback).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[0]);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        int i2 = 0;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 910 maps to the call-taxi entry and 914 to the QR code entry; each granted entry replays
        // that button's click, and any other code is ignored.
        if (requestCode != 910) {
            int i3 = 0;
            if (requestCode == 914) {
                // The bound checks both arrays, so with mismatched lengths the loop stops at the
                // shorter one.
                while (i3 < permissions.length && i3 < grantResults.length) {
                    if (grantResults[i3] == PackageManager.PERMISSION_GRANTED) {
                        this.qrcodeButton.performClick();
                    }
                    i3++;
                }
                return;
            }
            return;
        }
        while (i2 < permissions.length && i2 < grantResults.length) {
            if (grantResults[i2] == PackageManager.PERMISSION_GRANTED) {
                this.callTaxiButton.performClick();
            }
            i2++;
        }
    }

    //endregion
}
