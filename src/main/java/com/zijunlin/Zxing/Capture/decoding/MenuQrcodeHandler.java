package com.zijunlin.Zxing.Capture.decoding;

import android.content.DialogInterface;
import android.os.Bundle;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Page;
import com.obtetec.gettaxi.menu.MenuQrcode;

import org.json.JSONObject;

import java.util.concurrent.Executors;

import unnamed.CouponCheckTask;
import unnamed.DialogHelper;
import unnamed.ResultCallback;
import unnamed.ShareWidJoinTask;
import unnamed.StringCallback;

/**
 * The side menu's QR scanner: a shared trip's link (the login's safe-ride link of a work) joins
 * that trip, a driver's pay code opens the payment hub for it, and any other text is checked as a
 * coupon code. The result shows in a dialog that closes the scanner.
 */
public final class MenuQrcodeHandler extends CaptureHandler {
    public final MenuQrcode scanner;

    public MenuQrcodeHandler(MenuQrcode scanner) {
        super(scanner);
        this.scanner = scanner;
    }

    @Override
    protected boolean onCode(String text) {
        // Every text is taken: the scanner stops and beeps before the case is known.
        taken(scanner.beepEnabled, scanner.beepPlayer);
        // A shared trip's link is tried before a pay code, so a text that is both joins the trip.
        String wid = sharedWid(text);
        Bundle payCode = MpayScanQrcodeHandler.payCode(text);
        if (wid != null) {
            DialogHelper.showWaitingDialog(scanner);
            ShareWidJoinTask task = new ShareWidJoinTask(scanner.taxiApp, new ResultCallback<String>() {
                @Override
                public void onResult(String status) {
                    // Only the status "OK" counts as joined.
                    show("OK".equals(status) ? R.string.share_wid_join_ok : R.string.share_wid_join_fail);
                }
            });
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), task.new JoinParams(wid));
        } else if (payCode != null) {
            // A pay code opens the payment hub with its keys as extras and closes the scanner,
            // with no dialog.
            scanner.openPage(Page.PAGE_MPAY, payCode, null);
            scanner.finish();
        } else {
            DialogHelper.showWaitingDialog(scanner);
            new CouponCheckTask(scanner.taxiApp, new StringCallback() {
                @Override
                public void onResult(String result) {
                    String message = scanner.taxiApp.getString(R.string.no_resp);
                    try {
                        // The reply's "Message", or no_resp when it has none or cannot be parsed.
                        message = new JSONObject(result).optString("Message", message);
                    } catch (Exception e) {
                        // no answer: no_resp
                    }
                    show(message);
                }
            }).executeOnExecutor(Executors.newSingleThreadExecutor(), text);
        }
        // Always true, so frames are never read again after a code.
        return true;
    }

    /** The work id of a shared trip's link (the login's safe-ride link with it for "wid"), or null. */
    private String sharedWid(String text) {
        String link = scanner.taxiApp.loginInfo.safeRideUrl;
        // With no link, or a link without "wid", no text is a shared link. Only the first "wid" is
        // replaced.
        int at = link == null ? -1 : link.indexOf("wid");
        // The text must be longer than the link less "wid", so the id has at least one character.
        // Link "p/wid/q", text "p/42/q": prefix "p/" and suffix "/q" match and the id is "42".
        if (at < 0 || text.length() <= link.length() - 3 || !text.startsWith(link.substring(0, at))
                || !text.endsWith(link.substring(at + 3))) {
            return null;
        }
        return text.substring(at, text.length() - (link.length() - at - 3));
    }

    private void show(int message) {
        show(scanner.taxiApp.getString(message));
    }

    private void show(String message) {
        DialogHelper.dismissProgressDialog();
        // No dialog when the scanner finishes while the task runs.
        if (scanner.isFinishing()) {
            return;
        }
        DialogHelper.showDialogForResult(scanner, scanner.taxiApp.getString(R.string.note), message,
                scanner.taxiApp.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Closing the dialog also closes the scanner.
                        scanner.finish();
                    }
                });
    }
}
