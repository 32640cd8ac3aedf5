package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;

/**
 * View binding for item_rental_location: one pick-up or return location with its fee.
 */
public final class ItemRentalLocationBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View container;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView fee;

    @NonNull
    public final CheckBox checkBox;

    private ItemRentalLocationBinding(@NonNull View rootView, @NonNull View container, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView fee, @NonNull CheckBox checkBox) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.fee = fee;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRentalLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRentalLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false and then added by hand, so layout params
        // still come from parent while bind() runs on the same root in both cases.
        View root = inflater.inflate(R.layout.item_rental_location, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static ItemRentalLocationBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so the exception names the view that was not found.
        int id = 0;
        id = R.id.container;
        View container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) {
            throw missing(rootView, id);
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            throw missing(rootView, id);
        }
        id = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
        if (subtitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.fee;
        TextView fee = ViewBindings.findChildViewById(rootView, R.id.fee);
        if (fee == null) {
            throw missing(rootView, id);
        }
        id = R.id.check_box;
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.check_box);
        if (checkBox == null) {
            throw missing(rootView, id);
        }
        // The private constructor is only reached here, after every lookup succeeded, so no field
        // is ever null.
        return new ItemRentalLocationBinding(rootView, container, title, subtitle, fee, checkBox);
    }

    /**
     * Built here and thrown by bind(); getResourceName gives the id's package:type/entry name for
     * the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
