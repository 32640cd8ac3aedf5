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
import com.google.android.material.tabs.TabLayout;
import com.obtetec.util.PressButton;

/**
 * View binding for fragment_rental_car_list: address, date and filter controls above the map and list tabs.
 */
public final class FragmentRentalCarListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final PressButton btnAddress;

    @NonNull
    public final PressButton btnBack;

    @NonNull
    public final PressButton btnFilter;

    @NonNull
    public final TextView textFilterCount;

    @NonNull
    public final PressButton btnDate;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Private: instances come only from inflate or bind, which check every view first.
     */
    private FragmentRentalCarListBinding(@NonNull View rootView, @NonNull PressButton btnAddress, @NonNull PressButton btnBack, @NonNull PressButton btnFilter, @NonNull TextView textFilterCount, @NonNull PressButton btnDate, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.btnAddress = btnAddress;
        this.btnBack = btnBack;
        this.btnFilter = btnFilter;
        this.textFilterCount = textFilterCount;
        this.btnDate = btnDate;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRentalCarListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRentalCarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind can check the views. parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_rental_car_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static FragmentRentalCarListBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so the error can name it.
        int id = 0;
        id = R.id.btn_address;
        // findChildViewById searches below the root, not the root view itself.
        PressButton btnAddress = ViewBindings.findChildViewById(rootView, R.id.btn_address);
        if (btnAddress == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_back;
        PressButton btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
        if (btnBack == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_filter;
        PressButton btnFilter = ViewBindings.findChildViewById(rootView, R.id.btn_filter);
        if (btnFilter == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_filter_count;
        TextView textFilterCount = ViewBindings.findChildViewById(rootView, R.id.text_filter_count);
        if (textFilterCount == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_date;
        PressButton btnDate = ViewBindings.findChildViewById(rootView, R.id.btn_date);
        if (btnDate == null) {
            throw missing(rootView, id);
        }
        id = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
        if (tabLayout == null) {
            throw missing(rootView, id);
        }
        // Reached only when all six views were found.
        return new FragmentRentalCarListBinding(rootView, btnAddress, btnBack, btnFilter, textFilterCount, btnDate, tabLayout);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The resource name tells which view is missing. getResourceName throws itself if the id
        // is not a resource.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
