/*
 * Base fragment that keeps its host activity and application object, logs each lifecycle callback
 * under the "lifecycleState" tag, and wraps common fragment-manager and permission steps. onAttach
 * runs before any helper that reads activity or app: it casts the context to BaseActivity2 and the
 * application context to TaxiApp, so attaching to any other host type throws ClassCastException.
 * The navigation helpers add or replace fragments in container id 10000 and put each transaction
 * on the back stack, and popBackStackOrFinish undoes them one at a time. Hidden state is saved
 * under "hidden" when state is saved and reapplied when view state is restored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;

public abstract class BaseTaxiFragment extends Fragment {
    /**
     * Host activity, set in onAttach and null before it; the permission and finish helpers read
     * it.
     */
    public BaseActivity2 activity;
    /**
     * Application object, set in onAttach from the context's application context.
     */
    public TaxiApp app;

    /** The activity this fragment is attached to, as kept by onAttach. */
    public final BaseActivity2 getHostActivity() {
        return activity;
    }

    public final void popBackStackOrFinish() {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            // Pops when the manager has back-stack entries; finishes the activity only when there
            // are none. A null manager throws here, and the catch below swallows it.
            if (fragmentManager.getBackStackEntryCount() != 0) {
                fragmentManager.popBackStack();
            } else {
                this.activity.finish();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Checks each permission and requests only those whose result is not PERMISSION_GRANTED (0).
     * For example, with CALL_PHONE granted and FINE_LOCATION denied, only FINE_LOCATION is
     * requested under requestCode. If all are granted, no request is made, so
     * onRequestPermissionsResult does not fire for that code.
     */
    public final void requestMissingPermissions(String[] permissions, int requestCode) {
        BaseActivity2 baseActivity2;
        ArrayList missing = new ArrayList();
        for (String permission : permissions) {
            baseActivity2 = this.activity;
            int checkSelfPermission = ContextCompat.checkSelfPermission(baseActivity2, permission);
            if (checkSelfPermission != 0) {
                missing.add(permission);
            }
        }
        if (missing.size() > 0) {
            requestPermissions((String[]) missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Adds the fragment on top of whatever container 10000 already shows, rather than replacing
     * it, so the lower fragment stays in place; popping the back stack removes the added one
     * again.
     */
    public final void addFragment(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            // Throws NullPointerException when there is no fragment manager, so the catch below
            // turns the call into a silent no-op and nothing is shown.
            fragmentManager.getClass();
            fragmentManager.beginTransaction()
                    .add(10000, fragment, tag)
                    .addToBackStack(fragment.getTag())
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        } catch (Exception ignored) {
        }
    }

    public final void attachTouchListener(View view) {
        Log.i("lifecycleState", toString() + " onCreateView");
        view.setOnTouchListener(new ViewTouchListener(view));
    }

    /**
     * Hands the bundle to the fragment as its arguments and adds it over this one, on the back
     * stack under its class name.
     */
    public final void replaceFragment(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        addFragment(fragment, fragment.getClass().getSimpleName());
    }

    /**
     * Replaces the content of container 10000 with the booking detail fragment under the fixed tag
     * "bookingTourDetailFragment". It uses slide_in_left for both enter and exit and no pop
     * animations, and puts the transaction on the back stack so a pop brings back the previous
     * fragment.
     */
    public final void replaceWithSlideAnimation(BookingTourDetailFragment bookingTourDetailFragment) {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.getClass();
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_left, 0, 0)
                    .replace(10000, bookingTourDetailFragment, "bookingTourDetailFragment")
                    .addToBackStack(bookingTourDetailFragment.getTag())
                    .commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks only when the activity reports the call permission as missing, under request code 910.
     */
    public final void requestCallPermission() {
        if (!this.activity.hasCallPhonePermission()) {
            requestMissingPermissions(new String[]{"android.permission.CALL_PHONE"}, 910);
        }
    }

    /**
     * Uses request code 911 for both location permissions; requestMissingPermissions narrows the
     * request to whichever of the two is still ungranted.
     */
    public final void requestLocationPermissions() {
        if (!this.activity.hasLocationPermission()) {
            requestMissingPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 911);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Log.i("lifecycleState", toString() + " onActivityCreated");
        super.onActivityCreated(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.i("lifecycleState", toString() + " onActivityResult");
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onAttach(Context context) {
        Log.i("lifecycleState", toString() + " onAttach");
        super.onAttach(context);
        this.activity = (BaseActivity2) context;
        this.app = (TaxiApp) context.getApplicationContext();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Log.i("lifecycleState", toString() + " onCreate");
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        Log.i("lifecycleState", toString() + " onDestroy");
        super.onDestroy();
    }

    /**
     * Hiding or showing through a transaction does not pause or resume a fragment by itself.
     * Calling onPause and onResume here lets subclasses that override them react to visibility;
     * each call also writes the matching lifecycle log line.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        Log.i("lifecycleState", toString() + " onHiddenChanged " + hidden);
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        Log.i("lifecycleState", toString() + " onPause");
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i("lifecycleState", toString() + " onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        Log.i("lifecycleState", toString() + " onResume");
        super.onResume();
    }

    /**
     * Records isHidden so that onViewStateRestored can hide or show this fragment the same way
     * after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        Log.i("lifecycleState", toString() + " onSaveInstanceState");
        bundle.putBoolean("hidden", isHidden());
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onStart() {
        Log.i("lifecycleState", toString() + " onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.i("lifecycleState", toString() + " onStop");
        super.onStop();
    }

    /**
     * With no saved bundle, as on first creation, nothing is changed. Otherwise a transaction
     * hides or shows this fragment to match the saved flag, and a missing key reads as false and
     * shows it. This path needs a fragment manager and, unlike the navigation helpers, does not
     * catch failures.
     */
    @Override
    public final void onViewStateRestored(Bundle bundle) {
        Log.i("lifecycleState", toString() + " onViewStateRestored");
        super.onViewStateRestored(bundle);
        if (bundle != null) {
            boolean hidden = bundle.getBoolean("hidden");
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (hidden) {
                transaction.hide(this);
            } else {
                transaction.show(this);
            }
            transaction.commit();
        }
    }
}
