package com.zijunlin.Zxing.Capture.decoding;

import android.media.MediaPlayer;

import com.obtetec.gettaxi.menu.MenuQrcode;

import unnamed.PaymentRequest;

/**
 * Decodes camera preview frames of the menu's QR scanner one at a time. A payment code carries the
 * keys "qrid", "encode", "amt", and "mvpn" or "sid"; once one is read it becomes the current
 * payment's code, a beep plays and the scanner closes. Frames that hold no such code are skipped
 * and the next frame is read.
 */
public final class MenuQrcodeHandler extends PaymentQrcodeHandler {
    public final MenuQrcode activity;

    public MenuQrcodeHandler(MenuQrcode activity) {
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
        return activity.beepEnabled;
    }

    /**
     * Stops reading frames.
     */
    public void quit() {
        stop();
    }
}
