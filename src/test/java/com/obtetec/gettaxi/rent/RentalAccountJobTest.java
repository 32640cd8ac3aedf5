/*
 * Takes a new renter from the rental account screen through photo uploads for the driving licence
 * and for both sides of the ID card, and through an activity recreation while the camera is open.
 * account() logs a phone in and opens the account page. camera() taps a photo button and takes the
 * ACTION_IMAGE_CAPTURE request that the app starts. shoot() writes bytes to that request's output
 * Uri and answers RESULT_OK, and photo() chains both and waits for the button to read uploaded.
 * Each test then checks the newest entries of the local server's image list against the byte
 * counts written and the URLs in RentalSession's bridge response.
 */
package com.obtetec.gettaxi.rent;

import static com.obtetec.gettaxi.Steps.*;
import static com.obtetec.gettaxi.rent.RentalJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.rent.more.RentalMoreAccountAddIdCardFragment;
import com.obtetec.gettaxi.rent.more.RentalMoreAccountAddLicenseFragment;
import com.obtetec.gettaxi.rent.more.RentalMoreAccountFragment;
import com.obtetec.gettaxi.rent.more.RentalMoreFragment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.RentalSession;

@RunWith(RobolectricTestRunner.class)
public class RentalAccountJobTest {

    @Test
    public void aNewRenterUploadsALicencePhoto() throws Exception {
        RentMainActivity rent = account("0912002201");
        Fragment account = shown(rent, RentalMoreAccountFragment.class);
        // The licence button reads the unupload string until a licence has been sent.
        waitFor(() -> rent.getString(R.string.unupload).equals(text(account, R.id.btn_license)));
        seen("rental-account-licence", account.requireView().findViewById(R.id.btn_license));

        // no view opens the licence page: it is opened as its navigation host would
        ((NavHostFragment) rent.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getNavController().navigate(R.id.rentalMoreAccountAddLicenseFragment);
        Fragment licence = shown(rent, RentalMoreAccountAddLicenseFragment.class);
        // Returns the bytes written, whose length the server's image entry must match.
        byte[] photo = photo(rent, licence, R.id.btn_add_license, "licence");

        // submitted, the licence waits for review and the account shows it
        tap("rental-licence-submit", licence.requireView().findViewById(R.id.btn_submit));
        Fragment reviewed = shown(rent, RentalMoreAccountFragment.class);
        waitFor(() -> rent.getString(R.string.reviewing).equals(text(reviewed, R.id.btn_license)));
        seen("rental-account-licence-reviewing", reviewed.requireView().findViewById(R.id.btn_license));

        // The server lists every image it received. The last is this licence, of type 4, and its
        // URL must be what the bridge response now gives as the licence's front photo.
        JSONArray images = get("http://localhost:8088/__stub/rental/images").getJSONArray("Images");
        JSONObject image = images.getJSONObject(images.length() - 1);
        assertEquals("4", image.getString("Type"));
        assertEquals(photo.length, image.getInt("Size"));
        // Ties the upload to the renter's record: the session's bridge response is read after the
        // review state shows.
        assertEquals(image.getString("Url"), RentalSession.getBridgeResponse().getDrivingLicense().getDrivingLicenseFrontPhotoUrl());
    }

    @Test
    public void aNewRenterUploadsIdCardPhotos() throws Exception {
        RentMainActivity rent = account("0912002203");
        Fragment account = shown(rent, RentalMoreAccountFragment.class);
        waitFor(() -> rent.getString(R.string.unupload).equals(text(account, R.id.btn_id_card)));
        seen("rental-account-id-card", account.requireView().findViewById(R.id.btn_id_card));
        tap("rental-account-add-id-card", account.requireView().findViewById(R.id.btn_add_id_card));

        Fragment idCard = shown(rent, RentalMoreAccountAddIdCardFragment.class);
        // Front first, then back, so the server lists the front second to last and the back last.
        byte[] front = photo(rent, idCard, R.id.btn_id_card_front, "front");
        byte[] back = photo(rent, idCard, R.id.btn_id_card_back, "back");

        // submitted, the card waits for review and the stand-in holds both sides
        tap("rental-id-card-submit", idCard.requireView().findViewById(R.id.btn_submit));
        Fragment reviewed = shown(rent, RentalMoreAccountFragment.class);
        waitFor(() -> rent.getString(R.string.reviewing).equals(text(reviewed, R.id.btn_id_card)));
        seen("rental-account-id-card-reviewing", reviewed.requireView().findViewById(R.id.btn_id_card));
        JSONArray images = get("http://localhost:8088/__stub/rental/images").getJSONArray("Images");
        // Both entries are read by position from the end, so no other upload may come between the
        // two photos and the check.
        JSONObject frontImage = images.getJSONObject(images.length() - 2), backImage = images.getJSONObject(images.length() - 1);
        assertEquals(front.length, frontImage.getInt("Size"));
        assertEquals(back.length, backImage.getInt("Size"));
        assertEquals(frontImage.getString("Url"), RentalSession.getBridgeResponse().getIdCard().getIdCardFrontPhotoUrl());
        assertEquals(backImage.getString("Url"), RentalSession.getBridgeResponse().getIdCard().getIdCardBackPhotoUrl());
    }

    @Test
    public void anUploadGoesOnWhenThePhoneTurns() throws Exception {
        RentMainActivity rent = account("0912002205");
        tap("rental-account-add-id-card", shown(rent, RentalMoreAccountFragment.class).requireView().findViewById(R.id.btn_add_id_card));
        // Only the request is taken here. It is answered after the recreation, so the result must
        // reach the new activity.
        Intent camera = camera(rent, shown(rent, RentalMoreAccountAddIdCardFragment.class), R.id.btn_id_card_back, "back");

        // the phone turns while the camera is open over the upload dialog: the page comes back with it
        RentMainActivity turned = (RentMainActivity) SHOWN.get(rent).recreate().get();
        Fragment idCard = shown(turned, RentalMoreAccountAddIdCardFragment.class);
        // The request captured before the recreation still carries its output Uri; the recreated
        // page must take the result as the ID card's back.
        shoot(turned, camera, "back");
        waitFor(() -> turned.getString(R.string.uploaded).equals(text(idCard, R.id.btn_id_card_back)));
        JSONArray images = get("http://localhost:8088/__stub/rental/images").getJSONArray("Images");
        // The newest image must be of type 2, the type that the back-side upload is sent with.
        assertEquals("2", images.getJSONObject(images.length() - 1).getString("Type"));
    }

    /** The rental's account screen, reached from the start as a new renter with this phone. */
    private static RentMainActivity account(String phone) throws Exception {
        // Clears the rental session left by earlier tests, then logs the phone in.
        loggedIn(phone);
        RentMainActivity rent = enterRental();
        tap("rental-tab-more", rent.findViewById(R.id.menu_more));
        tap("rental-more", shown(rent, RentalMoreFragment.class).requireView().findViewById(R.id.first_button));
        // Returns only once the account fragment is the navigation's primary one.
        shown(rent, RentalMoreAccountFragment.class);
        return rent;
    }

    /**
     * Taps the page's photo button: the camera writes a photo where the app asks it to and answers
     * OK; returns the photo once the upload shows on the button.
     */
    private static byte[] photo(RentMainActivity rent, Fragment page, int button, String content) throws Exception {
        // camera() starts the request and shoot() answers it. The button must then read uploaded
        // before the photo is returned.
        byte[] photo = shoot(rent, camera(rent, page, button, content), content);
        waitFor(() -> rent.getString(R.string.uploaded).equals(text(page, button)));
        seen("rental-photo-" + content + "-uploaded", page.requireView().findViewById(button), page.requireView().findViewById(R.id.btn_submit));
        return photo;
    }

    /** Taps the page's photo button; returns the camera request that it starts. */
    private static Intent camera(RentMainActivity rent, Fragment page, int button, String content) throws Exception {
        // FileProvider keeps its roots in a static cache that outlives a run's data directory
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Removes each start-for-result recorded earlier, so the next one seen after the tap is
        // this button's camera request.
        while (shadowOf(rent).getNextStartedActivityForResult() != null) {
            // what the rental started earlier
        }
        tap("rental-photo-" + content, page.requireView().findViewById(button));
        waitFor(() -> shadowOf(rent).peekNextStartedActivityForResult() != null);
        // getNext removes the request that peek has just found.
        Intent camera = shadowOf(rent).getNextStartedActivityForResult().intent;
        // Fails if the button starts anything other than an image capture.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        return camera;
    }

    /** The camera writes a photo where the app asks it to and answers OK; returns the photo. */
    private static byte[] shoot(Activity activity, Intent camera, String content) throws Exception {
        // ISO-8859-1 turns each char into one byte, so the photo is five bytes plus the content's
        // length; back gives 9 bytes.
        byte[] photo = ("\u00FF\u00D8\u00FF" + content + "\u00FF\u00D9").getBytes(StandardCharsets.ISO_8859_1);
        // Writes to the Uri in the request's EXTRA_OUTPUT. The stream is closed before the result
        // is sent, so the app reads the whole photo.
        try (OutputStream out = activity.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(photo);
        }
        // An empty data Intent, since with EXTRA_OUTPUT the photo is found at the Uri and not in
        // the result.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        return photo;
    }
}
