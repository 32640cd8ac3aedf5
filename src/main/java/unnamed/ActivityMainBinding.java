/*
 * Inflates the activity_main layout and resolves its child views by ID into one immutable holder,
 * so callers reach the lists, hint texts, title bar and points row through fields instead of
 * repeated lookups. Both inflate overloads lead to the three-argument one. That overload does
 * every lookup inside a labeled block and turns the first missing view into a NullPointerException
 * naming its resource. The inflated root is itself the binding's root and must be a LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull public final LinearLayout mainLayout;
    @NonNull public final ClickableRecyclerView autocompleteList;
    @NonNull public final ClickableRecyclerView favoriteList;
    @NonNull public final ClickableRecyclerView historyList;
    @NonNull public final ClickableRecyclerView formRecycler;
    @NonNull public final ClickableRecyclerView serviceRecycler;
    @NonNull public final TextView hintText;
    @NonNull public final TextView noDbHintText;
    @NonNull public final ConstraintLayout titleBar;
    @NonNull public final LinearLayout pointsLayout;

    /**
     * Only stores views that were already resolved; it does no lookups or null checks of its own.
     */
    public ActivityMainBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout mainLayout, @NonNull ClickableRecyclerView autocompleteList, @NonNull ClickableRecyclerView favoriteList, @NonNull ClickableRecyclerView historyList, @NonNull ClickableRecyclerView formRecycler, @NonNull ClickableRecyclerView serviceRecycler, @NonNull TextView hintText, @NonNull TextView noDbHintText, @NonNull ConstraintLayout titleBar, @NonNull LinearLayout pointsLayout) {
        this.rootLayout = rootLayout;
        this.mainLayout = mainLayout;
        this.autocompleteList = autocompleteList;
        this.favoriteList = favoriteList;
        this.historyList = historyList;
        this.formRecycler = formRecycler;
        this.serviceRecycler = serviceRecycler;
        this.hintText = hintText;
        this.noDbHintText = noDbHintText;
        this.titleBar = titleBar;
        this.pointsLayout = pointsLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, leaving the caller to place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below. When
        // inflate attaches it returns the parent, so this keeps the binding's root as the inflated
        // view.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // Passing attachToParent as true needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the ID being checked, so after a break it names the view that was
        // missing.
        int id;
        // Any break leaves this block and falls through to the exception below; only a full pass
        // returns a binding.
        missingId: {
            // This button, the two images after it, layout_top_space, logo and slide_layout are
            // checked for presence but not stored, yet a missing one still fails inflation.
            id = R.id.btn_chatting;
            if (((MtaxiButton) ViewBindings.findChildViewById(root, id)) == null) {
                break missingId;
            }

            id = R.id.img_arrow_down;
            if (((ImageView) ViewBindings.findChildViewById(root, id)) == null) {
                break missingId;
            }

            id = R.id.img_vvip_cert;
            if (((ImageView) ViewBindings.findChildViewById(root, id)) == null) {
                break missingId;
            }

            // The cast is unchecked: a layout whose root is not a LinearLayout throws
            // ClassCastException here rather than the missing-view error.
            LinearLayout rootLayout = (LinearLayout) root;

            id = R.id.layout_main;
            LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.layout_top_space;
            if (((LinearLayout) ViewBindings.findChildViewById(root, id)) == null) {
                break missingId;
            }

            id = R.id.list_autocomplete;
            ClickableRecyclerView autocompleteList = (ClickableRecyclerView) ViewBindings.findChildViewById(root, id);
            if (autocompleteList == null) {
                break missingId;
            }

            id = R.id.list_favorite;
            ClickableRecyclerView favoriteList = (ClickableRecyclerView) ViewBindings.findChildViewById(root, id);
            if (favoriteList == null) {
                break missingId;
            }

            id = R.id.list_history;
            ClickableRecyclerView historyList = (ClickableRecyclerView) ViewBindings.findChildViewById(root, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.logo;
            if (((ImageView) ViewBindings.findChildViewById(root, id)) == null) {
                break missingId;
            }

            id = R.id.recycler_form;
            ClickableRecyclerView formRecycler = (ClickableRecyclerView) ViewBindings.findChildViewById(root, id);
            if (formRecycler == null) {
                break missingId;
            }

            id = R.id.recycler_service;
            ClickableRecyclerView serviceRecycler = (ClickableRecyclerView) ViewBindings.findChildViewById(root, id);
            if (serviceRecycler == null) {
                break missingId;
            }

            id = R.id.slide_layout;
            if (((NestedScrollView) ViewBindings.findChildViewById(root, id)) == null) {
                break missingId;
            }

            id = R.id.text_hint;
            TextView hintText = (TextView) ViewBindings.findChildViewById(root, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.text_no_db_hint;
            TextView noDbHintText = (TextView) ViewBindings.findChildViewById(root, id);
            if (noDbHintText == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.view_points;
            LinearLayout pointsLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (pointsLayout == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view.
            return new ActivityMainBinding(rootLayout, mainLayout, autocompleteList, favoriteList, historyList, formRecycler, serviceRecycler, hintText, noDbHintText, titleBar, pointsLayout);
        }
        // Example: if list_history were absent, id would still be R.id.list_history here, and the
        // message would end with that ID's full resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
