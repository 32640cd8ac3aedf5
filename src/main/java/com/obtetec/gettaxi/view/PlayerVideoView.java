package com.obtetec.gettaxi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The ad player: a VideoView that, once videoWidth and videoHeight are set (from the video's
 * size), measures to that size instead of the layout's.
 */
public class PlayerVideoView extends VideoView {

    public int videoWidth;
    public int videoHeight;

    public PlayerVideoView(Context context) {
        super(context);
    }

    public PlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes must be positive; while either is 0, normal VideoView measuring applies. Once
        // set, the size is used even when the layout offers less room.
        if (videoWidth > 0 && videoHeight > 0) {
            setMeasuredDimension(videoWidth, videoHeight);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
