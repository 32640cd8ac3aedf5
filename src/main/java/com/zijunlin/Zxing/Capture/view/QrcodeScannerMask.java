package com.zijunlin.Zxing.Capture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the camera preview around a centred square in which the QR code is to be held, and
 * outlines that square.
 */
public final class QrcodeScannerMask extends View {
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();

    public QrcodeScannerMask(Context context) {
        this(context, null);
    }

    public QrcodeScannerMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black at alpha 0x99 of 0xFF, about 60 %.
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Two thirds of the shorter side, centred. At 1080x1920: side 720, left 180, top 600.
        int side = Math.min(width, height) * 2 / 3;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int right = left + side;
        int bottom = top + side;
        // Four bands cover everything but the square: above and below at full width, and to its
        // left and right.
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, width, bottom, maskPaint);
        canvas.drawRect(0, bottom, width, height, maskPaint);
        canvas.drawRect(left, top, right, bottom, framePaint);
    }
}
