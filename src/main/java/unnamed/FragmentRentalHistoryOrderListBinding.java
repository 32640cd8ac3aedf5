package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.energyworldlmited.save.R;

/**
 * View binding for fragment_rental_history_order_list: the past orders under their car filter.
 */
public final class FragmentRentalHistoryOrderListBinding implements ViewBinding {
    /**
     * The inflated layout root, kept as given and handed out by getRoot.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Button btCarCountFilter;

    @NonNull
    public final RecyclerView rvItinerary;

    /**
     * Private, so only bind builds one, after both views were found.
     */
    private FragmentRentalHistoryOrderListBinding(@NonNull View rootView, @NonNull Button btCarCountFilter, @NonNull RecyclerView rvItinerary) {
        this.rootView = rootView;
        this.btCarCountFilter = btCarCountFilter;
        this.rvItinerary = rvItinerary;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRentalHistoryOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it.
     */
    @NonNull
    public static FragmentRentalHistoryOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so it takes the parent's layout params. It is then added
        // below only when asked.
        View root = inflater.inflate(R.layout.fragment_rental_history_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static FragmentRentalHistoryOrderListBinding bind(@NonNull View rootView) {
        // Lookups run in field order. The first null throws, and the views after it are not
        // searched.
        Button btCarCountFilter = ViewBindings.findChildViewById(rootView, R.id.bt_car_count_filter);
        if (btCarCountFilter == null) {
            throw missing(rootView, R.id.bt_car_count_filter);
        }
        RecyclerView rvItinerary = ViewBindings.findChildViewById(rootView, R.id.rv_itinerary);
        if (rvItinerary == null) {
            throw missing(rootView, R.id.rv_itinerary);
        }
        return new FragmentRentalHistoryOrderListBinding(rootView, btCarCountFilter, rvItinerary);
    }

    /**
     * The exception is returned, not thrown, so the caller's throw ends bind. getResourceName
     * gives the "package:type/name" form.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
