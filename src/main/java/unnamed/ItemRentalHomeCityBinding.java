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
 * View binding for item_rental_home_city: one city of a region on the rental home page.
 */
public final class ItemRentalHomeCityBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageCity;

    @NonNull
    public final TextView textCity;

    private ItemRentalHomeCityBinding(@NonNull View rootView, @NonNull ImageView imageCity, @NonNull TextView textCity) {
        this.rootView = rootView;
        this.imageCity = imageCity;
        this.textCity = textCity;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRentalHomeCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRentalHomeCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rental_home_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static ItemRentalHomeCityBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.image_city;
        ImageView imageCity = ViewBindings.findChildViewById(rootView, R.id.image_city);
        if (imageCity == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_city;
        TextView textCity = ViewBindings.findChildViewById(rootView, R.id.text_city);
        if (textCity == null) {
            throw missing(rootView, id);
        }
        return new ItemRentalHomeCityBinding(rootView, imageCity, textCity);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
