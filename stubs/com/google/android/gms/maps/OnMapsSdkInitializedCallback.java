// Stand-in for play-services-maps' OnMapsSdkInitializedCallback (the real Maps SDK needs a
// device's Play services): told which renderer MapsInitializer chose.
package com.google.android.gms.maps;

public interface OnMapsSdkInitializedCallback {
    void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
