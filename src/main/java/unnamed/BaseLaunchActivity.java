package unnamed;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.obtetec.gettaxi.Controller;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.login.ActivityRegister;

/**
 * Base of the launcher screen. Once the launch screen is shown it moves on: a member whose phone
 * is stored from an earlier login goes to the Controller, anyone else to the login hub.
 */
public class BaseLaunchActivity extends AppCompatActivity {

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
        if (uri != null && uri.length() > 0) {
            finish();
            return;
        }
        getWindow().getDecorView().post(this::openNextScreen);
    }

    public final boolean isLoggedIn() {
        TaxiApp app = (TaxiApp) getApplicationContext();
        return app.regionInfo != null && app.regionInfo.phone != null && app.regionInfo.phone.length() > 0;
    }

    public final void openNextScreen() {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, isLoggedIn() ? Controller.class : ActivityRegister.class);
        Intent launchIntent = getIntent();
        if (launchIntent.getExtras() != null) {
            intent.putExtras(launchIntent.getExtras());
        }
        startActivity(intent);
        finish();
    }
}
