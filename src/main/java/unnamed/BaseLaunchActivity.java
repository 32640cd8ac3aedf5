package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obtetec.gettaxi.Controller;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.login.ActivityRegister;

import org.json.JSONObject;

/**
 * Base of the launcher screen. Once the launch screen is shown it moves on: a member still signed
 * in from an earlier login gets the session back and goes to the Controller, anyone else to the
 * login hub.
 */
public class BaseLaunchActivity extends AppCompatActivity {

    /**
     * Set on the first resume, so returning to this screen later does not route a second time.
     */
    public boolean routed;

    @Override
    public void onResume() {
        super.onResume();
        if (routed) {
            return;
        }
        routed = true;
        // A launch that carries a "uri" extra hands over to the screen that opens it.
        String uri = getIntent().getStringExtra("uri");
        // Such a launch is only finished: it restores no session and opens neither the Controller
        // nor the login hub.
        if (uri != null && uri.length() > 0) {
            finish();
            return;
        }
        // Posted to the window's view so routing runs on a later turn of the main thread, after
        // this resume has returned.
        getWindow().getDecorView().post(this::openNextScreen);
    }

    /**
     * A login stores its answer as "loginJson"; logging out removes it, so its presence marks a
     * member who is still signed in.
     */
    public final String storedLogin() {
        return getSharedPreferences("loginJson", Context.MODE_PRIVATE).getString("loginJson", "");
    }

    /**
     * Restores the session of a signed-in member from the stored login answer; false when there
     * is none or it no longer reads as a successful login.
     */
    public final boolean restoreSession() {
        String loginJson = storedLogin();
        // storedLogin gives "" when nothing is stored, which means no member is signed in.
        if (loginJson == null || loginJson.length() == 0) {
            return false;
        }
        try {
            // Unreadable JSON or any failure while handling it counts as signed out, which sends
            // the user to the login hub.
            return "success".equals(LoginHelper.handleLoginResult(this, new JSONObject(loginJson)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A deep link's query parameters ("page" and its arguments) are kept as the app's scheme data,
     * which the Controller opens once the member is in, and with the time they came as its saved
     * bundle, which later screens read (a driver's referral, a wallet's return, the web call).
     */
    public final void keepSchemeData() {
        Uri data = getIntent().getData();
        // Android cannot read query parameters of an opaque URI such as mailto:, so such a link is
        // skipped.
        if (data == null || data.isOpaque()) {
            return;
        }
        Bundle schemeData = new Bundle();
        for (String name : data.getQueryParameterNames()) {
            String value = data.getQueryParameter(name);
            // A parameter with no value is kept as "".
            schemeData.putString(name, value != null ? value : "");
        }
        if (!schemeData.isEmpty()) {
            TaxiApp app = (TaxiApp) getApplicationContext();
            app.schemeData = schemeData;
            // A separate copy, so the "time" entry lands only in savedBundle and not in
            // schemeData.
            app.savedBundle = new Bundle(schemeData);
            app.savedBundle.putLong("time", System.currentTimeMillis());
        }
    }

    /**
     * The activity may have been finished between the post and this run; then nothing is opened.
     */
    public final void openNextScreen() {
        if (isFinishing()) {
            return;
        }
        // Runs before the next screen starts, so the Controller already finds the scheme data.
        keepSchemeData();
        Intent intent = new Intent(this, restoreSession() ? Controller.class : ActivityRegister.class);
        Intent launchIntent = getIntent();
        // Every extra of the launch intent is passed on to the next screen.
        if (launchIntent.getExtras() != null) {
            intent.putExtras(launchIntent.getExtras());
        }
        startActivity(intent);
        finish();
    }
}
