/*
 * Runs the update action from the main page. When TaxiApp.isNonGoogleCallcar() is true, it shows a
 * waiting dialog and asks VersionCheckTask for a version string. A result equal to "9.69" shows an
 * up-to-date note. On Android 8 and later without the install-unknown-apps permission, it opens
 * that settings screen with request code 17. Otherwise DownloadProgressTask downloads the APK and
 * ApkDownloadCallback installs it. In all other cases it opens the app's Play Store page.
 */
package com.obtetec.gettaxi.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.concurrent.Executors;

import unnamed.DialogHelper;
import unnamed.DismissListener;
import unnamed.VersionCheckTask;

public final class UpdateClickListener implements View.OnClickListener {
    public final MenuMainPage menuMainPage;

    public UpdateClickListener(MenuMainPage menuMainPage) {
        this.menuMainPage = menuMainPage;
    }

    @Override
    public final void onClick(View v) {
        if (TaxiApp.isNonGoogleCallcar()) {
            DialogHelper.showProgressDialog(this.menuMainPage, this.menuMainPage.getString(R.string.waiting));
            // The lambda is the task's completion callback; each early return closes the waiting
            // dialog itself, while the download path leaves it for ApkDownloadCallback to close.
            new VersionCheckTask(s -> {
                // Server reports the installed version: nothing to update
                if ("9.69".equals(s)) {
                    DialogHelper.showDialogForResult(this.menuMainPage, this.menuMainPage.app.getString(R.string.note), "已經是最新版本。", this.menuMainPage.app.getString(R.string.ok), new DismissListener());
                    DialogHelper.dismissProgressDialog();
                    return;
                }

                // canRequestPackageInstalls exists only from API 26, so older versions skip this
                // check and go straight to the download.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !this.menuMainPage.getPackageManager().canRequestPackageInstalls()) {
                    Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                    Uri uri = Uri.parse("package:" + this.menuMainPage.getPackageName());
                    intent.setData(uri);
                    this.menuMainPage.startActivityForResult(intent, 17);
                    DialogHelper.dismissProgressDialog();
                    return;
                }

                // Both the task and the callback hold this listener to reach the main page for
                // dialogs and the install.
                new DownloadProgressTask(this, new ApkDownloadCallback(this))
                        .executeOnExecutor(Executors.newSingleThreadExecutor());
            }).executeOnExecutor(Executors.newSingleThreadExecutor());
            return;
        }
        // Opens the store page by package name through a plain VIEW intent.
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.menuMainPage.getPackageName());
        intent.setData(uri);
        this.menuMainPage.startActivity(intent);
    }
}
