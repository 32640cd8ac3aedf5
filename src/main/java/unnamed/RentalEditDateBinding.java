/*
 * Binds the views of the rental date editing layout to typed fields. inflate inflates the layout,
 * looks up every required child by ID, and fails with the missing view's resource name if any is
 * absent; otherwise it returns a binding whose root is the layout's ConstraintLayout. The
 * one-argument inflate is the detached form.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;
import com.obtetec.util.PressButton;

/**
 * Fields are filled only by the constructor, after inflate has found each view, so none of them is
 * null.
 */
public final class RentalEditDateBinding implements ViewBinding {
    @NonNull
    public final PressButton btnBack;
    @NonNull
    public final PressButton btnStore;
    @NonNull
    public final ConstraintLayout layoutDate;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView textDate;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textTitleSmall;

    public RentalEditDateBinding(@NonNull ConstraintLayout rootView, @NonNull PressButton btnBack, @NonNull PressButton btnStore, @NonNull ConstraintLayout layoutDate, @NonNull TextView textDate, @NonNull TextView textTitle, @NonNull TextView textTitleSmall) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnStore = btnStore;
        this.layoutDate = layoutDate;
        this.textDate = textDate;
        this.textTitle = textTitle;
        this.textTitleSmall = textTitleSmall;
    }

    @NonNull
    public static RentalEditDateBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no container and false means the view is attached nowhere; the caller must add
        // getRoot to a parent.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RentalEditDateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflation always passes false so the root view itself comes back, not the container;
        // attaching, when asked, happens on the next line and needs a non-null container.
        View root = inflater.inflate(R.layout.fragment_rental_regular_edit_date, container, false);
        if (attachToRoot) {
            container.addView(root);
        }
        // id is updated before each lookup so that, on failure, it still holds the ID that was not
        // found.
        int id = R.id.btn_back;
        PressButton btnBack = (PressButton) ViewBindings.findChildViewById(root, id);
        if (btnBack != null) {
            id = R.id.btn_store;
            PressButton btnStore = (PressButton) ViewBindings.findChildViewById(root, id);
            if (btnStore != null) {
                id = R.id.layout_date;
                ConstraintLayout layoutDate = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                if (layoutDate != null) {
                    id = R.id.text_date;
                    TextView textDate = (TextView) ViewBindings.findChildViewById(root, id);
                    if (textDate != null) {
                        id = R.id.text_title;
                        TextView textTitle = (TextView) ViewBindings.findChildViewById(root, id);
                        if (textTitle != null) {
                            id = R.id.text_title_small;
                            TextView textTitleSmall = (TextView) ViewBindings.findChildViewById(root, id);
                            if (textTitleSmall != null) {
                                // title_bar must exist for the binding to succeed even though it
                                // gets no field.
                                id = R.id.title_bar;
                                ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                if (titleBar != null) {
                                    // The cast assumes the layout's root element is a
                                    // ConstraintLayout.
                                    return new RentalEditDateBinding((ConstraintLayout) root, btnBack, btnStore, layoutDate, textDate, textTitle, textTitleSmall);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btn_store is absent, id is still R.id.btn_store and the message ends
        // with that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
