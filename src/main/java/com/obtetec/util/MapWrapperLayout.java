package com.obtetec.util;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.MarkerFactory;
import unnamed.MarkerItem;

/**
 * Layout around a map that passes touches on the shown info window to its view, so buttons inside
 * the window get clicks (the map itself draws the window as a picture). The info window adapter
 * sets marker and infoWindow each time it builds the window.
 */
public class MapWrapperLayout extends RelativeLayout {
    public MarkerFactory map;
    public int bottomOffsetPixels;
    public MarkerItem marker;
    public View infoWindow;

    public MapWrapperLayout(Context context) {
        super(context);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** bottomOffsetPixels is the height of the marker icon under the window. */
    public void init(MarkerFactory map, int bottomOffsetPixels) {
        this.map = map;
        this.bottomOffsetPixels = bottomOffsetPixels;
    }

    public void setMarkerWithInfoWindow(MarkerItem marker, View infoWindow) {
        this.marker = marker;
        this.infoWindow = infoWindow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;
        // Only while a window is shown and the adapter has set its view; otherwise touches go to
        // the map alone.
        if (map != null && marker != null && marker.isInfoWindowShown() && infoWindow != null) {
            Point point = map.getProjection().toScreenLocation(marker.getPosition());
            // A copy, so the original event reaches super unchanged; it is recycled after use.
            MotionEvent copy = MotionEvent.obtain(ev);
            // The window sits centred above the marker's screen point, with its bottom
            // bottomOffsetPixels above it. Marker at (500, 800), window 300x200, offset 40: the
            // window starts at (350, 560), so a touch at (400, 600) becomes (50, 40).
            copy.offsetLocation(-point.x + (infoWindow.getWidth() / 2f),
                    -point.y + infoWindow.getHeight() + bottomOffsetPixels);
            handled = infoWindow.dispatchTouchEvent(copy);
            copy.recycle();
        }
        // A touch the window handles does not reach the map.
        return handled || super.dispatchTouchEvent(ev);
    }
}
