package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.energyworldlmited.save.R;

/**
 * View binding for activity_rent_main: the rental screens' host with its bottom navigation.
 */
public final class ActivityRentMainBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final BottomNavigationView bottomNav;

    private ActivityRentMainBinding(@NonNull View rootView, @NonNull BottomNavigationView bottomNav) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens below, so the root is added
        // once.
        View root = inflater.inflate(R.layout.activity_rent_main, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static ActivityRentMainBinding bind(@NonNull View rootView) {
        int id;
        // The id is kept in a local so the thrown message can name the missing view.
        id = R.id.bottom_nav;
        BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, R.id.bottom_nav);
        if (bottomNav == null) {
            // The exception is a NullPointerException carrying bottom_nav's full resource name.
            throw missing(rootView, id);
        }
        return new ActivityRentMainBinding(rootView, bottomNav);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName itself throws if the id is not a resource here.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
