/*
 * Installs a downloaded update APK once a download reports its outcome. onResult passes the
 * Boolean result and the listener's main page to install. install builds the path update.apk under
 * the app's files directory and checks that the archive's package name and signer set match the
 * running app. It then hands a FileProvider content URI to the system package installer. On a
 * false result, a failed check or any exception inside the check, it shows the no-response dialog
 * instead, and in both cases it dismisses the progress dialog last.
 */
package com.obtetec.gettaxi.menu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import unnamed.DialogHelper;
import unnamed.ResultCallback5;
import unnamed.StringConcatHelper;

public final class ApkDownloadCallback implements ResultCallback5 {
    public final UpdateClickListener listener;

    public ApkDownloadCallback(UpdateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(Object result) {
        // The result is expected to be a Boolean, because install casts it directly.
        install(listener.menuMainPage, result);
    }

    /** The install of a downloaded update over activity, which the update screen's download uses too. */
    public static void install(Activity activity, Object result) {
        File apkFile = null;
        // Only a true result yields a file; false leaves apkFile null, so the else branch shows
        // the no-response dialog.
        if ((Boolean) result) {
            String filesDir = activity.getFilesDir().toString();
            apkFile = new File(StringConcatHelper.concat(filesDir, File.separator, "update.apk"));
        }
        if (apkFile != null && matchesInstalledPackage(activity, apkFile)) {
            // The authority string must match a FileProvider declared for this app, or
            // getUriForFile throws an IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity, "com.energyworldlmited.save.fileprovider",
                    apkFile);
            Intent intent = new Intent("android.intent.action.VIEW");
            // grant read access to the uri, start in a new task
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
        } else {
            DialogHelper.showNoResponseDialog(activity);
        }

        // Reached on both branches, so the progress dialog is closed whether or not the installer
        // starts.
        DialogHelper.dismissProgressDialog();
    }

    /**
     * Returns true only when the archive parses, has at least one signature, names this app's
     * package, and carries the same signature set as the installed package; any exception, such as
     * the package not being found, yields false.
     */
    private static boolean matchesInstalledPackage(Activity activity, File apkFile) {
        try {
            PackageManager pm = activity.getPackageManager();
            String packageName = activity.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Comparing as sets ignores order and duplicates, so {A,B} matches {B,A} but {A} does
            // not match {A,B}.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }
}
