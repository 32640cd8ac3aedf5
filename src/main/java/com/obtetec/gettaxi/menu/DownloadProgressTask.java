/*
 * Downloads the update while showing its percentage in a progress dialog on the main page. The
 * completion result goes to the ApkDownloadCallback handed to the superclass.
 */
package com.obtetec.gettaxi.menu;

import java.util.Arrays;

import unnamed.AsyncDownloadTask;
import unnamed.DialogHelper;

public final class DownloadProgressTask extends AsyncDownloadTask {
    public final UpdateClickListener listener;

    public DownloadProgressTask(UpdateClickListener listener, ApkDownloadCallback callback) {
        super(callback);
        this.listener = listener;
    }

    @Override
    public final void onProgressUpdate(Object[] updates) {
        // The array is copied into a Float[] because the format needs a Float; for example,
        // progress[0] of 42.5f is shown as "42.50%".
        Float[] progress = Arrays.copyOf(updates, updates.length, Float[].class);
        super.onProgressUpdate(progress);
        DialogHelper.showProgressDialog(listener.menuMainPage, String.format("%.2f%%", progress[0]));
    }
}
