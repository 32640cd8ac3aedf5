/*
 * Forwards a SupportMapFragment's lifecycle to a MapDelegate. The calls that carry state
 * (createView, onActivityCreated, restoreState, saveState) each copy the caller's Bundle into a
 * fresh one, let the delegate work on that copy and copy it back, so whatever the delegate writes
 * reaches the caller's Bundle. The fragment is kept only so restoreState can read the map options
 * in its arguments.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Bridges support map fragment lifecycle calls to a remote map delegate, turning RemoteException
 * into the unchecked RuntimeRemoteException.
 */
public final class MapFragmentHandle implements ActivityLifecycleBridge {
    public final MapDelegate delegate;
    public final Fragment fragment;

    public MapFragmentHandle(SupportMapFragment supportMapFragment, MapDelegate mapDelegate) {
        this.delegate = mapDelegate;
        Preconditions.checkNotNull(supportMapFragment);
        this.fragment = supportMapFragment;
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        WrappedObject wrappedView;
        try {
            // The delegate gets its own Bundle, which is copied into the caller's Bundle only
            // after createMapView returns.
            Bundle bundle2 = new Bundle();
            BundleUtils.copy(bundle, bundle2);
            // Disk and network checks are relaxed only while the map view is created, because it
            // may do I/O on the main thread.
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
            try {
                // The inflater and the container are wrapped in MapContext before they are passed
                // to the delegate, which hands back a wrapped view.
                wrappedView = this.delegate.createMapView(new MapContext<>(layoutInflater), new MapContext<>(viewGroup), bundle2);
            } finally {
                // Runs in finally so the caller's thread policy comes back even when createMapView
                // throws; otherwise permitAll would stay on the main thread.
                StrictMode.setThreadPolicy(threadPolicy);
            }
            // Skipped when createMapView throws, so a failed call leaves the caller's Bundle
            // unchanged.
            BundleUtils.copy(bundle2, bundle);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        // The view comes back wrapped and is unwrapped before it is returned.
        return (View) MapContext.unwrap(wrappedView);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle, Bundle bundle2) {
        // Map options come from the given Bundle's "MapOptions" key and may be null.
        GoogleMapOptions googleMapOptions = (GoogleMapOptions) bundle.getParcelable("MapOptions");
        try {
            // bundle2 is the saved state and goes to the delegate through a copy that is written
            // back after initialize returns; the options come separately, from bundle.
            Bundle bundle3 = new Bundle();
            BundleUtils.copy(bundle2, bundle3);
            this.delegate.initialize(new MapContext<>(activity), googleMapOptions, bundle3);
            BundleUtils.copy(bundle3, bundle2);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Each lifecycle call goes straight to the delegate; a remote failure becomes
     * RuntimeRemoteException.
     */
    @Override
    public final void onDestroy() {
        try {
            this.delegate.onDestroy();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onDetach() {
        try {
            this.delegate.onDetach();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            this.delegate.onLowMemory();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onPause() {
        try {
            this.delegate.onPause();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            this.delegate.onResume();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onStart() {
        try {
            this.delegate.onStart();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onStop() {
        try {
            this.delegate.onStop();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void restoreState(Bundle bundle) {
        try {
            Bundle bundle2 = new Bundle();
            BundleUtils.copy(bundle, bundle2);
            // Adds the fragment argument's map options into the restored state so the delegate
            // sees the same options at restore time.
            Bundle arguments = this.fragment.getArguments();
            // With no arguments, or no "MapOptions" key in them, the restored state reaches the
            // delegate without options added.
            if (arguments != null && arguments.containsKey("MapOptions")) {
                BundleUtils.putParcelable(bundle2, "MapOptions", arguments.getParcelable("MapOptions"));
            }
            this.delegate.restoreState(bundle2);
            // The copy is written back into the caller's Bundle, so it also holds any MapOptions
            // added above.
            BundleUtils.copy(bundle2, bundle);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void saveState(Bundle bundle) {
        try {
            // Starts from what the caller's Bundle already holds. The delegate adds its state to
            // that copy, and the copy is then written back into the caller's Bundle.
            Bundle bundle2 = new Bundle();
            BundleUtils.copy(bundle, bundle2);
            this.delegate.saveState(bundle2);
            BundleUtils.copy(bundle2, bundle);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
