/*
 * Creates the map delegate behind a SupportMapFragment once both an activity and a delegate
 * callback are set, then replays map requests that were queued before that point. createDelegate
 * stores the callback and tries creation. tryCreateMap initializes Maps and asks the creator for a
 * fragment delegate bound to the activity. It wraps that delegate in a MapFragmentHandle for the
 * callback, then forwards each queued PendingCallback to getMapAsync and clears the queue.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.Iterator;

public final class MapFragmentDelegate extends DelegateHost {
    public DelegateHostCallback callback;
    public Activity activity;
    public final SupportMapFragment fragment;
    /**
     * Holds PendingCallback objects waiting for the map; the list is emptied after they are
     * forwarded.
     */
    public final ArrayList queuedCallbacks = new ArrayList();

    public MapFragmentDelegate(SupportMapFragment supportMapFragment) {
        this.fragment = supportMapFragment;
    }

    @Override
    public final void createDelegate(DelegateHostCallback delegateHostCallback) {
        this.callback = delegateHostCallback;
        tryCreateMap();
    }

    public final void tryCreateMap() {
        MapDelegate mapDelegate;
        // Does nothing until activity and callback are both set, and runs only once, because an
        // existing delegate stops a second creation.
        if (this.activity == null || this.callback == null || this.delegate != null) {
            return;
        }
        try {
            MapsInitializer.b(this.activity);
            MapHelper mapHelper = MapServices.getCreator(this.activity, null);
            Activity activity = this.activity;
            try {
                mapDelegate = mapHelper.newMapFragmentDelegate(new MapContext<>(activity));
            } catch (RemoteException e) {
                // Remote failures are rethrown as the unchecked RuntimeRemoteException.
                throw new RuntimeRemoteException(e);
            }
            if (mapDelegate != null) {
                DelegateHostCallback callback = this.callback;
                SupportMapFragment fragment = this.fragment;
                ((DelegateHostCallbackImpl) callback).onDelegateCreated(new MapFragmentHandle(fragment, mapDelegate));
                Iterator it = this.queuedCallbacks.iterator();
                while (it.hasNext()) {
                    PendingCallback pendingCallback = (PendingCallback) it.next();
                    // The cast requires that the inherited delegate field now holds a
                    // MapFragmentHandle, set when the callback received the new handle.
                    MapFragmentHandle mapFragmentHandle = (MapFragmentHandle) this.delegate;
                    mapFragmentHandle.getClass();
                    try {
                        mapFragmentHandle.delegate.getMapAsync(new CallbackWrapper(pendingCallback));
                    } catch (RemoteException e2) {
                        throw new RuntimeRemoteException(e2);
                    }
                }
                ArrayList arrayList = this.queuedCallbacks;
                arrayList.clear();
            }
        } catch (RemoteException e3) {
            throw new RuntimeRemoteException(e3);
        } catch (GooglePlayServicesNotAvailableException e4) {
            // Without Play services the map is simply not created
        }
    }
}
