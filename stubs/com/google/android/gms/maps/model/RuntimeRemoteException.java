// Stand-in for play-services-maps' RuntimeRemoteException (the real Maps SDK needs a device's
// Play services): a failed call into the maps service, unchecked. No call fails that way here.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
