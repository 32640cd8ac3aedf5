package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;
import com.obtetec.util.ClickableRecyclerView;
import com.obtetec.util.PressButton;

/**
 * View binding for fragment_rental_car_list_map: the car map with its search controls and car strip.
 */
public final class FragmentRentalCarListMapBinding implements ViewBinding {
    /**
     * Every field is set once by bind and is never null; getRoot returns the same view the ids
     * were looked up under.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final PressButton btnMyLocation;

    @NonNull
    public final PressButton btnSearch;

    @NonNull
    public final ClickableRecyclerView recyclerCars;

    @NonNull
    public final TextView textSearching;

    @NonNull
    public final TextView textSearchFail;

    /**
     * Private, so instances come only from bind, where each view has already been found in the
     * layout.
     */
    private FragmentRentalCarListMapBinding(@NonNull View rootView, @NonNull PressButton btnMyLocation, @NonNull PressButton btnSearch, @NonNull ClickableRecyclerView recyclerCars, @NonNull TextView textSearching, @NonNull TextView textSearchFail) {
        this.rootView = rootView;
        this.btnMyLocation = btnMyLocation;
        this.btnSearch = btnSearch;
        this.recyclerCars = recyclerCars;
        this.textSearching = textSearching;
        this.textSearchFail = textSearchFail;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes get no layout params until it is added to a
     * container.
     */
    @NonNull
    public static FragmentRentalCarListMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static FragmentRentalCarListMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching is done by hand below, so the
        // view returned is always the layout's own root.
        View root = inflater.inflate(R.layout.fragment_rental_car_list_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static FragmentRentalCarListMapBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress, so the exception names the first view that is
        // missing. Later views are not searched.
        int id = 0;
        id = R.id.btn_my_location;
        PressButton btnMyLocation = ViewBindings.findChildViewById(rootView, R.id.btn_my_location);
        if (btnMyLocation == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_search;
        PressButton btnSearch = ViewBindings.findChildViewById(rootView, R.id.btn_search);
        if (btnSearch == null) {
            throw missing(rootView, id);
        }
        id = R.id.recycler_cars;
        ClickableRecyclerView recyclerCars = ViewBindings.findChildViewById(rootView, R.id.recycler_cars);
        if (recyclerCars == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_searching;
        TextView textSearching = ViewBindings.findChildViewById(rootView, R.id.text_searching);
        if (textSearching == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_search_fail;
        TextView textSearchFail = ViewBindings.findChildViewById(rootView, R.id.text_search_fail);
        if (textSearchFail == null) {
            throw missing(rootView, id);
        }
        return new FragmentRentalCarListMapBinding(rootView, btnMyLocation, btnSearch, recyclerCars, textSearching, textSearchFail);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
