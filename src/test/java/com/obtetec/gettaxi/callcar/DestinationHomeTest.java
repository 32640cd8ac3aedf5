package com.obtetec.gettaxi.callcar;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.login.ActivityLoginGuide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSession;
import unnamed.BaseWorkActivity;
import unnamed.FavoriteDao;

@RunWith(RobolectricTestRunner.class)
public class DestinationHomeTest {

    /**
     * No code opens the destination-first home: the run opens it as the phone would, logged in.
     * At its first start it shows the login guide; its destination line searches on the stand-in
     * and opens the map home with the place as the order's destination.
     */
    @Test
    public void theDestinationHomeSearchesADestinationAndOpensTheMapWithIt() throws Exception {
        MainActivity text = textHomeAtTheStation("0912004101");
        DestinationMainActivity home = (DestinationMainActivity) open(new Intent(text, DestinationMainActivity.class));
        String[] guide = new String[1];
        waitFor(() -> {
            Intent intent = opened(home);
            if (intent != null && intent.getComponent().getClassName().equals(ActivityLoginGuide.class.getName())) {
                guide[0] = intent.getComponent().getClassName();
            }
            return guide[0] != null;
        });

        seen("destination-home", home.destinationText);
        tap("destination-home-destination", home.destinationText);
        AutocompleteAddress search = shows(home, AutocompleteAddress.class);
        seen("destination-search", search.addressInput, search.completeButton);
        pickAddress(search, "101");
        closed(home, search);
        assertEquals(GmapMainActivity.class.getName(), opened(home).getComponent().getClassName());
        assertTrue(AppSession.dispatchInfo.getDestination().getDisplay(), AppSession.dispatchInfo.getDestination().getDisplay().contains("101"));
    }

    /** A place that the member saved on this phone is listed once among the home's favourites. */
    @Test
    public void theDestinationHomeListsASavedPlaceOnce() throws Exception {
        MainActivity text = textHomeAtTheStation("0912004102");
        FavoriteDao favorites = new FavoriteDao(text);
        favorites.open();
        favorites.insert("Night market", new Address("台北市士林區基河路101號", new LatLng(25.088021, 121.524265)));
        favorites.close();
        DestinationMainActivity home = (DestinationMainActivity) open(new Intent(text, DestinationMainActivity.class));
        assertEquals(1, home.favoriteAdapter.items.size());
    }

    /** With a car on its way, the home's polls of that work leave the rider on the home. */
    @Test
    public void thePollsOfARunningWorkLeaveTheRiderOnTheDestinationHome() throws Exception {
        TaxiApp app = carComing("0912004103").app;
        DestinationMainActivity home = (DestinationMainActivity) open(new Intent(app, DestinationMainActivity.class));
        List<String> screens = new ArrayList<>();
        for (int i = 0; i < 40; i++) { // two polls
            ShadowLooper.idleMainLooper(BaseWorkActivity.POLL_INTERVAL / 20, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            for (Intent intent; (intent = opened(home)) != null; ) {
                screens.add(intent.getComponent().getClassName());
            }
        }
        assertEquals(List.of(ActivityLoginGuide.class.getName()), screens);
    }
}
