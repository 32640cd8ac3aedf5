package com.obtetec.gettaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.energyworldlmited.save.R;

/**
 * View binding for fragment_rental_order_detail: an order's car, dates, place, policies, charges and its action button.
 */
public final class FragmentRentalOrderDetailBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot. rootLayout below is a different view, since the id
     * lookup never matches the root itself.
     */
    @NonNull
    private final View rootView;

    /**
     * Every field below is non-null: bind throws before the constructor runs if any view is
     * absent.
     */
    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnFeeInfoTotalAmount;

    @NonNull
    public final Button btnItineraryId;

    @NonNull
    public final Button btnStart;

    @NonNull
    public final ImageView imgCar;

    /**
     * Typed LinearLayout: the view with this id must be a LinearLayout, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final LinearLayout layoutExtraCharge;

    @NonNull
    public final LinearLayout layoutLicensePlate;

    /**
     * A SwipeRefreshLayout found among the descendants, separate from the root returned by
     * getRoot.
     */
    @NonNull
    public final SwipeRefreshLayout rootLayout;

    @NonNull
    public final TextView textCarLocation;

    @NonNull
    public final TextView textCarName;

    @NonNull
    public final TextView textCarPlateNo;

    @NonNull
    public final TextView textDate;

    @NonNull
    public final TextView textDateTime;

    @NonNull
    public final TextView textDateTime2;

    @NonNull
    public final TextView textInsuranceList;

    @NonNull
    public final TextView textMainDriver;

    @NonNull
    public final TextView textMileagePolicy;

    @NonNull
    public final TextView textOrderCancellation;

    @NonNull
    public final TextView textPriceCleaningFee;

    @NonNull
    public final TextView textPriceDamage;

    @NonNull
    public final TextView textPriceEtag;

    @NonNull
    public final TextView textPriceTicket;

    @NonNull
    public final TextView textStatus;

    @NonNull
    public final TextView textTotalAmount;

    /**
     * Parameters follow the fields, sorted by id name. bind must pass its arguments in exactly
     * this order, because many share a type and a swap would still compile.
     */
    private FragmentRentalOrderDetailBinding(@NonNull View rootView, @NonNull Button btnBack, @NonNull Button btnDelete, @NonNull Button btnFeeInfoTotalAmount, @NonNull Button btnItineraryId, @NonNull Button btnStart, @NonNull ImageView imgCar, @NonNull LinearLayout layoutExtraCharge, @NonNull LinearLayout layoutLicensePlate, @NonNull SwipeRefreshLayout rootLayout, @NonNull TextView textCarLocation, @NonNull TextView textCarName, @NonNull TextView textCarPlateNo, @NonNull TextView textDate, @NonNull TextView textDateTime, @NonNull TextView textDateTime2, @NonNull TextView textInsuranceList, @NonNull TextView textMainDriver, @NonNull TextView textMileagePolicy, @NonNull TextView textOrderCancellation, @NonNull TextView textPriceCleaningFee, @NonNull TextView textPriceDamage, @NonNull TextView textPriceEtag, @NonNull TextView textPriceTicket, @NonNull TextView textStatus, @NonNull TextView textTotalAmount) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDelete = btnDelete;
        this.btnFeeInfoTotalAmount = btnFeeInfoTotalAmount;
        this.btnItineraryId = btnItineraryId;
        this.btnStart = btnStart;
        this.imgCar = imgCar;
        this.layoutExtraCharge = layoutExtraCharge;
        this.layoutLicensePlate = layoutLicensePlate;
        this.rootLayout = rootLayout;
        this.textCarLocation = textCarLocation;
        this.textCarName = textCarName;
        this.textCarPlateNo = textCarPlateNo;
        this.textDate = textDate;
        this.textDateTime = textDateTime;
        this.textDateTime2 = textDateTime2;
        this.textInsuranceList = textInsuranceList;
        this.textMainDriver = textMainDriver;
        this.textMileagePolicy = textMileagePolicy;
        this.textOrderCancellation = textOrderCancellation;
        this.textPriceCleaningFee = textPriceCleaningFee;
        this.textPriceDamage = textPriceDamage;
        this.textPriceEtag = textPriceEtag;
        this.textPriceTicket = textPriceTicket;
        this.textStatus = textStatus;
        this.textTotalAmount = textTotalAmount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRentalOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the layout_* attributes on the layout's root are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRentalOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so a given parent only supplies layout params. attachToParent true
        // requires a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.fragment_rental_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static FragmentRentalOrderDetailBinding bind(@NonNull View rootView) {
        // Views are looked up in field order. The first absent one ends the lookup and is the only
        // id named in the exception. Each id is passed to missing on its own, so it must match the
        // id given to findChildViewById on the line above it.
        Button btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
        if (btnBack == null) {
            throw missing(rootView, R.id.btn_back);
        }
        Button btnDelete = ViewBindings.findChildViewById(rootView, R.id.btn_delete);
        if (btnDelete == null) {
            throw missing(rootView, R.id.btn_delete);
        }
        Button btnFeeInfoTotalAmount = ViewBindings.findChildViewById(rootView, R.id.btn_fee_info_total_amount);
        if (btnFeeInfoTotalAmount == null) {
            throw missing(rootView, R.id.btn_fee_info_total_amount);
        }
        Button btnItineraryId = ViewBindings.findChildViewById(rootView, R.id.btn_itinerary_id);
        if (btnItineraryId == null) {
            throw missing(rootView, R.id.btn_itinerary_id);
        }
        Button btnStart = ViewBindings.findChildViewById(rootView, R.id.btn_start);
        if (btnStart == null) {
            throw missing(rootView, R.id.btn_start);
        }
        ImageView imgCar = ViewBindings.findChildViewById(rootView, R.id.img_car);
        if (imgCar == null) {
            throw missing(rootView, R.id.img_car);
        }
        LinearLayout layoutExtraCharge = ViewBindings.findChildViewById(rootView, R.id.layout_extra_charge);
        if (layoutExtraCharge == null) {
            throw missing(rootView, R.id.layout_extra_charge);
        }
        LinearLayout layoutLicensePlate = ViewBindings.findChildViewById(rootView, R.id.layout_license_plate);
        if (layoutLicensePlate == null) {
            throw missing(rootView, R.id.layout_license_plate);
        }
        // Only descendants are searched, so this is never the root view, even when the root
        // carries the same id.
        SwipeRefreshLayout rootLayout = ViewBindings.findChildViewById(rootView, R.id.root_layout);
        if (rootLayout == null) {
            throw missing(rootView, R.id.root_layout);
        }
        TextView textCarLocation = ViewBindings.findChildViewById(rootView, R.id.text_car_location);
        if (textCarLocation == null) {
            throw missing(rootView, R.id.text_car_location);
        }
        TextView textCarName = ViewBindings.findChildViewById(rootView, R.id.text_car_name);
        if (textCarName == null) {
            throw missing(rootView, R.id.text_car_name);
        }
        TextView textCarPlateNo = ViewBindings.findChildViewById(rootView, R.id.text_car_plate_no);
        if (textCarPlateNo == null) {
            throw missing(rootView, R.id.text_car_plate_no);
        }
        TextView textDate = ViewBindings.findChildViewById(rootView, R.id.text_date);
        if (textDate == null) {
            throw missing(rootView, R.id.text_date);
        }
        TextView textDateTime = ViewBindings.findChildViewById(rootView, R.id.text_date_time);
        if (textDateTime == null) {
            throw missing(rootView, R.id.text_date_time);
        }
        TextView textDateTime2 = ViewBindings.findChildViewById(rootView, R.id.text_date_time2);
        if (textDateTime2 == null) {
            throw missing(rootView, R.id.text_date_time2);
        }
        TextView textInsuranceList = ViewBindings.findChildViewById(rootView, R.id.text_insurance_list);
        if (textInsuranceList == null) {
            throw missing(rootView, R.id.text_insurance_list);
        }
        TextView textMainDriver = ViewBindings.findChildViewById(rootView, R.id.text_main_driver);
        if (textMainDriver == null) {
            throw missing(rootView, R.id.text_main_driver);
        }
        TextView textMileagePolicy = ViewBindings.findChildViewById(rootView, R.id.text_mileage_policy);
        if (textMileagePolicy == null) {
            throw missing(rootView, R.id.text_mileage_policy);
        }
        TextView textOrderCancellation = ViewBindings.findChildViewById(rootView, R.id.text_order_cancellation);
        if (textOrderCancellation == null) {
            throw missing(rootView, R.id.text_order_cancellation);
        }
        TextView textPriceCleaningFee = ViewBindings.findChildViewById(rootView, R.id.text_price_cleaning_fee);
        if (textPriceCleaningFee == null) {
            throw missing(rootView, R.id.text_price_cleaning_fee);
        }
        TextView textPriceDamage = ViewBindings.findChildViewById(rootView, R.id.text_price_damage);
        if (textPriceDamage == null) {
            throw missing(rootView, R.id.text_price_damage);
        }
        TextView textPriceEtag = ViewBindings.findChildViewById(rootView, R.id.text_price_etag);
        if (textPriceEtag == null) {
            throw missing(rootView, R.id.text_price_etag);
        }
        TextView textPriceTicket = ViewBindings.findChildViewById(rootView, R.id.text_price_ticket);
        if (textPriceTicket == null) {
            throw missing(rootView, R.id.text_price_ticket);
        }
        TextView textStatus = ViewBindings.findChildViewById(rootView, R.id.text_status);
        if (textStatus == null) {
            throw missing(rootView, R.id.text_status);
        }
        TextView textTotalAmount = ViewBindings.findChildViewById(rootView, R.id.text_total_amount);
        if (textTotalAmount == null) {
            throw missing(rootView, R.id.text_total_amount);
        }
        // Sixteen of these arguments are TextView and five are Button. Swapping two of the same
        // type compiles but puts the data in the wrong view.
        return new FragmentRentalOrderDetailBinding(rootView, btnBack, btnDelete, btnFeeInfoTotalAmount, btnItineraryId, btnStart, imgCar, layoutExtraCharge, layoutLicensePlate, rootLayout, textCarLocation, textCarName, textCarPlateNo, textDate, textDateTime, textDateTime2, textInsuranceList, textMainDriver, textMileagePolicy, textOrderCancellation, textPriceCleaningFee, textPriceDamage, textPriceEtag, textPriceTicket, textStatus, textTotalAmount);
    }

    /**
     * The id is always one of this layout's R.id constants, so getResourceName can resolve it to
     * package:id/name for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
