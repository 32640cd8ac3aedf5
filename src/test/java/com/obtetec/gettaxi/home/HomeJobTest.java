package com.obtetec.gettaxi.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.view.View;
import android.widget.EditText;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.favorite.FavoritePlace;
import com.obtetec.gettaxi.menu.MenuEnterCoupon;
import com.obtetec.gettaxi.menu.MenuHistory;
import com.obtetec.gettaxi.menu.MenuQrcode;
import com.obtetec.gettaxi.menu.MenuSetting;
import com.obtetec.gettaxi.menu.MenuShareCoupon;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.login.ActivityLaunch;
import com.obtetec.gettaxi.login.ActivityPhoneRegister;
import com.obtetec.gettaxi.login.ActivityRegister;
import com.obtetec.gettaxi.menu.MenuMainPage;
import com.obtetec.gettaxi.menu.MenuPaySigningAuth;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @Test
    public void aLoggedInUserLandsOnTheMapHomeAtTheirLocation() throws Exception {
        logIn("0912000401");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.033976);
        here.setLongitude(121.564539);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        GmapMainActivity home = (GmapMainActivity) follow(launcher(null), GmapMainActivity.class);
        waitFor(() -> home.currentMarker != null);
        LatLng at = new LatLng(here.getLatitude(), here.getLongitude());
        assertEquals(at, home.currentMarker.marker.getPosition());
        assertEquals(at, home.googleMapHelper.getCameraPosition().target);
        // the address of the place there (the stand-in geocoder's Taipei 101) labels the map
        waitFor(() -> home.infoWindowMarker != null);
        assertTrue(home.infoWindowMarker.getTitle(), home.infoWindowMarker.getTitle().startsWith("台北101"));
        assertEquals(home.infoWindowMarker.getTitle(), home.addressText.getText().toString());
    }

    @Test
    public void theSideMenuOpensTheScreensOfItsEntries() throws Exception {
        logIn("0912000402");
        GmapMainActivity home = (GmapMainActivity) follow(launcher(null), GmapMainActivity.class);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // a silent phone: the QR scanner plays no beep
        ((AudioManager) home.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        home.findViewById(R.id.btn_personal).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MenuMainPage.class.getName(), opened.getComponent().getClassName());
        ActivityController<MenuMainPage> menu = Robolectric.buildActivity(MenuMainPage.class, opened).setup();
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.btn_share, MenuShareCoupon.class);
        entries.put(R.id.btn_coupon, MenuEnterCoupon.class);
        entries.put(R.id.btn_history, MenuHistory.class);
        entries.put(R.id.btn_setting, MenuSetting.class);
        entries.put(R.id.btn_help, MWebView.class);
        entries.put(R.id.btn_qrcode, MenuQrcode.class);
        entries.put(R.id.btn_favorite, FavoritePlace.class);
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            menu.get().findViewById(entry.getKey()).performClick();
            Intent next = shadowOf(menu.get()).getNextStartedActivity();
            String name = menu.get().getResources().getResourceEntryName(entry.getKey());
            assertEquals(name, entry.getValue().getName(), next == null ? null : next.getComponent().getClassName());
            open(next);
            menu.pause().resume();
        }
    }

    @Test
    public void aDeepLinkGivenToTheLauncherReachesItsPage() throws Exception {
        logIn("0912000403");
        MenuEnterCoupon coupons = (MenuEnterCoupon) follow(launcher("gettaxi://deeplink?page=chkcoupon"), MenuEnterCoupon.class);
        assertEquals(1, coupons.viewPager.getCurrentItem());
    }

    @Test
    public void aSigningLinkGoesOnFromTheVoucherScreenToTheSigningAuthorisation() throws Exception {
        logIn("0912000404");
        Activity auth = follow(launcher("gettaxi://deeplink?page=open_signing&ppecomid=E20301"), MenuPaySigningAuth.class);
        assertEquals("E20301", auth.getIntent().getStringExtra("ppecomid"));
    }

    private static Intent launcher(String uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLaunch.class);
        if (uri != null) {
            intent.putExtra("uri", uri);
        }
        return intent;
    }

    private static Activity open(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Opens intent's screen and the screens it starts until one of type end shows. */
    private static Activity follow(Intent intent, Class<? extends Activity> end) throws Exception {
        Activity screen = null;
        for (int hops = 0; intent != null && hops < 10; hops++) {
            screen = open(intent);
            if (end.isInstance(screen)) {
                return screen;
            }
            intent = shadowOf(screen).getNextStartedActivity();
        }
        throw new AssertionError("ended on " + screen);
    }

    /** Registers phone through the login hub's phone screen and its SMS code. */
    private static void logIn(String phone) throws Exception {
        ActivityRegister hub = (ActivityRegister) follow(launcher(null), ActivityRegister.class);
        hub.findViewById(R.id.btn_phone_register).performClick();
        ActivityPhoneRegister screen = (ActivityPhoneRegister) open(shadowOf(hub).getNextStartedActivity());
        EditText field = screen.phoneNoTwEditText.getVisibility() == View.VISIBLE ? screen.phoneNoTwEditText : screen.phoneEditText;
        field.setText(phone);
        screen.registerButton.performClick();
        waitFor(() -> screen.inputDialog != null && screen.inputDialog.isShowing());
        try (InputStream in = new URL("http://localhost:8088/__stub/sms?phone=" + phone).openStream()) {
            String code = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
            ((EditText) screen.inputDialog.findViewById(1001)).setText(code);
        }
        screen.inputDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
