package com.obtetec.gettaxi.pay;

import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;

import unnamed.CoroutineBuilders;
import unnamed.ResultCallback;

/**
 * Handles the picked image by starting a coroutine in the activity's lifecycle scope.
 */
public final class PickMediaCallback implements ResultCallback {

        public final PayMpayPaperSigning activity;

        public PickMediaCallback(PayMpayPaperSigning ps1) {
            activity = ps1;
        }

        @Override
        public void onActivityResult(Object obj) {
            Uri uri = (Uri) obj;
            // A null Uri means nothing was picked, so nothing happens.
            if (uri != null) {
                // The path is resolved even though file1 is not used afterwards; getRealPath still
                // runs for every picked Uri.
                File file1 = new File(activity.getRealPath(uri));
                // The coroutine is cancelled with the activity's lifecycle.
                CoroutineBuilders.launch(
                        LifecycleOwnerKt.getLifecycleScope(activity),
                        null,
                        null,
                        new PayMpayPaperSigning$pickMedia$1$1(activity, uri, null),
                        3
                );
            }
        }
    }
