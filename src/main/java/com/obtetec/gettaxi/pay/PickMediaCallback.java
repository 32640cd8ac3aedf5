/*
 * Receives the Uri returned by a media picker and hands it to the paper signing screen's
 * onMediaPicked; a null Uri, as delivered when nothing is picked, is ignored.
 */
package com.obtetec.gettaxi.pay;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;


public final class PickMediaCallback implements ActivityResultCallback<Uri> {

        public final PayMpayPaperSigning activity;

        public PickMediaCallback(PayMpayPaperSigning ps1) {
            activity = ps1;
        }

        @Override
        public void onActivityResult(Uri uri) {
            if (uri != null) {
                // Compressed and uploaded in a coroutine cancelled with the activity's lifecycle.
                activity.onMediaPicked(uri);
            }
        }
    }
