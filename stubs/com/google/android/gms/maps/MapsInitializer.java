// Stand-in for play-services-maps' MapsInitializer (the real Maps SDK needs a device's Play
// services): the stand-in maps need no set-up, so initialising always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    public enum Renderer { LATEST }

    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return initialize(context, null, null);
    }

    public static int initialize(Context context, Renderer preferredRenderer, OnMapsSdkInitializedCallback callback) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        if (callback != null) {
            // This always reports LATEST; the real SDK may report LEGACY.
            callback.onMapsSdkInitialized(Renderer.LATEST);
        }
        return ConnectionResult.SUCCESS;
    }
}
