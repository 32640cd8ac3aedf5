/*
 * Checks what a logged-in rider meets on the map home and through the launcher: locating the
 * phone, the side menu's entries, deep links, and the offline banner. Each test logs in its own
 * phone number, then reaches screens by following the launcher, or by reading the intent a tap
 * started and opening it. Location comes from the shadow LocationManager after fine location is
 * granted, and network state is swapped on the shadow ConnectivityManager and then announced with
 * CONNECTIVITY_ACTION broadcasts. The order matters: the permission and the fix are set before the
 * home opens, and every network change is made before its broadcast.
 */
package com.obtetec.gettaxi.home;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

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
import com.obtetec.gettaxi.menu.MenuMainPage;
import com.obtetec.gettaxi.menu.MenuPaySigningAuth;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.CameraUpdates;

@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @Test
    public void aLoggedInUserLandsOnTheMapHomeAtTheirLocation() throws Exception {
        logIn("0912000401");
        Application app = RuntimeEnvironment.getApplication();
        // Granting and simulating happen before the home is launched, so the home finds both the
        // permission and a fix when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.033976);
        here.setLongitude(121.564539);
        // A Location's time is 0 unless set; this gives the fix the current time.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        GmapMainActivity home = (GmapMainActivity) follow(launcher(null), GmapMainActivity.class);
        // The marker is placed after the home gets the fix, so it is waited for rather than read
        // right away.
        waitFor(() -> home.currentMarker != null);
        LatLng at = new LatLng(here.getLatitude(), here.getLongitude());
        assertEquals(at, home.currentMarker.marker.getPosition());
        // The camera is centred on the same point as the marker, compared as LatLng values.
        assertEquals(at, home.googleMapHelper.getCameraPosition().target);
        // the address of the place there (the stand-in geocoder's Taipei 101) labels the map
        waitFor(() -> home.infoWindowMarker != null);
        assertTrue(home.infoWindowMarker.getTitle(), home.infoWindowMarker.getTitle().startsWith("台北101"));
        // The address field shows exactly the info window's title.
        assertEquals(home.infoWindowMarker.getTitle(), home.addressText.getText().toString());
        // the map moved away, the retarget button brings it back to the phone
        home.googleMapHelper.moveCamera(CameraUpdates.newLatLng(new LatLng(25.047760, 121.517050)));
        tap("map-home-retarget", home.retargetButton);
        waitFor(() -> at.equals(home.googleMapHelper.getCameraPosition().target));
    }

    @Test
    public void theSideMenuOpensTheScreensOfItsEntries() throws Exception {
        logIn("0912000402");
        GmapMainActivity home = (GmapMainActivity) follow(launcher(null), GmapMainActivity.class);
        // Camera is granted once the home is open but before the menu, so the QR entry can open
        // its scanner.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // a silent phone: the QR scanner plays no beep
        ((AudioManager) home.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        tap("map-home-personal", home.findViewById(R.id.btn_personal));
        // Robolectric records the started intent without starting it, so the menu is built from
        // that intent and set up by hand.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MenuMainPage.class.getName(), opened.getComponent().getClassName());
        ActivityController<MenuMainPage> menu = Robolectric.buildActivity(MenuMainPage.class, opened).setup();
        // A LinkedHashMap keeps insertion order, so the buttons are shown and tapped in the order
        // listed.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.btn_share, MenuShareCoupon.class);
        entries.put(R.id.btn_coupon, MenuEnterCoupon.class);
        entries.put(R.id.btn_history, MenuHistory.class);
        entries.put(R.id.btn_setting, MenuSetting.class);
        entries.put(R.id.btn_help, MWebView.class);
        entries.put(R.id.btn_qrcode, MenuQrcode.class);
        entries.put(R.id.btn_favorite, FavoritePlace.class);
        View[] buttons = entries.keySet().stream().map(id -> menu.get().findViewById(id)).toArray(View[]::new);
        seen("side-menu-entries", buttons);
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            // The button's resource entry name labels both the tap and the failure message, e.g.
            // btn_share gives side-menu-btn_share.
            String name = menu.get().getResources().getResourceEntryName(entry.getKey());
            tap("side-menu-" + name, menu.get().findViewById(entry.getKey()));
            Intent next = shadowOf(menu.get()).getNextStartedActivity();
            // When a tap starts nothing, next is null and null is compared, so the failure names
            // the entry instead of throwing.
            assertEquals(name, entry.getValue().getName(), next == null ? null : next.getComponent().getClassName());
            Activity screen = open(next);
            if (screen instanceof MWebView) {
                // the help page of the address that the login gave
                String url = shadowOf(((MWebView) screen).webView).getLastLoadedUrl();
                assertTrue(url, text(url).contains("<h1>幫助中心</h1>"));
            }
            // Pausing and resuming puts the menu back in front, as after returning from the opened
            // screen, before the next entry is tapped.
            menu.pause().resume();
        }
    }

    @Test
    public void aDeepLinkGivenToTheLauncherReachesItsPage() throws Exception {
        logIn("0912000403");
        MenuEnterCoupon coupons = (MenuEnterCoupon) follow(launcher("gettaxi://deeplink?page=chkcoupon"), MenuEnterCoupon.class);
        // The chkcoupon link lands on the pager's second page, index 1.
        assertEquals(1, coupons.viewPager.getCurrentItem());
    }

    @Test
    public void aSigningLinkGoesOnFromTheVoucherScreenToTheSigningAuthorisation() throws Exception {
        logIn("0912000404");
        Activity auth = follow(launcher("gettaxi://deeplink?page=open_signing&ppecomid=E20301"), MenuPaySigningAuth.class);
        // The ppecomid extra must arrive unchanged at the signing screen after passing through the
        // voucher screen.
        assertEquals("E20301", auth.getIntent().getStringExtra("ppecomid"));
    }

    @Test
    public void theMapHomeShowsOneNetworkBannerWhileOfflineAndDropsItOnceBackOnline() throws Exception {
        logIn("0912000405");
        GmapMainActivity home = (GmapMainActivity) follow(launcher(null), GmapMainActivity.class);
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected info is kept so it can be restored to bring the phone back online.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A disconnected Wi-Fi network info makes the phone look offline to the home.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // each broadcast while offline (one at every resume) finds the banner already shown
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A second broadcast while offline must not add a second banner.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ViewGroup content = home.findViewById(android.R.id.content);
        // The banner is added later than the broadcast, so the count is waited for before it is
        // checked.
        waitFor(() -> banners(content) > 0);
        seen("map-home-offline", content.findViewById(R.id.btn_network_error));
        // Exactly one banner after two broadcasts.
        assertEquals(1, banners(content));

        shadowOf(network).setActiveNetworkInfo(online);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Restoring the saved info and broadcasting once more must remove the banner.
        waitFor(() -> banners(content) == 0);
    }

    /**
     * Counts only the direct children of the content view with the banner's id; nested views are
     * not searched, and no children gives 0.
     */
    private static int banners(ViewGroup content) {
        int count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getId() == R.id.btn_network_error) count++;
        }
        return count;
    }
}
