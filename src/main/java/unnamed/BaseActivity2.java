/*
 * Base activity for the ride screens. It wraps each content view in a constraint layout with a
 * fragment container on top, and it keeps the font scale and orientation under app control. While
 * a screen is in front, it listens for connectivity and push broadcasts that show error banners or
 * refresh works. Pushes that arrive while no screen is resumed are replayed by the next onResume,
 * through the static isResumed and pendingPageLoad flags that all instances share. Work results
 * flow from requestWorkDetail through workCallback into onWorkUpdated, which hands the current
 * work to handleWorkProcessState and any other work to onOtherWorkUpdated. Navigation through
 * openController and goToPage is gated by activityLaunched until the screen resumes.
 */
package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.Controller;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.asynctask.WorkListTask;
import com.obtetec.gettaxi.asynctask.WorkStateTask;
import com.obtetec.gettaxi.bean.OnCarPromptBean;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.bean.UpdateAlert;
import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.CarComing;
import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.callcar.OnCar;
import com.obtetec.gettaxi.chatting.item.ChatRxRingItem;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.BookingRemind;
import com.obtetec.gettaxi.data.CarInfo;
import com.obtetec.gettaxi.data.DispatchState;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.data.MPayMethodItem;
import com.obtetec.gettaxi.data.Page;
import com.obtetec.gettaxi.data.PayMethod;
import com.obtetec.gettaxi.data.PayState;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.gettaxi.data.Work;
import com.obtetec.gettaxi.login.ActivityRegister;
import com.obtetec.gettaxi.menu.MenuHistory;
import com.obtetec.gettaxi.pay.select.PaySelectActivity;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseActivity2 extends BaseCompatActivity {

    /**
     * Preferences file "BusSetting", opened in onCreate; the per-work keys such as
     * "onCarAsked_<workId>" that markOnCarAsked writes and clearOnCarAskedFlags removes live in
     * the same file.
     */
    public SharedPreferences busSetting;
    /**
     * Set through bindActivity; pushReceiver checks whether it is an ActivityRegister to request a
     * login when no phone number is stored.
     */
    public BaseActivity2 topActivity;
    /**
     * This screen's own dialog: dismissDialog and isDialogShowing read it, and showOnCarPrompt
     * assigns it, so an on-car prompt blocks a second one while it is showing.
     */
    public Dialog dialog;

    /**
     * Static, so every screen sees the same instance; showOnCarPrompt gives up without prompting
     * while it is showing.
     */
    public static Dialog activeDialog;
    /**
     * Created in setContentView(View, LayoutParams), so navigateToAddress needs a content view to
     * have been set before it asks for the last location.
     */
    public FusedLocationProviderClient locationClient;
    /**
     * In-memory half of the on-car guard, set by markOnCarAsked; the persisted half is the
     * "onCarAsked_<workId>" preference, and showOnCarPrompt requires both to be unset.
     */
    public boolean onCarAskedFlag = false;
    /**
     * Static across screens; showUpdateAlert cancels one still showing before opening the next, so
     * repeated alerts do not stack.
     */
    public static Dialog updateAlertDialog;

    public TaxiApp app;

    /**
     * Built lazily by getResources and reused afterwards.
     */
    public ConfigResources resourcesWrapper;
    /**
     * Static flag written by whichever instance last ran onResume or onPause; pushReceiver reads
     * it to decide between acting on a push now or deferring it.
     */
    public static boolean isResumed;
    /**
     * Set when a handled push arrives while no screen is resumed; onResume clears it and replays
     * handlePushAction with the stored push fields.
     */
    public static boolean pendingPageLoad;
    /**
     * Set true in onStop and false in onPause; onResume logs it.
     */
    public static boolean isFromBackground = true;
    /**
     * Set after a navigation to stop openController and goToPage from starting a second screen
     * while the first opens; cleared when this screen is back in front.
     */
    public boolean activityLaunched = false;
    /**
     * The three push fields hold only the latest broadcast's values, so a second push before a
     * deferred replay replaces the first one.
     */
    public String pushPageId;
    public String pushMsg;
    public String pushPara;

    /**
     * Registered in onResume and unregistered in onStop. It reports connected only when a
     * connectivity manager exists and its active network is connected; a missing manager or no
     * active network counts as disconnected and shows the banner.
     */
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean isConnected = false;
            if (connectivityManager != null) {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    isConnected = true;
                }
            }
            showNetworkErrorView(isConnected);
        }
    };

    /**
     * On a provider change, the GPS banner is removed only when location permission is held and
     * either the gps or the network provider is on; otherwise it is shown.
     */
    public final BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                boolean z10 = locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network");
                if (hasLocationPermission() && z10) {
                    removeGpsErrorView();
                } else {
                    showGpsErrorView();
                }
            }
        }
    };
    public final BroadcastReceiver pushReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Serializable serializableExtra = intent.getStringExtra("msg");
            pushMsg = (String) serializableExtra;
            pushPageId = intent.getStringExtra("pageId");
            pushPara = intent.getStringExtra("para");
            // These five ids, like "referpage" below, run at once when a screen is resumed and
            // otherwise are left for onResume to replay.
            if (pushPageId != null && (pushPageId.equals("bookingnocar") || "widStateGet".equals(pushPageId) || "wid_get_list".equals(pushPageId) || "widListGet".equals(pushPageId) || "carArrive".equals(pushPageId))) {
                if (isResumed)
                    handlePushAction();
                else
                    pendingPageLoad = true;
                return;
            }
            // Any id other than "referpage" (including a missing one) is dropped here, after
            // possibly asking the registration screen to log in with empty credentials when no
            // phone number is stored.
            if (pushPageId == null || !pushPageId.equals("referpage")) {
                if ((topActivity != null) && (topActivity instanceof ActivityRegister)) {
                    String user = app.regionInfo.phone;
                    if (user == null || (user != null && user.length() == 0))
                        ((ActivityRegister) topActivity).requestLogin("", "");
                }
                //is not in the list of pages that need to open, return
                return;
            }
            if (isResumed)
                handlePushAction();
            else
                pendingPageLoad = true;
        }
    };

    /**
     * Acts on the push fields stored by pushReceiver; it runs either directly from the receiver or
     * from onResume, and it does nothing when no page id was stored.
     */
    public final void handlePushAction() {
        if (pushPageId == null) return;
        switch (pushPageId) {
            case "wid_get_list":
            case "widListGet":

                // Syncs the work list with the server. If the cache then holds works, the first
                // key its key set yields becomes the current work and the screen returns to the
                // work page; onWorkListChanged runs in either case, even for an empty list.
                new WorkListTask(this.app, new ResultCallback5<Boolean>() {
                    @Override
                    public void onResult(Boolean rsp) {
                        if (app.workCache != null && app.workCache.size() > 0) {
                            final Optional<String> key = app.workCache.keySet().stream().findFirst();
                            if (key.isPresent()) {
                                final String widKey = key.get();
                                app.currentWork = app.workCache.get(widKey);
                            }
                            returnToWorkPage();
                        }
                        onWorkListChanged();
                    }
                }).executeOnExecutor(Executors.newSingleThreadExecutor());
                break;

            case "referpage":
                // Missing, empty or unparsable para leaves jsonObj null, and then no dialog is
                // shown.
                JSONObject jsonObj = null;
                try{
                    if(pushPara!=null && !pushPara.isEmpty())
                        jsonObj = new JSONObject(pushPara);
                }catch (Exception jsonException){

                }

                // Only an "alert" value of "1" shows the message; any other value or a missing key
                // shows nothing.
                if(jsonObj!=null && "1".equals(jsonObj.optString("alert", ""))) {

                    if (!isFinishing() && !isActivityDestroyed()) {
                        DialogHelper.showDialogForResult(this, app.getString(R.string.note), pushMsg, app.getString(R.string.iknow), (DialogInterface.OnClickListener) (dialog, which) -> {
                            // The id is read again at click time because a later push may have
                            // replaced pushPageId while the dialog was open.
                            if (pushPageId != null)
                                if (pushPageId.equals("referpage"))
                                    TaxiHelper.openShareCoupon(app, this, null);
                            dialog.dismiss();
                        });
                    }
                }
                // This branch also clears pendingPageLoad; for every id, onResume clears it
                // before replaying the action.
                pendingPageLoad = false;
                break;
            case "widStateGet":
            case "carArrive":
                // Refreshes the current work from the server; with no current work nothing
                // happens.
                if (app.currentWork != null) {
                    requestWorkDetail(app.currentWork.getWorkId(), "0");
                }
                break;
            case "bookingnocar":
                // The para text carries the booking reminder as JSON.
                showBookingRemindDialog(pushPara);
                break;
        }
    }

    /**
     * Builds one dialog option per server button. Retry opens the booking page with the reminder
     * and its type, Cancel dismisses, and Alarm opens the history screen with the reminder,
     * clearing the screens above it. A button with an empty or unknown action does nothing.
     * Unparsable JSON leaves json null before BookingRemind is built.
     */
    public final void showBookingRemindDialog(String object) {
        List<DialogOption> options = new ArrayList<>();
        JSONObject json = null;
        try {
            json = new JSONObject(object);
        } catch (Exception e) {
        }
        final BookingRemind remind = new BookingRemind(json);
        for (BookingRemind.ButtonList button : remind.getButtonList()) {
            options.add(new DialogOption(button.getText(), (dialogInterface, i) -> {
                if (button.getAction() != null && button.getAction().length() > 0) {
                    switch (button.getAction()) {
                        case "Retry":
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("booingRemind", remind);
                            bundle.putString("type", remind.getType());
                            goToPage(Page.PAGE_BOOKING, bundle, null);
                            break;

                        case "Cancel":
                            dialogInterface.dismiss();
                            break;

                        case "Alarm":
                            Intent intent = new Intent(this, MenuHistory.class);
                            Bundle b1 = new Bundle();
                            b1.putSerializable("bookingRemind", remind);

                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtras(b1);
                            startActivity(intent);

                            dialogInterface.dismiss();
                            break;

                        default:
                            break;
                    }
                }

            }));
        }
        DialogHelper.createDialog(this, app.getString(R.string.note), remind.getAlert(), null, false, 0, 2, -1, false, null, options.toArray());
    }

    /**
     * Receives the Work fetched by the tasks that requestWorkDetail starts. A null result is
     * ignored; otherwise the work goes through onWorkUpdated, and when it carries ring items the
     * first item's chat room is subscribed.
     */
    public final ResultCallback5 workCallback = new ResultCallback5() {

        @Override
        public void onResult(Object object) {
            Work work = (Work) object;

            if (work != null) {
                onWorkUpdated(work);
                ArrayList<ChatRxRingItem> list = work.getRingList();
                if (list != null && list.size() > 0) {
                    ChatRxRingItem item = list.get(0);
                    StartupTasks.getInstance().subscribeRoom(item);
                }
            }
        }
    };

    /**
     * Second callback handed to the work state tasks; it discards whatever it receives.
     */
    public final NoOpWorkCallback emptyWorkCallback = new NoOpWorkCallback();

    /**
     * Built once from the superclass's assets, metrics and configuration and then returned on
     * every later call; it calls super so it does not recurse into this override.
     */
    @Override
    public final Resources getResources() {
        if (resourcesWrapper == null) {
            resourcesWrapper = new ConfigResources(super.getAssets(), super.getResources().getDisplayMetrics(), super.getResources().getConfiguration());
        }

        return resourcesWrapper;
    }

    /**
     * Loads a skin image as the title bar background. The first URL is used on MainActivity,
     * CarComing and OnCar, and the second on other screens; a null or empty array, or an empty
     * chosen URL, leaves the bar unchanged.
     */
    public final void loadTitleBarBackground(View titleBar, String[] cfgSkinUrl) {

        String imageUrl = "";
        if (cfgSkinUrl == null || cfgSkinUrl.length == 0)
            return;
        if (this instanceof MainActivity || this instanceof CarComing || this instanceof OnCar)
            imageUrl = cfgSkinUrl[0];
        else
            imageUrl = cfgSkinUrl[1];
        if (imageUrl.length() == 0)
            return;

        final String url = imageUrl;

        // The load waits for a layout pass because the target below needs the bar's real width and
        // height.
        titleBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    if (titleBar.getWidth() > 0 && titleBar.getHeight() > 0) {
                        if (!isActivityDestroyed() && !BaseActivity2.this.isFinishing()) {
                            RequestBuilder<Drawable> requestBuilder = Glide.with(BaseActivity2.this)
                                    .load(url);

                            // The target is sized to the bar, so the image is loaded at bar size;
                            // an animated drawable is started once set.
                            requestBuilder.into(new CustomTarget<Drawable>(titleBar.getWidth(), titleBar.getHeight()) {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                                    Drawable myDrawable = resource;
                                    titleBar.setBackground(myDrawable);
                                    if (myDrawable instanceof Animatable) {
                                        ((Animatable) myDrawable).start();
                                    }
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }
                            });

                            // Removed only after a load has started; passes with zero size or on a
                            // finishing screen keep the listener so a later layout retries. Any
                            // exception is swallowed.
                            titleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Log.i("lifecycleState", toString() + " onCreate");

        // Applied before super.onCreate so the requested orientation is in place as the screen is
        // created.
        applyPhoneRotation();

        super.onCreate(savedInstanceState);

        // A null view builds the wrapper with only the fragment container. This runs before app is
        // assigned, which works because a null view skips the title-bar branch that reads app.
        this.setContentView(null);

        app = (TaxiApp) getApplicationContext();
        busSetting = getSharedPreferences("BusSetting", Context.MODE_PRIVATE);

        // switch the default night mode and re-apply it to all live delegates
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            // Forces light mode for the whole app whenever another default is found.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        Configuration configuration = getResources().getConfiguration();
        //修改字體大小，最大變回1.2
        if (configuration.fontScale > 1.1) {
            // Example: a scale of 1.3 becomes 1.17 and 1.5 becomes 1.35, which is capped at 1.2; a
            // scale of 1.1 or less is left alone.
            configuration.fontScale *= 0.9;

            if (configuration.fontScale > 1.2f)
                configuration.fontScale = (float) 1.2;
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            // scaledDensity drives sp sizes, so it is recomputed from the new scale; for example,
            // density 3.0 with scale 1.2 gives 3.6.
            displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, displayMetrics);
        }
    }

    /**
     * Exceptions thrown by the superclass's onStart are swallowed.
     */
    @Override
    public void onStart() {

        Log.i("lifecycleState", toString() + " onStart");
        try {
            super.onStart();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {

        Log.i("lifecycleState", toString() + " onStop");

        super.onStop();

        // Unregistering a receiver that is not registered throws, so the call is wrapped.
        try {
            if (connectivityReceiver != null)
                unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
        }

        isFromBackground = true;
    }

    @Override
    public void onPause() {

        Log.i("lifecycleState", toString() + " onPause");

        super.onPause();
        // With isResumed false, a handled push that arrives now is deferred to the next onResume.
        isResumed = false;
        isFromBackground = false;


        // Unregistered here and registered again in onResume, so this screen's receiver is live
        // only while it is in front.
        try {
            if (pushReceiver != null)
                unregisterReceiver(pushReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {

        Log.i("lifecycleState", toString() + " onResume, isFromBackground: " + isFromBackground);

        super.onResume();
        isResumed = true;
        // Cleared on resume so openController and goToPage may start screens again.
        activityLaunched = false;

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);

        // Not exported, so the "pushAction" broadcast is received from inside the app only.
        ContextCompat.registerReceiver(this, pushReceiver, new IntentFilter("pushAction"), ContextCompat.RECEIVER_NOT_EXPORTED);

        // The flag is cleared before the replay, so a push that arrives during the replay can set
        // it again.
        if (pendingPageLoad) {
            pendingPageLoad = false;
            handlePushAction();
        }

        // Applied again on resume to pick up a rotation setting changed on another screen.
        applyPhoneRotation();
    }

    @Override
    public void onDestroy() {

        Log.i("lifecycleState", toString() + " onDestroy");
        // The receiver is normally already unregistered by onPause, in which case the throw is
        // caught here.
        try {
            if (pushReceiver != null)
                unregisterReceiver(pushReceiver);
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("lifecycleState", toString() + " onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRestart() {
        Log.i("lifecycleState", toString() + " onRestart");
        super.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i("lifecycleState", toString() + " onNewIntent");

        super.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i("lifecycleState", toString() + " onRequestPermissionsResult");

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Walks both arrays up to the shorter length. The first denied permission for which
            // the platform advises showing no rationale gets PermissionUtils.showRationale, and
            // the loop stops; for example, results [GRANTED, DENIED] with no rationale advised
            // show it for permissions[1].
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        PermissionUtils.showRationale(this, permissions[i]);
                        return;
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public final void setContentView(int layoutResID) {

        try {
            // Inflating with a null parent drops the root's XML layout params; the View overload
            // then applies MATCH_PARENT to both sides. An inflation failure is logged and no view
            // is set.
            View v = getLayoutInflater().inflate(layoutResID, null, false);
            setContentView(v);
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the screen hierarchy: a ConstraintLayout root holding the given view and a full-size
     * FrameLayout with id 10000 on top, which replaceFragment uses as its container. It also
     * starts the title bar skin load and sets up the status bar overlay and the insets handling.
     */
    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        ConstraintLayout constraintLayout = new ConstraintLayout(this);
        // Recreated on each call, so it exists as soon as any content view is set.
        locationClient = LocationServices.getFusedLocationProviderClient(this);

        if (view != null) {
            view.setLayoutParams(layoutParams);
            constraintLayout.addView(view);
            // Only screens whose layout has a view with id title_bar get a skin background.
            final View titleBar = view.findViewById(R.id.title_bar);
            if (titleBar != null) {
                // Uses the configured skin URLs when present; otherwise FirstPageBannerTask
                // fetches them and the callback loads them, skipping a null result.
                String cfgSkinUrl[] = app.configState.skinUrls;
                if (cfgSkinUrl != null) {
                    loadTitleBarBackground(titleBar, cfgSkinUrl);
                } else {

                    TaxiApp app = this.app;
                    ResultCallback5 urlCallback = new ResultCallback5<String[]>() {
                        @Override
                        public void onResult(String[] url) {
                            if (url != null) {
                                loadTitleBarBackground(titleBar, url);
                            }

                        }
                    };
                    final FirstPageBannerTask backgroundTask = new FirstPageBannerTask();
                    backgroundTask.app = app;
                    backgroundTask.callback = urlCallback;
                    backgroundTask.executeOnExecutor(Executors.newSingleThreadExecutor());
                }
            }
        }

        FrameLayout frameLayout = new FrameLayout(this);

        // The id must stay 10000 to match replaceFragment's container. Added after the screen
        // view, so fragments draw above it.
        frameLayout.setId(10000);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        constraintLayout.addView(frameLayout);

        super.setContentView(constraintLayout);

        //handle status bar overlaying the content view
        View statusBarOverlay = null;
        //check android theme translucent
        TypedValue typedValue = new TypedValue();
        // A nonzero data value means the theme's windowIsTranslucent is true.
        getTheme().resolveAttribute(android.R.attr.windowIsTranslucent, typedValue, true);
        boolean isTranslucent = (typedValue.data != 0);

        // Opaque themes get a gray overlay of zero height at the top of the decor view. It is
        // handed, together with the root, to StatusBarInsetsListener, which receives the window
        // insets; translucent themes pass null.
        if (!isTranslucent) {
            statusBarOverlay = new View(this);
            statusBarOverlay.setBackgroundColor(getColor(R.color.gray));

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.TOP);

            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(statusBarOverlay, lp);
        }

        ViewCompat.setOnApplyWindowInsetsListener(constraintLayout, new StatusBarInsetsListener(BaseActivity2.this, statusBarOverlay));
    }

    public final boolean hasCallPhonePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasFineLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when either the fine or the coarse location permission is granted.
     */
    public final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasReadCalendarPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasWriteCalendarPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Each request method asks only when its permission is missing and uses its own request code
     * (910, 918, 917, 912); onRequestPermissionsResult here does not branch on these codes.
     */
    public final void requestCallPermission() {
        if (!hasCallPhonePermission()) {
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 910);
        }
    }

    public final void requestReadCalendarPermission() {
        if (!hasReadCalendarPermission()) {
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR}, 918);
        }
    }

    public final void requestCalendarPermission() {
        if (!hasWriteCalendarPermission()) {
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR}, 917);
        }
    }

    /**
     * Asks for both fine and coarse location with code 911 through ActivityCompat directly, even
     * when they are already granted.
     */
    public final void requestLocationPermission() {
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 911);
    }

    public final void requestStoragePermission() {
        if (!hasStoragePermission()) {
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 912);
        }
    }

    /**
     * Locks the orientation to the index stored under "phone_rotate" in "PickTeam": 0 portrait, 1
     * landscape, 2 reverse landscape, 3 reverse portrait, and any other stored value is treated as
     * portrait.
     */
    public final void applyPhoneRotation() {
        int savedRotation = getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getInt("phone_rotate", 0);
        int requestedOrientation = getRequestedOrientation();
        // map the current orientation to the stored rotation index
        int currentRotation;
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            currentRotation = 1;
        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            currentRotation = 2;
        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            currentRotation = 3;
        } else {
            currentRotation = 0;
        }
        // Skipping an equal index avoids setting the same orientation again. For example, stored 0
        // while the request is unspecified returns here and leaves the orientation free, whereas
        // stored 2 while the request is landscape (index 1) sets reverse landscape.
        if (currentRotation == savedRotation) {
            return;
        }
        if (savedRotation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (savedRotation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (savedRotation == 3) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Shows the location-off banner in the content frame. Turn on asks for permission when it is
     * missing and otherwise opens the location settings; find driver only removes the banner.
     */
    public final void showGpsErrorView() {
        FrameLayout decorView = (FrameLayout) findViewById(android.R.id.content);
        ConstraintLayout gpsErrorView = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.item_gps_error_alert, decorView, false);
        MtaxiButton turnOnBtn = gpsErrorView.findViewById(R.id.btn_turn_on);
        MtaxiButton findDriverBtn = gpsErrorView.findViewById(R.id.btn_find_driver);

        gpsErrorView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The top padding follows the system bar inset so the banner's content sits below the
        // status bar.
        ViewCompat.setOnApplyWindowInsetsListener(gpsErrorView, (v, insets) -> {
            v.setPadding(v.getPaddingLeft(), insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });

        turnOnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasLocationPermission()) {
                    requestLocationPermission();
                } else {
                    Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(gpsOptionsIntent, 0);
                }
            }
        });

        findDriverBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeGpsErrorView();
            }
        });

        // Added only when the content frame has no view with id layout_gps_error, the id
        // removeGpsErrorView looks up, so repeated calls do not stack banners.
        if (decorView.findViewById(R.id.layout_gps_error) == null) {
            decorView.addView(gpsErrorView);
        }
    }

    public final void removeGpsErrorView() {
        FrameLayout decorView = (FrameLayout) findViewById(android.R.id.content);
        if (decorView != null) {
            ConstraintLayout gpsErrorView = decorView.findViewById(R.id.layout_gps_error);
            if (gpsErrorView != null) {
                decorView.removeView(gpsErrorView);
            }
        }
    }

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Whether this screen's dialog or the shared progress dialog is showing. */
    public final boolean isDialogShowing() {
        return (dialog != null && dialog.isShowing())
                || (DialogHelper.progressDialog != null && DialogHelper.progressDialog.isShowing());
    }

    /**
     * A null cursor falls back to the URI's own path; otherwise the "_data" column of the first
     * row is returned and the cursor is closed.
     */
    public final String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex("_data"));
        cursor.close();
        return path;
    }

    public void showNetworkErrorView(boolean connected) {
        // A disconnect broadcast adds a banner only if no btn_network_error view is present, and
        // a connect removes it.
        if (!connected) {
            FrameLayout decorView = (FrameLayout) findViewById(android.R.id.content);
            TextView networkErrorView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_network_error_alert, decorView, false);
            // The text is the disconnect message, a space, and the help label, and only the help
            // label is colored. For example, a 20-character message puts the span at 21 up to the
            // end.
            SpannableStringBuilder ssb = new SpannableStringBuilder(app.getString(R.string.net_work_is_not_connected_msg)).append(" ");
            int index = ssb.length();
            ssb.append(app.getString(R.string.help));
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_link)), index, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            networkErrorView.setText(ssb);
            networkErrorView.setOnClickListener(new NetworkHelpClickListener(this));

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Root insets are null before the content frame is attached; in that case the banner
            // gets no top margin.
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
            if (insets != null) {
                // 519: system bars
                lp.topMargin = insets.getInsets(519).top;
            }
            networkErrorView.setLayoutParams(lp);
            if (decorView.findViewById(R.id.btn_network_error) == null) {
                decorView.addView(networkErrorView);
            }
        } else {
            FrameLayout decorView = (FrameLayout) findViewById(android.R.id.content);
            if (decorView != null) {
                TextView networkErrorView = decorView.findViewById(R.id.btn_network_error);
                if (networkErrorView != null) {
                    decorView.removeView(networkErrorView);
                }
            }
        }
    }

    /**
     * Called whenever the status of a work is updated.
     *
     * @param work the work which has status being updated
     */

    public void onWorkUpdated(Work work) {

        // In the call-car build, when the member group has onCarExpire, states 5, 6 and -1 end the
        // work. It is dropped from the cache and its polling stops; for the current work (or when
        // there is none) the screen returns to the work page, while any other work is dropped
        // quietly.
        if (TaxiApp.isCallcarApp()) {
            MemberGroup mg = app.loginInfo.callcarInfo;
            if (mg != null && mg.onCarExpire) {
                if (work.getState() == 5 || work.getState() == 6 || work.getState() == -1) {
                    app.workCache.remove(work.getWorkId());
                    BaseWorkActivity.cancelPolling(work.getWorkId());
                    if (app.currentWork != null) {
                        if (!work.getWorkId().equals(app.currentWork.getWorkId()))
                            return;
                    }
                    returnToWorkPage();
                    return;
                }
            }
        }

        // Pay state 9 whose state time differs from its process state triggers a pay sync, which
        // is skipped while the screen's class belongs to the pay package.
        if (work.getPayState().getState() == 9 && !work.getPayState().getStateTime().equals(work.getPayState().getProcessState())) {

            if (!getClass().getName().contains("com.obtetec.gettaxi.pay")) {
                checkPayState(work);
            }
        }

        // With no current work the screen goes back to the work page. An update for the current
        // work goes to handleWorkProcessState, and any other work goes to onOtherWorkUpdated;
        // exceptions from either are swallowed.
        try {
            if (app.currentWork == null) {
                returnToWorkPage();
                return;
            }
            if (work.getWorkId().equals(app.currentWork.getWorkId())) {
                handleWorkProcessState();
            } else {
                onOtherWorkUpdated(work);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Two steps: fetch the work detail, then, if the response is non-null, run PaySyncTask for the
     * passed work's id with PaySyncCallback on this screen.
     */
    public void checkPayState(Work work) {

        WorkDetailTask workDetail = new WorkDetailTask(app, new ResultCallback5() {
            @Override
            public void onResult(Object object) {
                Work rsp = (Work) object;
                if (rsp != null) {
                    PaySyncTask task = new PaySyncTask(app, new PaySyncCallback(BaseActivity2.this));
                    task.executeOnExecutor(Executors.newSingleThreadExecutor(), work.getWorkId());
                }
            }
        });
        // The read-only flag is taken from the work's dispatch state, defaulting to "0" when it is
        // null.
        workDetail.executeOnExecutor(Executors.newSingleThreadExecutor(), work.getWorkId(), null, work.getDispatchState().getReadOnly() != null ? work.getDispatchState().getReadOnly() : "0");
    }

    /**
     * True when dfalg exactly equals one of the listed codes; dfalg must not be null.
     */
    public static boolean isSpecialCode(String dfalg) {

        List<String> list = new ArrayList<>(Arrays.asList("P7", "P8", "PD", "P_", "PA", "Y7", "Y8", "YD", "Y9", "YA"));
        for (String code : list) {
            if (dfalg.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get current selected dynamic flag
     */
    public static String getSelectedDflag() {
        // "0_" is kept when no branch below supplies a flag.
        String dflag = "0_";

        // Auto condition with pre-fare: the pre-fare flag is used, replaced by the coupon's flag
        // when the coupon has an activity id; without a pre-fare the result stays "0_".
        if (AppSession.dispatchInfo.getSelectedCondition().isAutoCond()) {
            if (AppSession.dispatchInfo.getSelectedCondition().isPreFare()) {
                if (AppSession.dispatchInfo.getPreFare() != null) {
                    dflag = AppSession.dispatchInfo.getPreFare().getDynamicFlag();
                    if (AppSession.dispatchInfo.getCoupon() != null) {
                        if (AppSession.dispatchInfo.getCoupon().getActId() != null)
                            dflag = AppSession.dispatchInfo.getCoupon().getDynamic_flag();
                    }
                }
            } else {
                if (AppSession.dispatchInfo.getCoupon() != null) {
                    if (AppSession.dispatchInfo.getCoupon().getActId() != null)
                        dflag = AppSession.dispatchInfo.getCoupon().getDynamic_flag();
                    else if (AppSession.dispatchInfo.getCoupon().getCoupon() != null && AppSession.dispatchInfo.getCoupon().getCoupon().equals("VVIP"))
                        dflag = AppSession.dispatchInfo.getSelectedCondition().getDynamicFlag();
                }
            }
        } else if (AppSession.dispatchInfo.getCoupon() != null
                && (AppSession.dispatchInfo.getCoupon() == null || (AppSession.dispatchInfo.getCoupon().getCoupon() != null && (AppSession.dispatchInfo.getCoupon().getCoupon() == null || !AppSession.dispatchInfo.getCoupon().getCoupon().equals("noUse"))))
                && AppSession.dispatchInfo.getCoupon().getDynamic_flag() != null) {
            // Reached when the coupon exists, its coupon text is non-null and not "noUse", and its
            // flag is non-null. For example, a "noUse" coupon falls through to the condition's
            // flag below.
            dflag = AppSession.dispatchInfo.getCoupon().getDynamic_flag();
        } else {
            dflag = AppSession.dispatchInfo.getSelectedCondition().getDynamicFlag();
        }

        Log.i("checkLog", "dflag = " + dflag);

        return dflag;
    }

    /**
     * Marks the current work as asked both in memory and in "onCarAsked_<workId>", so
     * showOnCarPrompt stays silent for it after a restart too; a current work must be set.
     */
    public static void markOnCarAsked(BaseActivity2 activity) {
        activity.onCarAskedFlag = true;

        SharedPreferences busSettings = activity.getSharedPreferences("BusSetting", MODE_PRIVATE);
        busSettings.edit().putBoolean("onCarAsked_" + activity.app.currentWork.getWorkId(), true).apply();
    }

    public final void clearOnCarAskedFlags(String workId) {
        SharedPreferences busSettings = getSharedPreferences("BusSetting", MODE_PRIVATE);
        // The four per-work keys are removed in one apply.
        busSettings.edit().remove("onCarAsked_" + workId).remove("updatePointAck_" + workId).remove("noneMeterAck_" + workId).remove("midChangePayAck_" + workId).apply();
    }

    /**
     * Resets after a missed car: it clears the pay method in memory and in the work table, writes
     * price 0 with the missed-car label to history, then opens the controller with the old origin
     * and destination for a new call.
     */
    public static void handleMissedCar(BaseActivity2 activity, boolean isAutoNext) {
        activity.app.currentWork.getPayState().setPaymethod(0, "");
        WorkDao workDao = new WorkDao(activity);
        workDao.open();
        workDao.updatePayMethod(activity.app.currentWork.getWorkId(), activity.app.currentWork.getPayState().getPaymethod(), activity.app.currentWork.getPayState().getPaymethodV2(), activity.app.currentWork.getPayState().getEncodeCardNo(), activity.app.currentWork.getPayState().isBonus());
        workDao.close();
        HistoryDao historyDao = new HistoryDao(activity);
        historyDao.open();
        historyDao.updatePriceAndPayMethod(0, activity.app.currentWork.getWorkId(), activity.app.getString(R.string.on_car_missed_car));
        historyDao.close();
        // The dispatch state is read before currentWork is replaced, since the bundle needs the
        // old addresses.
        DispatchState ds = activity.app.currentWork.getDispatchState();
        Bundle b = new Bundle();
        if (isAutoNext)
            b.putString("auto_next", "1");

        b.putSerializable("origin_address", ds.getOrigin());
        b.putSerializable("destination_address", ds.getDestination());
        activity.app.currentWork = new Work();
        // openController puts the new empty Work into the bundle; it does nothing while
        // activityLaunched is set.
        activity.openController(b);
        SharedPreferences sPickTeam = activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE);
        sPickTeam.edit().putBoolean("isCallMoreCarVerify", true).apply();
        activity.app.isBusy = true;
    }

    /**
     * Only state 1 is handled for works other than the current one; other states are ignored.
     */
    public void onOtherWorkUpdated(Work work) {

        if (work.getState() == 1) {
            if (TaxiApp.isCallcarApp()) {
                // stop polling now and check the work again after one minute
                BaseWorkActivity.cancelPolling(work.getWorkId());
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // 60 * 1000 is 60000 ms; DispatchTimeoutTask runs on the main looper with this
                // screen and the work.
                mainHandler.postDelayed(new DispatchTimeoutTask(this, work), 60 * 1000);
            } else {
                removeWork(work.getWorkId());
            }
        }
    }

    /**
     * Stops polling, drops the cache entry, deletes the stored row and clears the per-work
     * preference keys; the history row is not touched here.
     */
    public void removeWork(String wid) {
        BaseWorkActivity.cancelPolling(wid);
        app.workCache.remove(wid);
        WorkDao workDao = new WorkDao(this);
        workDao.open();
        workDao.deleteWork(wid);
        workDao.close();
        clearOnCarAskedFlags(wid);
    }

    /**
     * The dialog is skipped on a finishing or destroyed screen, but the removal, the reset and the
     * return to the work page happen anyway and do not wait for the user.
     */
    public void showCallFailedAndReset() {
        if (!isActivityDestroyed()) {
            DialogHelper.showDialogForResult(BaseActivity2.this, app.getString(R.string.note), "叫車失敗");
        }
        removeWork(app.currentWork.getWorkId());
        app.currentWork = new Work();
        returnToWorkPage();
    }

    /**
     * Shows the failure message; its button returns to the work page. Meanwhile the work is
     * removed, replaced by an empty Work and marked cancelled in history.
     */
    public void showCallFailedDialog() {
        DialogHelper.showDialogForResult(this, null, "叫車失敗", app.getString(R.string.iknow), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                returnToWorkPage();
                dialog.dismiss();
            }
        });
        // The id is captured before currentWork is replaced so history marks the right row.
        String wid = app.currentWork.getWorkId();
        removeWork(wid);
        app.currentWork = new Work();
        HistoryDao historyDao = new HistoryDao(BaseActivity2.this);
        historyDao.open();
        historyDao.markCancelled(wid);
        historyDao.close();
    }

    /**
     * Same steps as showCallFailedDialog with the cancel message and a title.
     */
    public void showCancelDialog() {
        DialogHelper.showDialogForResult(this, app.getString(R.string.note), "取消叫車", app.getString(R.string.iknow), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                returnToWorkPage();
                dialog.dismiss();
            }
        });
        String wid = app.currentWork.getWorkId();
        removeWork(wid);
        app.currentWork = new Work();
        HistoryDao historyDao = new HistoryDao(BaseActivity2.this);
        historyDao.open();
        historyDao.markCancelled(wid);
        historyDao.close();
    }

    public final void showDriverAbandonDialog() {
        {
            // Process state 9 marks the abandon dialog as shown, so later polls with state 7 do
            // not show it again.
            if (app.currentWork.getProcessState() != 9) {
                final String bookWid = app.currentWork.getDispatchState().getBookWid();

                String message;

                // Read-only dispatches get the fixed waiting-too-long text; others get a
                // login-provided message, with a separate one for booking works.
                if (app.currentWork.getDispatchState().getReadOnly().equals("0")) {
                    if (bookWid != null && bookWid.length() > 0) {
                        message = app.loginInfo.bwidDriverAbandonMsg;
                    } else {
                        message = app.loginInfo.driverAbandonMsg;
                    }
                } else {
                    message = app.getString(R.string.dispatch_driver_waiting_too_long_read_only);
                }
                DialogHelper.showDialogForResult(this, app.getString(R.string.driver_abandon_title), message, app.getString(R.string.car_coming_cancel_term_title), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String cancelTermUrl;
                        // Booking works link to the booking term from login info; others use the
                        // string resource.
                        if (bookWid != null && bookWid.length() > 0) {
                            cancelTermUrl = app.loginInfo.bookingTerm;
                        } else {
                            cancelTermUrl = app.getString(R.string.car_coming_cancel_term);
                        }

                        // With an empty URL the button leaves the dialog open.
                        if (cancelTermUrl != null && cancelTermUrl.length() > 0) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(cancelTermUrl));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage("com.android.chrome");
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }
                }, app.getString(R.string.understand), (DialogInterface.OnClickListener) (dialog, which) -> {
                    // The second button drops the work, resets the current work and returns to the
                    // work page.
                    removeWork(app.currentWork.getWorkId());
                    app.currentWork = new Work();
                    returnToWorkPage();
                    dialog.dismiss();
                });
                // Recorded before the user answers, and the work's state is written to history.
                app.currentWork.setProcessState(9);
                HistoryDao historyDao = new HistoryDao(this);
                historyDao.open();
                String workId = app.currentWork.getWorkId();
                historyDao.updateState(app.currentWork.getState(), workId);
                historyDao.close();
            }
        }
    }

    /**
     * Reacts to the current work's server state. Most cases compare it with processState and
     * return to the work page only when the two differ, so a poll repeating a known state causes
     * no navigation.
     */
    public void handleWorkProcessState() {
        int state = app.currentWork.getState();
        if (state == 9) {
            showCallFailedDialog();
            return;
        }
        if (state == 100) {
            // State 100 with a non-empty redo id shows nothing.
            if (app.currentWork.getDispatchState().getRedoWid().length() == 0) {
                showCancelDialog();
            }
            return;
        }
        switch (state) {
            // For -1 and 6, a process state already at -1 or 6 keeps the screen where it is.
            case -1:
            case 6: {
                int processState = app.currentWork.getProcessState();
                if (processState != -1 && processState != 6) {
                    returnToWorkPage();
                }
                break;
            }
            case 0:
                if (app.currentWork.getProcessState() != 0) {
                    returnToWorkPage();
                }
                break;
            case 1:
                // State 1 resets at once through showCallFailedAndReset.
                showCallFailedAndReset();
                break;
            case 2:
            case 3:
            case 4: {
                int processState = app.currentWork.getProcessState();
                // States 2 to 4 move only when the process state is outside 2 to 4 and the work
                // has a non-empty detail.
                if (processState != 2 && processState != 3 && processState != 4 && app.currentWork.getDetail().length() > 0) {
                    returnToWorkPage();
                }
                break;
            }
            // State 5 with a different process state returns to the work page when a detail
            // exists; with the same process state it may open mobile pay.
            case 5: {
                if (app.currentWork.getProcessState() != 5) {
                    if (app.currentWork.getDetail().length() > 0) {
                        returnToWorkPage();
                    }
                    break;
                }
                // Pay screens are left alone so they are not opened again over themselves.
                if (getClass().getName().contains("com.obtetec.gettaxi.pay")) {
                    break;
                }
                Work work = app.currentWork;

                PayState payState = work.getPayState();
                CarInfo ci = work.getCarInfo();
                // Mobile pay opens only for a work-paid car on page "mpay" with a non-empty push
                // timestamp, amount and car number.
                if (ci.isWidPay() && payState.getPage() != null && "mpay".equals(payState.getPage())
                        && !"".equals(payState.getPayPushTimeStamp()) && !"".equals(payState.getAmt()) && !"".equals(ci.getCarNo5())) {
                    SharedPreferences prefs = getSharedPreferences("BusSetting", Context.MODE_PRIVATE);
                    String last = prefs.getString("PayPushTimeStamp", "");
                    // Each distinct pay push timestamp opens the page once; storing it before
                    // navigating stops a repeated poll with the same timestamp from opening it
                    // again.
                    if (!last.equals(payState.getPayPushTimeStamp())) {

                        prefs.edit().putString("PayPushTimeStamp", payState.getPayPushTimeStamp()).apply();
                        Bundle bundle = new Bundle();
                        bundle.putString("mvpn", ci.getCarNo5());
                        bundle.putString("encode", payState.getEncode());
                        bundle.putString("qrid", ci.getMid());
                        bundle.putString("amt", payState.getAmt());
                        bundle.putString("dphwid", work.getWorkId());
                        bundle.putSerializable("dynamicParamMap", payState.getDynamicParamMap());
                        goToPage(Page.PAGE_MPAY, bundle, null);
                    }
                }
                break;
            }
            case 7:
                showDriverAbandonDialog();
                break;
            // Other states, including 8, are ignored.
            default:
                break;
        }
    }

    public void onBackgroundHook() {

    }

    /**
     * Called after the work list was synced with the server; screens that list works redraw them.
     */
    public void onWorkListChanged() {
    }

    public void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // Without a focused view, a new unattached View supplies the window token.
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True once the screen is finishing or destroyed.
     */
    public final boolean isActivityDestroyed() {
        return isFinishing() || isDestroyed();
    }

    public void requestWorkDetail(String wid, final String readOnly) {
        Work cacheWork = null;
        if (app.workCache != null) {
            cacheWork = app.workCache.get(wid);
        }
        // A cached work marked twdd is refreshed by WorkStateTask. Any other work, including an
        // uncached id, goes to WorkStateUpdateTask with "0"; both report to workCallback.
        if (cacheWork != null && cacheWork.getDispatchState() != null && cacheWork.getDispatchState().isTwdd()) {
            new WorkStateTask(app, workCallback, emptyWorkCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wid);
        } else {
            new WorkStateUpdateTask(app, workCallback, emptyWorkCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wid, "0");
        }
    }

    public void openController(Bundle bundle) {

        // A launch already in flight blocks this one until onResume clears the flag.
        if (activityLaunched)
            return;

        Intent intent = new Intent(this, Controller.class);
        if (bundle == null)
            bundle = new Bundle();
        // The current work rides along under "work", and the intent clears screens above an
        // existing Controller.
        bundle.putSerializable("work", app.currentWork);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        activityLaunched = true;
    }

    /**
     * The pay method screen's call as it opens over the work page: the work page stays where it
     * is, and polls that find a changed work return to it (returnToWorkPage).
     */
    public void openController() {
    }

    /**
     * Goes through openController, so it is also blocked while activityLaunched is set.
     */
    public void returnToWorkPage() {
        openController(null);
    }

    public void openPage(Page page, Bundle b, Integer openFlag) {
        goToPage(page, b, openFlag);
    }

    public void goToPage(Page page, Bundle b, Integer openFlag) {
        if (activityLaunched)
            return;
        // The flag takes Page.goTo's result, so a page that reports false leaves navigation open.
        activityLaunched = page.goTo(this, b, openFlag);
    }

    /**
     * Opens what a server menu item points to: type 1 opens target as a web page titled title,
     * type 2 opens the app page whose key target is (as in PAGE_ZENDESK for "zendesk"); other types
     * do nothing.
     */
    public final void openFunction(BaseActivity2 activity, int type, String target, String title) {
        if (type == 1) {
            if (target != null && target.length() > 0) {
                com.obtetec.gettaxi.MWebView.openUrl(activity, title == null ? "" : title, target);
            }
        } else if (type == 2) {
            try {
                // The key is upper-cased with the root locale, so "booking" becomes PAGE_BOOKING.
                // A null or unknown key fails valueOf, and the target is logged instead.
                activity.goToPage(Page.valueOf("PAGE_" + (target == null ? "" : target).toUpperCase(Locale.ROOT)), null, null);
            } catch (IllegalArgumentException e) {
                CrashlyticsLogger.logMessages("page", target);
            }
        }
    }

    public final void showUpdateAlert(UpdateAlert alert) {
        try {
            // A dialog that throws on cancel is dropped, and a new one is still built below.
            if (updateAlertDialog != null) {
                if (updateAlertDialog.isShowing()) {
                    updateAlertDialog.cancel();
                }
            }
        } catch (Exception e) {
            updateAlertDialog = null;
        }
        if (!isFinishing() && !isActivityDestroyed()) {
            List<DialogOption> options = new ArrayList<>();
            for (UpdateAlert.AlertButtonList button : alert.getAlertButtonList()) {
                options.add(new DialogOption(button.getText(), (dialogInterface, i) -> {
                    // A button with an empty target only closes the dialog.
                    if (button.getTarget() != null && !button.getTarget().isEmpty()) {
                        String targetURL = button.getTarget();

                        // A target holding "ss=%%" is resolved first. For example, "a?ss=%%" with
                        // ss "42" opens "a?ss=42"; a null result opens nothing.
                        if (targetURL.contains("ss=%%")) {
                            SsLinkResolveTask ssLinkResolveTask = new SsLinkResolveTask(app, new ResultCallback5() {
                                @Override
                                public void onResult(Object object) {
                                    SsLinkResolveTask.Result data = (SsLinkResolveTask.Result) object;
                                    if (data != null) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(targetURL.replace("ss=%%", "ss=" + data.ss)));
                                        startActivity(intent);
                                    }
                                }
                            });
                            ssLinkResolveTask.executeOnExecutor(Executors.newSingleThreadExecutor());
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(targetURL));
                            startActivity(intent);
                        }
                    }
                }));
            }
            // The new dialog is kept in the static field so the next call can cancel it.
            updateAlertDialog = DialogHelper.showDialogForResult(this, app.getString(R.string.map_main_update_alert_title), alert.getContent(), options.toArray());

        }
    }

    public final void openHistoryTab() {

        Intent intent = new Intent(this, MenuHistory.class);
        Bundle b = new Bundle();
        // Opens the history screen on tab index 1, clearing screens above an existing one.
        b.putInt("tabIndex", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Adds rather than replaces: the fragment named by the top back-stack entry is hidden and the
     * new one is added to container 10000. A fragment added without the back stack is not hidden
     * by later calls; failures are swallowed.
     */
    public final void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        try {
            FragmentManager fragManager = getSupportFragmentManager();
            FragmentTransaction fragTransaction = fragManager.beginTransaction();

            //get current fragment
            Fragment currentFragment;
            int backStackCount;
            if ((backStackCount = fragManager.getBackStackEntryCount()) > 0) {

                currentFragment = fragManager.findFragmentByTag(fragManager.getBackStackEntryAt(backStackCount - 1).getName());
                if (currentFragment != null) {
                    fragTransaction.hide(currentFragment);
                }
            }

            fragTransaction.add(10000, fragment, tag);
            if (addToBackStack) {
                // The entry name is the tag that add just set, which lets the next call find this
                // fragment with findFragmentByTag.
                fragTransaction.addToBackStack(fragment.getTag());
            }
            fragTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragTransaction.commit();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /** Shows a fragment over the screen; the same as replaceFragment. */
    public final void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        replaceFragment(fragment, tag, addToBackStack);
    }

    /** Makes the given screen the one that login and push answers are handed to. */
    public final void bindActivity(BaseActivity2 activity) {
        topActivity = activity;
    }

    /** Whether the trip screens may follow the rider's location (location permission held). */
    public boolean isOnCarMode() {
        // Equal to holding fine or coarse location permission.
        return hasLocationPermission();
    }

    /** Asks for the location permission when it is missing; a finishing screen asks nothing. */
    public final void checkPermissionsOrFinish() {
        // A finishing screen asks for nothing.
        if (isFinishing()) {
            return;
        }
        if (!hasLocationPermission()) {
            requestLocationPermission();
        }
    }

    /**
     * Shows the error (or the no-response message when msg is null or empty); its button returns
     * to the work page.
     */
    public void showError(String msg) {
        if (isFinishing()) {
            return;
        }
        // A null or empty message falls back to the no-response string.
        String text = msg == null || msg.length() == 0 ? app.getString(R.string.no_resp) : msg;
        DialogHelper.showDialogForResult(this, app.getString(R.string.note), text, app.getString(R.string.iknow),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        returnToWorkPage();
                    }
                });
    }

    public final void navigateToAddress(BaseActivity2 activity, Address address, boolean isCallCar, int payUi, Bundle bundle) {
        // A known address location goes straight to the call-car screen.
        if (address != null && address.getLocation() != null) {
            startCallCarActivity(activity, address, isCallCar, payUi, bundle);
        } else {
            // With location off, a dialog offers the GPS settings. With location on but neither
            // permission granted, nothing happens.
            if (!TaxiHelper.isLocationEnabled(activity)) {
                DialogHelper.showDialogForResult(BaseActivity2.this, app.getString(R.string.map_main_gps_open_title), app.getString(R.string.main_gps_open_msg), app.getString(R.string.map_main_gps_open), new GpsSettingsClickListener(BaseActivity2.this));
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            } else {
                // Coordinates stored under "default_latitude" and "default_longitude" in
                // "PickTeam" take precedence over these built-in ones; both are passed as strings
                // to LastLocationListener.
                LatLng defaultLatLng = new LatLng(25.044947673625185, 121.53452851264069);
                String defaultLat = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("default_latitude", String.valueOf(defaultLatLng.latitude));
                String defaultLng = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("default_longitude", String.valueOf(defaultLatLng.longitude));
                locationClient.getLastLocation().addOnSuccessListener(this, new LastLocationListener(BaseActivity2.this, defaultLat, defaultLng, activity, isCallCar, payUi, bundle));
            }
        }
    }

    public final void startCallCarActivity(BaseActivity2 activity, Address address, boolean isCallCar, int payUi, Bundle bundle) {
        // Defaults depend on isCallCar. For example, isCallCar true with no configured entry for
        // payUi gives "pack-gacha" and "fix0_auto_cond".
        String business = isCallCar ? "pack-gacha" : "pack-taxi";
        String condition = isCallCar ? "fix0_auto_cond" : "coupon_B_compPay_Mtaxi";
        if (app.locationProvider != null) {
            if (app.locationProvider.conditionsByPay != null && app.locationProvider.conditionsByPay.containsKey(payUi)) {
                HashMap<String, AppConfig.ConditionEntry> couponForPay = app.locationProvider.conditionsByPay.get(payUi);
                // The configured entry for payUi is keyed "fixfare" for call-car and "meter"
                // otherwise; a missing entry keeps the defaults.
                AppConfig.ConditionEntry condEntry = couponForPay != null ? couponForPay.get(isCallCar ? "fixfare" : "meter") : null;
                if (condEntry != null) {
                    business = condEntry.business;
                    condition = condEntry.condition;
                }
            }
        }

        Intent intent = new Intent(activity, CallCarActivity.class);
        if (bundle == null)
            bundle = new Bundle();
        // The caller's bundle is written into, and a null one is replaced.
        bundle.putSerializable("currentAddress", address);
        bundle.putString("business", business);
        bundle.putString("condition", condition);
        bundle.putInt("pay", payUi);
        intent.putExtras(bundle);

        // When a saved bundle exists, it gets the same four values and bundleCallback is told
        // before the screen starts.
        Bundle intentBundle = app.savedBundle;
        if (intentBundle != null) {
            intentBundle.putSerializable("currentAddress", address);
            intentBundle.putString("business", business);
            intentBundle.putString("condition", condition);
            intentBundle.putInt("pay", payUi);
            app.savedBundle = intentBundle;
            if (app.bundleCallback != null) {
                app.bundleCallback.onResult(intentBundle);
            }
        }

        startActivity(intent);
    }

    /**
     * Builds the pay-select bundle from the arguments and the session's dispatch info and starts
     * the screen with request code 1; payment must not be null.
     */
    public final void openPaySelect(BaseActivity2 activity, ArrayList addressesPayMethod, ArrayList payMethods, PayMethod payment, int selectedTabPosition, boolean toSignTab, boolean isPreFare, boolean isBooking, boolean isOffsetLock, boolean isOriginLock, boolean isDestinationLock, boolean isDispatchCallCar, boolean isDiscountListPanelHide) {
        Intent paySelectIntent = new Intent(activity, PaySelectActivity.class);
        Bundle bundle = new Bundle();

        if (addressesPayMethod != null && addressesPayMethod.size() > 0) {
            bundle.putSerializable("point", addressesPayMethod);
        }
        bundle.putSerializable("paymethod", payMethods);

        bundle.putInt("selected_paymethod", payment.getPayUi());
        // payUi 1 adds the session card id ("" without a card), 7 adds the push target as ticket
        // id, and 4 adds signing and nego when present.
        if (payment.getPayUi() == 1) {
            bundle.putString("selected_card_id", AppSession.dispatchInfo.getCreditCard() == null ? "" : AppSession.dispatchInfo.getCreditCard().getId());
        }
        if (payment.getPayUi() == 7) {
            bundle.putString("selectedTicketId", app.getPushTarget());
        }
        if (payment.getPayUi() == 4 && AppSession.dispatchInfo.getSigning() != null) {
            bundle.putSerializable("signing", AppSession.dispatchInfo.getSigning());
        }
        if (payment.getPayUi() == 4 && AppSession.dispatchInfo.getNego() != null) {
            bundle.putSerializable("nego", AppSession.dispatchInfo.getNego());
        }
        if (AppSession.dispatchInfo.getOffset() != null) {
            bundle.putSerializable("selectedOffset", AppSession.dispatchInfo.getOffset());
        }
        // A selected welfare overrides the requested tab and forces tab 1.
        if (AppSession.dispatchInfo.getSelectedWelfare() != null) {
            bundle.putSerializable("selectedWelfare", AppSession.dispatchInfo.getSelectedWelfare());
            selectedTabPosition = 1;
        }
        bundle.putInt("payUi", payment.getPayUi());
        bundle.putInt("selectedPayTabPosition", selectedTabPosition);
        // Bookings carry no condition or dynamic flag; otherwise getSelectedDflag resolves the
        // flag.
        if (!isBooking && AppSession.dispatchInfo.getSelectedCondition() != null) {
            bundle.putSerializable("selectedCondition", AppSession.dispatchInfo.getSelectedCondition());
            bundle.putString("selectedDflag", getSelectedDflag());
        }

        bundle.putBoolean("isLockOffset", isOffsetLock);
        bundle.putBoolean("isDispatchCallCar", isDispatchCallCar);
        // The first address entry doubles as the origin address when it is non-null.
        if (addressesPayMethod != null && (addressesPayMethod.size() > 0 && addressesPayMethod.get(0) != null)) {
            bundle.putSerializable("originAddr", (Serializable) addressesPayMethod.get(0));
        }
        bundle.putBoolean("isPreFare", isPreFare);
        bundle.putBoolean("isBooking", isBooking);
        bundle.putBoolean("isOriginLock", isOriginLock);
        bundle.putBoolean("isDestLock", isDestinationLock);
        if (toSignTab) {
            bundle.putBoolean("toSigningTab", toSignTab);
        }
        bundle.putBoolean("isLockUnSelectedTab", isDiscountListPanelHide);
        paySelectIntent.putExtras(bundle);

        startActivityForResult(paySelectIntent, 1);
    }

    /**
     * Mobile-pay variant of openPaySelect. It uses the same screen and request code 1, but most
     * flags come from app.couponState, and each flag is false when that state is missing.
     */
    public final void openMPaySelect(BaseActivity2 activity, ArrayList<MPayMethodItem> mPayMethods, MPayMethodItem payment, PayCardBean payCard, PaySigningBean paySigning, PpeNegoMsgBean payNego, int selectedTabPosition, boolean toSignTab) {
        Intent paySelectIntent = new Intent(activity, PaySelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mpaymethod", mPayMethods);
        // The preselected method comes from "MPayUi" in "BusSetting", with -1 when unset, not from
        // the payment argument.
        bundle.putInt("selected_paymethod", getSharedPreferences("BusSetting", Context.MODE_PRIVATE).getInt("MPayUi", -1));
        bundle.putInt("selectedPayTabPosition", selectedTabPosition);

        // Card id for type 1, and signing and nego for code "signing"; a non-null payment must
        // have a non-null code.
        if (payment != null && payment.getmType() == 1) {
            if (payCard != null) {
                bundle.putString("selected_card_id", payCard.getId());
            }
        }

        if (payment != null && payment.getmCode().equals("signing")) {
            if (paySigning != null) {
                bundle.putSerializable("signing", paySigning);
            }
        }

        if (payment != null && payment.getmCode().equals("signing")) {
            if (payNego != null) {
                bundle.putSerializable("nego", payNego);
            }
        }

        if (toSignTab) {
            bundle.putBoolean("toSigningTab", toSignTab);
        }

        // A discount label equal to the delivery discount-cost text, or lockDiscount, locks both
        // signing and discount.
        if (app.couponState != null) {
            if (app.couponState.discountLabels.contains(app.getString(R.string.booking_delivery_detail_discount_cost)) || app.couponState.lockDiscount) {
                bundle.putBoolean("isLockSigning", true);
                bundle.putBoolean("isLockDiscount", true);
            }
        }

        if (app.couponState != null && app.couponState.addresses != null && app.couponState.addresses.size() > 0) {
            bundle.putSerializable("point", app.couponState.addresses);
        }

        // Each flag is true only for a non-empty pre-fare id, a non-empty dphwid, or driverDebt.
        bundle.putBoolean("isPreFare", app.couponState != null && (app.couponState.preFareId != null && app.couponState.preFareId.length() > 0));
        bundle.putBoolean("isBooking", false);
        bundle.putBoolean("hasDphWid", (app.couponState != null && app.couponState.dphwid != null && app.couponState.dphwid.length() > 0));
        bundle.putBoolean("isDriverDebt", app.couponState != null && app.couponState.driverDebt);
        paySelectIntent.putExtras(bundle);
        startActivityForResult(paySelectIntent, 1);
    }

    /**
     * Shows the on-car question for the current work from the first stored prompt. It gives up
     * when the cached work is read-only "1", the question was already asked, a dialog is showing,
     * an ask time is already stored, or the session is an AutocompleteAddress.
     */
    public final void showOnCarPrompt(AppSession session) {
        boolean abandonState = (app.workCache.get(app.currentWork.getWorkId()) != null ? app.workCache.get(app.currentWork.getWorkId()).getDispatchState().getReadOnly().equals("1") : false);
        WorkDao workDao = new WorkDao(this);

        workDao.open();
        // The stored on-car ask time is read before any dialog check, and a non-empty value blocks
        // the prompt below.
        String onCarAskTimeStr = workDao.queryOnCarAskTime(app.currentWork.getWorkId());
        workDao.close();

        SharedPreferences busSettings = getSharedPreferences("BusSetting", MODE_PRIVATE);
        boolean onCarAsked = busSettings.getBoolean("onCarAsked_" + app.currentWork.getWorkId(), false);

        if (!abandonState && !onCarAskedFlag && !onCarAsked) {
            if ((dialog != null && dialog.isShowing()) || (onCarAskTimeStr != null && onCarAskTimeStr.length() > 0) || (activeDialog != null && activeDialog.isShowing()) || (session instanceof AutocompleteAddress)) {
                return;
            } else {
                workDao.open();
                String workId = app.currentWork.getWorkId();
                Work work = null;
                Cursor cursor = null;
                // load the stored copy of the work from the local database
                try {
                    // Columns are read by fixed position in workColumns, so adding or reordering a
                    // column shifts every index read below.
                    cursor = workDao.database.query("Work", workDao.workColumns, "workId=?", new String[]{workId}, null, null, null);
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        new HashMap<>(cursor.getCount());
                        // A zero latitude or longitude means no car location.
                        LatLng location = cursor.getDouble(21) != 0.0 && cursor.getDouble(22) != 0.0
                                ? new LatLng(cursor.getDouble(21), cursor.getDouble(22))
                                : null;
                        PreFare fare;
                        // Any failure reading the pre-fare columns (40 to 67 and 78 to 80) leaves
                        // fare null without losing the work.
                        try {
                            fare = new PreFare(cursor.getInt(40), cursor.getInt(41), cursor.getString(42),
                                    cursor.getString(43), cursor.getString(44), cursor.getInt(45), cursor.getString(46),
                                    cursor.getString(47), cursor.getInt(48), cursor.getInt(49), cursor.getString(50),
                                    cursor.getInt(51), cursor.getString(52), cursor.getString(53), cursor.getString(54),
                                    cursor.getString(55), cursor.getString(56), cursor.getString(57),
                                    cursor.getString(58), cursor.getString(59), cursor.getString(60),
                                    cursor.getString(61), cursor.getString(62), cursor.getString(63),
                                    cursor.getString(64), cursor.getString(65), cursor.getString(66),
                                    cursor.getString(67), cursor.getString(78), cursor.getString(79),
                                    cursor.getString(80));
                        } catch (Exception e) {
                            fare = null;
                        }
                        String signingJson = cursor.getString(71);
                        String negoJson = cursor.getString(72);
                        PaySigningBean signing = null;
                        PpeNegoMsgBean nego = null;
                        // Nego is read only when the signing JSON parses.
                        if (signingJson != null && signingJson.length() > 0) {
                            try {
                                signing = new PaySigningBean(signingJson);
                                if (negoJson != null && negoJson.length() > 0) {
                                    try {
                                        nego = new PpeNegoMsgBean(negoJson);
                                    } catch (Exception e) {
                                        nego = null;
                                    }
                                }
                            } catch (Exception e) {
                                // unreadable signing data, nego is skipped as well
                            }
                        }
                        // A failure here, such as bad address JSON in column 35, is caught below
                        // and logged, and work stays null, so no prompt is shown.
                        Work loaded = new Work(cursor.getString(1), cursor.getLong(2),
                                new DispatchState(cursor.getInt(4), cursor.getInt(5), cursor.getString(12),
                                        Address.ArrayFromJson(new JSONArray(cursor.getString(35)), true), fare,
                                        cursor.getInt(38), cursor.getLong(68), cursor.getInt(69),
                                        cursor.getString(82)),
                                new PayState(cursor.getInt(13), cursor.getString(14), cursor.getString(15),
                                        cursor.getInt(16), cursor.getString(17), cursor.getString(18),
                                        cursor.getInt(19) == 1, cursor.getInt(39), signing, nego,
                                        cursor.getString(73), cursor.getInt(81)),
                                new CarInfo(location, cursor.getString(20), cursor.getString(23),
                                        cursor.getString(24), cursor.getString(25), cursor.getString(26),
                                        cursor.getString(27), cursor.getString(28), cursor.getString(29),
                                        cursor.getString(30), cursor.getString(31), cursor.getString(32),
                                        cursor.getString(33), cursor.getString(34), cursor.getString(36),
                                        cursor.getString(37), cursor.getString(70), cursor.getString(76),
                                        cursor.getString(77)),
                                "", cursor.getString(74), cursor.getString(75), null);
                        // The twdd flag is taken from the matching history row; any error there
                        // leaves the default.
                        Context daoContext = workDao.context;
                        if (daoContext != null) {
                            try {
                                HistoryDao historyDao = new HistoryDao(daoContext);
                                historyDao.open();
                                History history = historyDao.findByWorkId(loaded.getWorkId());
                                if (history != null) {
                                    loaded.getDispatchState().setTwdd(history.isTwdd());
                                }
                                historyDao.close();
                            } catch (Exception e) {
                            }
                        }
                        work = loaded;
                    }
                } catch (Exception e) {
                    CrashlyticsLogger.logDefault();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Closed only after the cursor, because the query runs on this DAO's database.
                workDao.close();
                // The prompt appears only when the in-memory ask time differs from the stored one;
                // the current work's ask time must not be null.
                if (work != null && !app.currentWork.getDispatchState().getOnCarAskTime().equals(work.getDispatchState().getOnCarAskTime())) {

                    busSetting = getSharedPreferences("BusSetting", Context.MODE_PRIVATE);
                    PayDbManager payDbManager = new PayDbManager(this);
                    payDbManager.open();
                    ArrayList<OnCarPromptBean> promptBeans = payDbManager.listOnCarPrompts();
                    payDbManager.close();
                    if (promptBeans != null && promptBeans.size() > 0) {
                        OnCarPromptBean bean = promptBeans.get(0);

                        // Button labels are replaced by string resources with values "Yes" and
                        // "No"; title and message are replaced too unless the app locale is "zh".
                        bean.setKey1(app.getString(R.string.on_car_dialog_key1));
                        bean.setKey1val("Yes");

                        bean.setKey3(app.getString(R.string.on_car_dialog_key3));

                        bean.setKey3val("No");
                        if (!app.getLocale().equals("zh")) {
                            bean.setTitle(app.getString(R.string.on_car_dialog_title));
                            bean.setMsgremid(app.getString(R.string.on_car_dialog_msg));
                        }

                        // Stored in dialog so a further call sees it showing and returns early.
                        dialog = DialogHelper.showDialogForResult(BaseActivity2.this, bean.getTitle(), bean.getMsgremid(), bean.getKey1(), new OnCarConfirmListener(BaseActivity2.this, bean), bean.getKey3(), new OnCarDenyListener(BaseActivity2.this, session, bean));
                    }
                }
            }
        }
    }
}
