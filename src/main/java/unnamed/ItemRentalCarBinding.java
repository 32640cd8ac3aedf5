package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetec.util.ClickableRecyclerView;

import com.energyworldlmited.save.R;

/**
 * View binding for item_rental_car: one rental car row with its pictures, tags, price and wish heart.
 */
public final class ItemRentalCarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View layoutCar;

    @NonNull
    public final ClickableRecyclerView recyclerCarPictures;

    @NonNull
    public final RecyclerView recyclerCarTags;

    @NonNull
    public final TextView textCarName;

    @NonNull
    public final TextView textWishCarStars;

    @NonNull
    public final TextView textRentalCompany;

    @NonNull
    public final TextView textRentalPrice;

    @NonNull
    public final ImageView imageWishLove;

    @NonNull
    public final View layoutWish;

    @NonNull
    public final View layoutOpenOrder;

    private ItemRentalCarBinding(@NonNull View rootView, @NonNull View layoutCar, @NonNull ClickableRecyclerView recyclerCarPictures, @NonNull RecyclerView recyclerCarTags, @NonNull TextView textCarName, @NonNull TextView textWishCarStars, @NonNull TextView textRentalCompany, @NonNull TextView textRentalPrice, @NonNull ImageView imageWishLove, @NonNull View layoutWish, @NonNull View layoutOpenOrder) {
        this.rootView = rootView;
        this.layoutCar = layoutCar;
        this.recyclerCarPictures = recyclerCarPictures;
        this.recyclerCarTags = recyclerCarTags;
        this.textCarName = textCarName;
        this.textWishCarStars = textWishCarStars;
        this.textRentalCompany = textRentalCompany;
        this.textRentalPrice = textRentalPrice;
        this.imageWishLove = imageWishLove;
        this.layoutWish = layoutWish;
        this.layoutOpenOrder = layoutOpenOrder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRentalCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRentalCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rental_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static ItemRentalCarBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.layout_car;
        View layoutCar = ViewBindings.findChildViewById(rootView, R.id.layout_car);
        if (layoutCar == null) {
            throw missing(rootView, id);
        }
        id = R.id.recycler_car_pictures;
        ClickableRecyclerView recyclerCarPictures = ViewBindings.findChildViewById(rootView, R.id.recycler_car_pictures);
        if (recyclerCarPictures == null) {
            throw missing(rootView, id);
        }
        id = R.id.recycler_car_tags;
        RecyclerView recyclerCarTags = ViewBindings.findChildViewById(rootView, R.id.recycler_car_tags);
        if (recyclerCarTags == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_car_name;
        TextView textCarName = ViewBindings.findChildViewById(rootView, R.id.text_car_name);
        if (textCarName == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_wish_car_stars;
        TextView textWishCarStars = ViewBindings.findChildViewById(rootView, R.id.text_wish_car_stars);
        if (textWishCarStars == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_rental_company;
        TextView textRentalCompany = ViewBindings.findChildViewById(rootView, R.id.text_rental_company);
        if (textRentalCompany == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_rental_price;
        TextView textRentalPrice = ViewBindings.findChildViewById(rootView, R.id.text_rental_price);
        if (textRentalPrice == null) {
            throw missing(rootView, id);
        }
        id = R.id.image_wish_love;
        ImageView imageWishLove = ViewBindings.findChildViewById(rootView, R.id.image_wish_love);
        if (imageWishLove == null) {
            throw missing(rootView, id);
        }
        id = R.id.layout_wish;
        View layoutWish = ViewBindings.findChildViewById(rootView, R.id.layout_wish);
        if (layoutWish == null) {
            throw missing(rootView, id);
        }
        id = R.id.layout_open_order;
        View layoutOpenOrder = ViewBindings.findChildViewById(rootView, R.id.layout_open_order);
        if (layoutOpenOrder == null) {
            throw missing(rootView, id);
        }
        return new ItemRentalCarBinding(rootView, layoutCar, recyclerCarPictures, recyclerCarTags, textCarName, textWishCarStars, textRentalCompany, textRentalPrice, imageWishLove, layoutWish, layoutOpenOrder);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
