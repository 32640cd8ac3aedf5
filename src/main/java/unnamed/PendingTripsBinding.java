package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.energyworldlmited.save.R;
import com.obtetec.util.ClickableRecyclerView;

/**
 * View binding for fragment_rental_pending_trips: a list of trips with the text shown when it is empty.
 */
public final class PendingTripsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ClickableRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refresh;

    private PendingTripsBinding(@NonNull View rootView, @NonNull TextView emptyText, @NonNull ClickableRecyclerView recyclerView, @NonNull SwipeRefreshLayout refresh) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PendingTripsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PendingTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_rental_pending_trips, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        // bind throws when the layout lacks one of the three views.
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static PendingTripsBinding bind(@NonNull View rootView) {
        // Checked in field order; only the first missing view is reported.
        TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.empty_text);
        if (emptyText == null) {
            throw missing(rootView, R.id.empty_text);
        }
        ClickableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) {
            throw missing(rootView, R.id.recycler_view);
        }
        SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, R.id.refresh);
        if (refresh == null) {
            throw missing(rootView, R.id.refresh);
        }
        // Reached only when all three views exist, so the binding never holds a null.
        return new PendingTripsBinding(rootView, emptyText, recyclerView, refresh);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The resource name makes a layout mismatch readable in the crash message.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
