/*
 * View binding for the fragment_rental_address_add layout. inflate builds the view tree, looks up
 * each required child by id, and either returns a binding holding them or throws, naming the first
 * missing view. The binding exposes the root LinearLayout, the close button, the address input,
 * the autocomplete list, the loading indicator, and the add-from-map text and view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.ClearableEditText;
import com.obtetec.util.ClickableRecyclerView;
import com.obtetec.util.PressButton;

public final class FragmentRentalAddressAddBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final PressButton btnClose;

    @NonNull
    public final ClearableEditText editAddress;

    @NonNull
    public final ClickableRecyclerView listAutocomplete;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView textAddAddressFromMap;

    @NonNull
    public final View viewAddAddressFromMap;

    public FragmentRentalAddressAddBinding(@NonNull LinearLayout rootView, @NonNull PressButton btnClose,
                                            @NonNull ClearableEditText editAddress,
                                            @NonNull ClickableRecyclerView listAutocomplete,
                                            @NonNull ProgressBar loadingProgress,
                                            @NonNull TextView textAddAddressFromMap,
                                            @NonNull View viewAddAddressFromMap) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.editAddress = editAddress;
        this.listAutocomplete = listAutocomplete;
        this.loadingProgress = loadingProgress;
        this.textAddAddressFromMap = textAddAddressFromMap;
        this.viewAddAddressFromMap = viewAddAddressFromMap;
    }

    /**
     * Returns the LinearLayout root that all the found children belong to.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout attributes from XML are not applied against
     * any container.
     */
    @NonNull
    public static FragmentRentalAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRentalAddressAddBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates with attachToRoot false even when asked to attach, so the parent can still
        // supply layout params; the root is then added by hand just after.
        View root = inflater.inflate(R.layout.fragment_rental_address_add, parent, false);
        if (attachToRoot) {
            // A null parent together with attachToRoot true fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        // id always holds the id currently being looked up, so when a lookup returns null the
        // error below names that view.
        int id;
        {
            id = R.id.btn_close;
            PressButton btnClose = (PressButton) ViewBindings.findChildViewById(root, R.id.btn_close);
            if (btnClose != null) {
                id = R.id.edit_address;
                ClearableEditText editAddress = (ClearableEditText) ViewBindings.findChildViewById(root, R.id.edit_address);
                if (editAddress != null) {
                    id = R.id.list_autocomplete;
                    ClickableRecyclerView listAutocomplete = (ClickableRecyclerView) ViewBindings.findChildViewById(root, R.id.list_autocomplete);
                    if (listAutocomplete != null) {
                        id = R.id.loading_progress;
                        ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(root, R.id.loading_progress);
                        if (loadingProgress != null) {
                            id = R.id.text_add_address_from_map;
                            TextView textAddAddressFromMap = (TextView) ViewBindings.findChildViewById(root, R.id.text_add_address_from_map);
                            if (textAddAddressFromMap != null) {
                                // The title text and title bar must be present for inflation to
                                // succeed, even though the binding keeps no field for them.
                                id = R.id.text_title;
                                TextView textTitle = (TextView) ViewBindings.findChildViewById(root, R.id.text_title);
                                if (textTitle != null) {
                                    id = R.id.title_bar;
                                    ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.title_bar);
                                    if (titleBar != null) {
                                        id = R.id.view_add_address_from_map;
                                        View viewAddAddressFromMap = ViewBindings.findChildViewById(root, R.id.view_add_address_from_map);
                                        if (viewAddAddressFromMap != null) {
                                            // The layout root is cast to LinearLayout, so a root
                                            // of any other type throws ClassCastException here.
                                            return new FragmentRentalAddressAddBinding((LinearLayout) root, btnClose, editAddress, listAutocomplete, loadingProgress, textAddAddressFromMap, viewAddAddressFromMap);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if edit_address is absent, id is still R.id.edit_address, so the message ends
        // with that view's full resource name.
        String missingResourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
