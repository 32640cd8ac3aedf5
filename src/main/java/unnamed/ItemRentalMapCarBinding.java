package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;

/**
 * View binding for item_rental_map_car: one rental car card under the map.
 */
public final class ItemRentalMapCarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView carImage;

    @NonNull
    public final View carInfoContainer;

    @NonNull
    public final TextView carName;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final TextView price;

    private ItemRentalMapCarBinding(@NonNull View rootView, @NonNull ImageView carImage, @NonNull View carInfoContainer, @NonNull TextView carName, @NonNull TextView companyName, @NonNull TextView price) {
        this.rootView = rootView;
        this.carImage = carImage;
        this.carInfoContainer = carInfoContainer;
        this.carName = carName;
        this.companyName = companyName;
        this.price = price;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRentalMapCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRentalMapCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false and then added by hand, so layout params
        // still come from parent while bind() runs on the same root in both cases.
        View root = inflater.inflate(R.layout.item_rental_map_car, parent, false);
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
    public static ItemRentalMapCarBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so the exception names the view that was not found.
        int id;
        id = R.id.car_image;
        ImageView carImage = ViewBindings.findChildViewById(rootView, R.id.car_image);
        if (carImage == null) {
            throw missing(rootView, id);
        }
        id = R.id.car_info_container;
        View carInfoContainer = ViewBindings.findChildViewById(rootView, R.id.car_info_container);
        if (carInfoContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.car_name;
        TextView carName = ViewBindings.findChildViewById(rootView, R.id.car_name);
        if (carName == null) {
            throw missing(rootView, id);
        }
        id = R.id.company_name;
        TextView companyName = ViewBindings.findChildViewById(rootView, R.id.company_name);
        if (companyName == null) {
            throw missing(rootView, id);
        }
        id = R.id.price;
        TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
        if (price == null) {
            throw missing(rootView, id);
        }
        // The private constructor is only reached here, after every lookup succeeded, so no field
        // is ever null.
        return new ItemRentalMapCarBinding(rootView, carImage, carInfoContainer, carName, companyName, price);
    }

    /**
     * Built here and thrown by bind(); getResourceName gives the id's package:type/entry name for
     * the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
