/*
 * Declares the calls a host forwards to an embedded component: creating its view, handing over the
 * activity with arguments and saved state, the start, resume, pause, stop, detach and destroy
 * steps, low-memory notice, and saving and restoring state in a Bundle.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface ActivityLifecycleBridge {
    @NonNull
    View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    void onActivityCreated(@NonNull Activity activity, @NonNull Bundle bundle, Bundle savedState);

    void onDestroy();

    void onDetach();

    void onLowMemory();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void restoreState(Bundle bundle);

    void saveState(@NonNull Bundle bundle);
}
