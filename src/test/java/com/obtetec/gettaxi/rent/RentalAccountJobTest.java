package com.obtetec.gettaxi.rent;

import static com.obtetec.gettaxi.Steps.*;
import static com.obtetec.gettaxi.rent.RentalJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.energyworldlmited.save.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obtetec.gettaxi.rent.more.RentalMoreAccountAddLicenseFragment;
import com.obtetec.gettaxi.rent.more.RentalMoreAccountFragment;
import com.obtetec.gettaxi.rent.more.RentalMoreFragment;

import java.io.OutputStream;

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
        loggedIn("0912002201");
        RentMainActivity rent = enterRental();
        ((BottomNavigationView) rent.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.menu_more);
        shown(rent, RentalMoreFragment.class).requireView().findViewById(R.id.first_button).performClick();
        Fragment account = shown(rent, RentalMoreAccountFragment.class);
        waitFor(() -> rent.getString(R.string.unupload).equals(text(account, R.id.btn_license)));

        // no view opens the licence page: it is opened as its navigation host would
        ((NavHostFragment) rent.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getNavController().navigate(R.id.rentalMoreAccountAddLicenseFragment);
        Fragment licence = shown(rent, RentalMoreAccountAddLicenseFragment.class);
        while (shadowOf(rent).getNextStartedActivityForResult() != null) {
            // what the rental started earlier
        }
        licence.requireView().findViewById(R.id.btn_add_license).performClick();

        // the camera writes the photo where the app asks it to, and answers OK
        waitFor(() -> shadowOf(rent).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(rent).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 'l', 'i', 'c', 'e', 'n', 'c', 'e', (byte) 0xFF, (byte) 0xD9};
        try (OutputStream out = rent.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(photo);
        }
        shadowOf(rent).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitFor(() -> rent.getString(R.string.uploaded).equals(text(licence, R.id.btn_add_license)));

        // submitted, the licence waits for review and the account shows it
        licence.requireView().findViewById(R.id.btn_submit).performClick();
        Fragment reviewed = shown(rent, RentalMoreAccountFragment.class);
        waitFor(() -> rent.getString(R.string.reviewing).equals(text(reviewed, R.id.btn_license)));

        JSONArray images = get("http://localhost:8088/__stub/rental/images").getJSONArray("Images");
        JSONObject image = images.getJSONObject(images.length() - 1);
        assertEquals("4", image.getString("Type"));
        assertEquals(photo.length, image.getInt("Size"));
        assertEquals(image.getString("Url"), RentalSession.getBridgeResponse().getDrivingLicense().getDrivingLicenseFrontPhotoUrl());
    }
}
