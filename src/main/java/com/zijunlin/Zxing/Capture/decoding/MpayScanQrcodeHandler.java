package com.zijunlin.Zxing.Capture.decoding;

import android.media.MediaPlayer;

import com.obtetec.gettaxi.pay.PayMpayScanQrcode;

import unnamed.PaymentRequest;

/**
 * Decodes camera preview frames of the payment QR scanner one at a time. A payment code carries
 * the same keys as the payment hub's link ("qrid", "encode", "amt", and "mvpn" or "sid"); once one
 * is read it becomes the current payment's code, a beep plays and the scanner closes. Frames that
 * hold no such code are skipped and the next frame is read.
 */
public final class MpayScanQrcodeHandler extends PaymentQrcodeHandler {
    public final PayMpayScanQrcode activity;

    public MpayScanQrcodeHandler(PayMpayScanQrcode activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected PaymentRequest payment() {
        return activity.taxiApp.couponState;
    }

    @Override
    protected MediaPlayer beepPlayer() {
        return activity.beepPlayer;
    }

    @Override
    protected boolean beepOn() {
        return activity.playBeep;
    }

    /**
     * Stops reading frames.
     */
    public void a() {
        stop();
    }
}
