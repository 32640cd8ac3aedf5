package com.obtetec.gettaxi.favorite;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.menu.MenuMainPage;
import com.obtetec.gettaxi.menu.MenuSetting;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppSession;

/**
 * Each test logs in as its own member, so the exact server lists it checks hold only that member's
 * places.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobTest {

    @Test
    public void aMemberSavesFavouritesRenamesAndDeletesThemAndCallsACarToOne() throws Exception {
        // The numbers differ per test because server(app) compares the member's whole list,
        // including places other tests would have saved.
        GmapMainActivity home = homeAtTheStation("0912001201");
        TaxiApp app = (TaxiApp) home.getApplication();

        // the side menu's settings: the home row takes Taipei 101 as home
        tap("map-home-personal", home.findViewById(R.id.btn_personal));
        MenuMainPage menu = shows(home, MenuMainPage.class);
        tap("side-menu-settings", menu.settingButton);
        MenuSetting settings = shows(menu, MenuSetting.class);
        tap("menu-settings-home", settings.homeButton);
        FavoriteNew newHome = shows(settings, FavoriteNew.class);
        address(newHome, "101");
        seen("new-favourite", newHome.titleView, newHome.addressView, newHome.completeButton);
        tap("new-favourite-complete", newHome.completeButton);
        // Settings only shows the new home once the new-favourite screen has closed back to it.
        closed(settings, newHome);
        assertEquals("住家", settings.homeTitleText.getText().toString());
        assertTrue(settings.homeAddressText.getText().toString().startsWith("台北101"));
        seen("menu-settings-home-set", settings.homeTitleText, settings.homeAddressText);

        // the side menu's favourites: two places of the member's own, the first named only after
        // the empty name was refused
        tap("side-menu-favourites", menu.favoriteButton);
        FavoritePlace list = shows(menu, FavoritePlace.class);
        // The empty name goes first, so the confirm screen stays open behind the refusal alert and
        // "Museum" is then saved on the same screen.
        save(list, "故宮", "", "Museum");
        save(list, "龍山寺", "Temple");
        waitFor(() -> names(list).equals(List.of("Museum", "Temple")));
        // Saving is asynchronous, so both lists are polled. The server lists the home first, then
        // the member's own places in the order they were saved.
        waitFor(() -> server(app).equals(List.of("home 住家", "self Museum", "self Temple")));

        // the app starts again, at the deep link of the favourites: the list still holds both
        FavoritePlace again = (FavoritePlace) follow(launcher("gettaxi://deeplink?page=favoriteaddress"), FavoritePlace.class);
        waitFor(() -> names(again).equals(List.of("Museum", "Temple")));
        seen("favourites", again.newFavoriteButton, again.listView);
        // Row 0 is "Museum" and row 1 is "Temple", the order the check above proved.
        tap("favourites-row", again.listView.findViewHolderForAdapterPosition(0).itemView);
        FavoriteDetail museum = shows(again, FavoriteDetail.class);
        seen("favourite-detail", museum.nameView, museum.addressView, museum.completeButton, museum.deleteButton);
        museum.nameView.setText("Palace Museum");
        tap("favourite-detail-complete", museum.completeButton);
        closed(again, museum);
        tap("favourites-row", again.listView.findViewHolderForAdapterPosition(1).itemView);
        FavoriteDetail temple = shows(again, FavoriteDetail.class);
        tap("favourite-detail-delete", temple.deleteButton);
        tap("favourite-delete-ok", withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.ok)));
        closed(again, temple);
        waitFor(() -> names(again).equals(List.of("Palace Museum")));
        waitFor(() -> server(app).equals(List.of("home 住家", "self Palace Museum")));

        // the map home's address screen (its request 0, opened as the home would for the
        // destination): back from the search it opens, the favourite picked is the destination
        GmapMainActivity map = mapHomeOver((MainActivity) follow(launcher(null), MainActivity.class));
        ArrayList<Address> points = new ArrayList<>();
        points.add(AppSession.dispatchInfo.getOrigin());
        map.startActivityForResult(new Intent(map, PlaceActivity.class).putExtra("point", points).putExtra("target", 1), 0);
        PlaceActivity place = shows(map, PlaceActivity.class);
        AutocompleteAddress destination = shows(place, AutocompleteAddress.class);
        // PlaceActivity opens the search at once. Closing it is what shows the address screen
        // checked next.
        tap("address-search-close", destination.closeButton);
        closed(place, destination);
        seen("address-screen", place.originEdit, place.destinationText, place.addDestinationButton);
        assertTrue(place.homeAddressText.getText().toString().startsWith("台北101"));
        tap("address-screen-favourites", place.favoriteButton);
        FavoritePlace pick = shows(place, FavoritePlace.class);
        waitFor(() -> names(pick).equals(List.of("Palace Museum")));
        tap("favourites-pick", pick.listView.findViewHolderForAdapterPosition(0).itemView);
        closed(place, pick);
        // The destination takes the place's own address name, not the favourite's name "Palace
        // Museum".
        assertTrue(place.destinationText.getText().toString().startsWith("國立故宮博物院"));
        tap("address-screen-complete", place.completeButton);
        closed(map, place);
        CallCarActivity call = (CallCarActivity) next(map, 0, CallCarActivity.class);
        assertNotNull(call);
        // The latitude comes from the picked favourite, compared within 1e-6 degrees.
        assertEquals(25.102355, AppSession.dispatchInfo.getDestination().getLocation().latitude, 1e-6);
    }

    @Test
    public void theServersPlacesComeBackToAPhoneWithoutThemAndANewHomeTakesTheOldOnesPlace() throws Exception {
        GmapMainActivity home = homeAtTheStation("0912001202");
        TaxiApp app = (TaxiApp) home.getApplication();
        // the member's other phone saved a home and a place of the member's own
        doact(app, "placeGps_spUpdFreqAddr", new JSONObject().put("type", "home").put("name", "住家")
                .put("addr", "台北市中正區北平西路3號").put("lat", "25.047924").put("lng", "121.517081").put("sequence", "0"));
        doact(app, "placeGps_spUpdFreqAddr", new JSONObject().put("type", "self").put("name", "Night market")
                .put("addr", "台北市士林區基河路101號").put("lat", "25.088021").put("lng", "121.524265").put("sequence", "0"));

        FavoritePlace list = (FavoritePlace) follow(launcher("gettaxi://deeplink?page=favoriteaddress"), FavoritePlace.class);
        // The favourites list shows only "self" places; the home saved above is not a row.
        waitFor(() -> names(list).equals(List.of("Night market")));
        tap("map-home-personal", home.findViewById(R.id.btn_personal));
        MenuMainPage menu = shows(home, MenuMainPage.class);
        tap("side-menu-settings", menu.settingButton);
        MenuSetting settings = shows(menu, MenuSetting.class);
        // Settings reads the home from the server, so it is polled.
        waitFor(() -> settings.homeAddressText.getText().toString().equals("台北市中正區北平西路3號"));

        tap("menu-settings-home", settings.homeButton);
        FavoriteNew newHome = shows(settings, FavoriteNew.class);
        // A home already exists, so the screen offers to change it rather than create one.
        assertEquals(app.getString(R.string.favorite_change_home), newHome.titleView.getText().toString());
        address(newHome, "101");
        tap("new-favourite-complete", newHome.completeButton);
        closed(settings, newHome);
        assertTrue(settings.homeAddressText.getText().toString().startsWith("台北101"));
        JSONObject homes = new JSONObject().put("type", "home");
        // The filtered call asks for homes only. It waits until the stored home carries the new
        // place's latitude.
        waitFor(() -> doact(app, "placeGps_spGetFreqAddr", homes).optJSONArray("data")
                .optJSONObject(0).optDouble("lat") == 25.033976);
        // There is still one "home" entry: a new home replaces the old one instead of adding a
        // second.
        assertEquals(List.of("home 住家", "self Night market"), server(app));
    }

    /** From the list, a new place: searched for, confirmed, then named (each name in turn) and saved. */
    static void save(FavoritePlace list, String typed, String... names) throws Exception {
        tap("favourites-new", list.newFavoriteButton);
        FavoriteNew place = shows(list, FavoriteNew.class);
        address(place, typed);
        tap("new-favourite-complete", place.completeButton);
        FavoriteNewConfirm confirm = shows(place, FavoriteNewConfirm.class);
        seen("new-favourite-confirm", confirm.nameView, confirm.addressView, confirm.completeButton);
        // Names are tried in order. Each empty one raises the refusal alert, which must be
        // dismissed before the next name is typed.
        for (String name : names) {
            confirm.nameView.setText(name);
            tap("new-favourite-confirm-complete", confirm.completeButton);
            if (name.isEmpty()) {
                Dialog alert = ShadowDialog.getLatestDialog();
                assertNotNull(withText(alert.getWindow().getDecorView(), list.getString(R.string.login_success_name_empty_alert)));
                tap("new-favourite-confirm-alert", withText(alert.getWindow().getDecorView(), list.getString(R.string.understand)));
            }
        }
        // After the last accepted name, both the confirm and the new-place screens close,
        // innermost first.
        closed(place, confirm);
        closed(list, place);
    }

    /** The new place's address: typed is searched for on the address search and its first suggestion taken. */
    static void address(FavoriteNew place, String typed) throws Exception {
        tap("new-favourite-address", place.addressView);
        AutocompleteAddress search = shows(place, AutocompleteAddress.class);
        pickAddress(search, typed);
        closed(place, search);
    }

    static List<String> names(FavoritePlace list) {
        List<String> names = new ArrayList<>();
        // The names are read in adapter order, which is the order the rows are shown.
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            names.add(list.adapter.items.get(i).getName());
        }
        return names;
    }

    /** The member's places that the server keeps, as "type name". */
    static List<String> server(TaxiApp app) {
        List<String> places = new ArrayList<>();
        // Only memid is sent, with no "type", so every type comes back, homes included.
        JSONArray data = doact(app, "placeGps_spGetFreqAddr", new JSONObject()).optJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            places.add(data.optJSONObject(i).optString("type") + " " + data.optJSONObject(i).optString("name"));
        }
        return places;
    }

    /** A call of the member's favourites at the server (the app's placeGpsAPI doact), answered as JSON. */
    static JSONObject doact(TaxiApp app, String procedure, JSONObject fields) {
        try {
            // This writes memid into the caller's object. Reusing one object across polls, as in
            // the homes query, just overwrites the same key.
            fields.put("memid", app.regionInfo.memberId);
            // The procedure's fields travel as a JSON string inside the outer JSON. The whole
            // query is URL-encoded as UTF-8 so the Chinese values survive.
            String query = new JSONObject().put("sp_name", procedure).put("json", fields.toString()).toString();
            return get("https://ap.placegps.example:40068/placeGpsAPI/api/project/doact?json=" + URLEncoder.encode(query, StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Checked exceptions are wrapped so doact can be called inside waitFor's lambdas.
            throw new AssertionError(e);
        }
    }
}
