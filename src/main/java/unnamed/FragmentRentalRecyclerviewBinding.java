package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;
import com.obtetec.util.ClickableRecyclerView;

/**
 * View binding for fragment_rental_recyclerview: a pull-to-refresh list.
 */
public final class FragmentRentalRecyclerviewBinding implements ViewBinding {
    /**
     * The inflated root. getRoot returns it, not the refresh layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ClickableRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Private, so only bind builds one, after both views were found.
     */
    private FragmentRentalRecyclerviewBinding(@NonNull View rootView, @NonNull ClickableRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * No parent: the root gets no layout params until it is added to a container.
     */
    @NonNull
    public static FragmentRentalRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it.
     */
    @NonNull
    public static FragmentRentalRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here and done by hand below, so the view returned is always the layout's
        // own root.
        View root = inflater.inflate(R.layout.fragment_rental_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static FragmentRentalRecyclerviewBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception names the first missing view. The
        // list is looked up before the refresh layout.
        int id = 0;
        id = R.id.recycler_view;
        ClickableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) {
            throw missing(rootView, id);
        }
        id = R.id.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
        if (swipeRefresh == null) {
            throw missing(rootView, id);
        }
        return new FragmentRentalRecyclerviewBinding(rootView, recyclerView, swipeRefresh);
    }

    /**
     * The resource name in the message shows which id the layout lacks.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
