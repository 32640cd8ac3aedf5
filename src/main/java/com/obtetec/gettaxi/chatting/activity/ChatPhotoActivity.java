/*
 * Shows one chat image full screen, loaded with Glide from the "imageUrl" intent extra unless the
 * activity is already destroyed. While the screen is in the foreground it keeps the shared
 * ChatPoller running. onResume starts the poller with this activity. onPause removes the poller's
 * pending runnable and clears its handler and runnable fields, so polling stops whenever the
 * screen is left.
 */
package com.obtetec.gettaxi.chatting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BackClickListener;
import unnamed.BaseWorkActivity;
import unnamed.ChatPoller;
import unnamed.RefreshTask;

public class ChatPhotoActivity extends BaseWorkActivity {

    public static final int DEFAULT_CODE = 0;

    public ImageView imageView;

    /**
     * Finishes with RESULT_OK and an empty intent, so the caller sees a normal return.
     */
    public void CLABackAction(View view) {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_photo);
        MtaxiButton button = findViewById(R.id.btn_back);
        button.setOnClickListener(new BackClickListener(this));
        String imageUrl = getIntent().getExtras().getString("imageUrl");
        // With no URL the image view is never looked up and stays empty.
        if (imageUrl != null) {
            imageView = findViewById(R.id.id_chat_image_view);
            if (!isActivityDestroyed()) {
                com.bumptech.glide.Glide.with(this).load(imageUrl).into(imageView);
            }
        }
    }

    @Override
    public final void onPause() {
        ChatPoller manager = ChatPoller.getInstance();
        Handler handler = manager.handler;
        // The fields are cleared only when both the handler and the runnable are set.
        if (handler != null) {
            RefreshTask task = manager.pollRunnable;
            if (task != null) {
                handler.removeCallbacks(task);
                manager.pollRunnable = null;
                manager.handler = null;
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ChatPoller.getInstance().start(this);
    }
}
