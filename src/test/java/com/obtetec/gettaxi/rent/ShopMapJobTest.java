package com.obtetec.gettaxi.rent;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ShopMapFragment;

/**
 * The shop map (a copy of a taxi origin map): nothing in the first commit opens it and the rental's
 * navigation graph has no place for it, so the run hosts it, with the arguments that it reads, in
 * the fragment container of a logged-in user's home (its fragment needs a taxi screen as host).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopMapJobTest {

    @Test
    public void theShopMapShowsThePickedAddressWithTheRouteToItAndHandsItBack() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912004202");
        ShopMapFragment shopMap = shopMapOver(home);

        // the map shows the address, and the route to it from the device, which the stand-in's
        // directions give
        waitFor(() -> shopMap.getMap() != null);
        assertEquals(View.VISIBLE, shopMap.getBinding().contentLayout.getVisibility());
        assertEquals("台北101", shopMap.getBinding().addressText.getText().toString());
        waitFor(() -> shopMap.getRouteAnimator() != null);
        seen("shop-map", shopMap.getBinding().addressText, shopMap.getBinding().btnConfirm);

        // confirm hands the address to the screen below and leaves
        Address[] handed = new Address[1];
        home.getSupportFragmentManager().setFragmentResultListener("origin_address", home,
                (key, result) -> handed[0] = (Address) result.getSerializable("origin_address"));
        tap("shop-map-confirm", shopMap.getBinding().btnConfirm);
        waitFor(() -> handed[0] != null && !shopMap.isAdded());
        assertEquals("台北101", handed[0].getDisplay());
    }

    @Test
    public void theLocateButtonBringsTheShopMapBackToTheDevice() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912004203");
        ShopMapFragment shopMap = shopMapOver(home);
        waitFor(() -> shopMap.getMap() != null);

        // the camera leaves the picked address for the phone at the station
        tap("shop-map-locate", shopMap.getBinding().btnLocate);
        waitFor(() -> Math.abs(shopMap.getMap().getCameraPosition().target.longitude - 121.51705) < 0.001);
        assertEquals(25.04776, shopMap.getMap().getCameraPosition().target.latitude, 0.001);
    }

    @Test
    public void aNewLookupTakesTheLastOnesNearbyPlacesOffTheShopMap() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912004204");
        ShopMapFragment shopMap = shopMapOver(home);
        waitFor(() -> shopMap.getMap() != null);

        // each touch of the locate button looks the device's place up, with the places near it
        tap("shop-map-locate", shopMap.getBinding().btnLocate);
        waitFor(() -> nearby(shopMap) > 1);
        long shown = nearby(shopMap);
        AddressLookupTask first = shopMap.getAddressTask();
        tap("shop-map-locate-again", shopMap.getBinding().btnLocate);
        waitFor(() -> shopMap.getAddressTask() != first && shopMap.getAddressTask().getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(shown, nearby(shopMap));
    }

    /** The markers of the places that the last lookup found near the camera. */
    private static long nearby(ShopMapFragment shopMap) {
        return shopMap.getMap().map.getMarkers().stream().filter(marker -> marker.getTag() instanceof Address).count();
    }

    /** The shop map over the home, for 台北101 picked while the device is at the station. */
    private static ShopMapFragment shopMapOver(GmapMainActivity home) {
        Bundle arguments = new Bundle();
        arguments.putDouble("currentLat", 25.047675);
        arguments.putDouble("currentLng", 121.517055);
        arguments.putSerializable("origin_address", new Address("台北101", new LatLng(25.033976, 121.564539)));
        arguments.putInt("titleHeight", 0);
        ShopMapFragment shopMap = new ShopMapFragment();
        shopMap.setArguments(arguments);
        home.getSupportFragmentManager().beginTransaction().add(10000, shopMap, "shopMap").addToBackStack("shopMap").commit();
        return shopMap;
    }
}
