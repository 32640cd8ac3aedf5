package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;

/**
 * View binding for activity_rent_launch, the screen shown while the rental sign-in runs.
 */
public final class ActivityRentLaunchBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ActivityRentLaunchBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRentLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRentLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens below, so the root is added
        // once.
        View root = inflater.inflate(R.layout.activity_rent_launch, parent, false);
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
    public static ActivityRentLaunchBinding bind(@NonNull View rootView) {
        return new ActivityRentLaunchBinding(rootView);
    }

}
