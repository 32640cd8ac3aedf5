/*
 * Turns a scanned QR text into the current payment's code. payCode parses the text as a
 * hierarchical URI and copies every query parameter into a Bundle. onCode then fills the app's
 * pending PaymentRequest from that Bundle and moves the payment on. A scan is consumed only when
 * there is both a pay code and a pending payment; otherwise onCode returns false so scanning
 * continues.
 */
package com.zijunlin.Zxing.Capture.decoding;

import android.net.Uri;
import android.os.Bundle;

import com.obtetec.gettaxi.pay.PayMpayScanQrcode;

import unnamed.MvpnNextStepClickListener;
import unnamed.PaymentRequest;

/**
 * The payment QR scanner's handler. A driver's pay code carries the same keys as the payment
 * hub's link ("qrid", "encode", "amt", "mvpn" or "sid", "dphwid"); once one is read it becomes
 * the current payment's code, a beep plays and the payment goes on as with a typed driver's code.
 */
public final class MpayScanQrcodeHandler extends CaptureHandler {
    public final PayMpayScanQrcode scanner;

    public MpayScanQrcodeHandler(PayMpayScanQrcode scanner) {
        super(scanner);
        this.scanner = scanner;
    }

    /**
     * The keys of a driver's pay code as the payment hub's extras, or null when the text is no
     * pay code (no qrid).
     */
    public static Bundle payCode(String text) {
        Uri uri = Uri.parse(text);
        // An opaque URI such as "mailto:x" has no readable query, and getQueryParameter throws on
        // it, so it is rejected before any lookup.
        if (uri.isOpaque() || uri.getQueryParameter("qrid") == null || uri.getQueryParameter("qrid").length() == 0) {
            return null;
        }
        Bundle code = new Bundle();
        for (String key : uri.getQueryParameterNames()) {
            // getQueryParameter returns only the first value, so only the first of a repeated key
            // is kept.
            code.putString(key, uri.getQueryParameter(key));
        }
        return code;
    }

    @Override
    protected boolean onCode(String text) {
        Bundle code = payCode(text);
        PaymentRequest payment = scanner.taxiApp.couponState;
        if (code == null || payment == null) {
            return false;
        }
        // "mvpn" takes priority over "sid". When neither is present, the qrid itself is used as
        // the sid.
        String sid = code.containsKey("mvpn") ? code.getString("mvpn") : code.getString("sid");
        payment.setQrId(code.getString("qrid"));
        payment.setSid(sid != null ? sid : code.getString("qrid"));
        payment.encode = code.getString("encode", "");
        // A missing or empty amt leaves the payment's amount unchanged.
        if (code.getString("amt", "").length() > 0) {
            payment.setAmount(code.getString("amt"));
        }
        taken(scanner.playBeep, scanner.beepPlayer);
        MvpnNextStepClickListener.carryOn(scanner);
        return true;
    }
}
