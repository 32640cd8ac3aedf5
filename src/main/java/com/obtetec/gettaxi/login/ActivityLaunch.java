/*
 * Shows the launch layout and, when the starting intent carries a non-empty "uri" string extra,
 * opens that address with an ACTION_VIEW intent; with a null or empty extra only the layout is
 * shown and nothing else starts.
 */
package com.obtetec.gettaxi.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.energyworldlmited.save.R;

import unnamed.BaseLaunchActivity;

public class ActivityLaunch extends BaseLaunchActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        String uriString = getIntent().getStringExtra("uri");
        if (uriString != null && uriString.length() > 0) {

            Uri data = Uri.parse(uriString);
            Uri.Builder builder = data.buildUpon();
            Uri outUri = builder.build();
            Intent uriIntent = new Intent(Intent.ACTION_VIEW, outUri);
            startActivity(uriIntent);
        }
    }
}
