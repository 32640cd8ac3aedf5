/*
 * View binding for the rental order detail layout: inflate builds the view tree, looks up each
 * required child by id and hands the found views to the constructor. Lookup stops at the first
 * child that is absent, and its resource name is reported in a NullPointerException, so a binding
 * exists only when every listed child is present. Several looked-up children are only checked for
 * presence and are not kept as fields. getRoot returns the top LinearLayout.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;
import com.obtetec.util.PressButton;

/**
 * Holds direct references to the layout's views so callers need no further id lookups; every field
 * is final and set once in the constructor.
 */
public final class RentalOrderDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final PressButton btnAddress;

  @NonNull
  public final PressButton btnFeeInfoTotalAmount;

  @NonNull
  public final PressButton btnItineraryId;

  @NonNull
  public final PressButton btnStart;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final LinearLayout layoutExtraCharge;

  @NonNull
  public final ConstraintLayout layoutLicensePlate;

  @NonNull
  public final ConstraintLayout layoutProcessingDetail;

  /**
   * Swipe-to-refresh container of the detail screen, kept so callers can react to pull gestures
   * and stop the refresh indicator.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textActionContext;

  @NonNull
  public final TextView textCancellationPolicy;

  @NonNull
  public final TextView textCarLocation;

  @NonNull
  public final TextView textCarName;

  @NonNull
  public final TextView textCarPlateNo;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textEndDate;

  @NonNull
  public final TextView textInsuranceList;

  @NonNull
  public final TextView textMainDriver;

  @NonNull
  public final TextView textMileagePolicy;

  @NonNull
  public final TextView textPriceCleaningFee;

  @NonNull
  public final TextView textPriceDamage;

  @NonNull
  public final TextView textPriceEtag;

  @NonNull
  public final TextView textPriceTicket;

  @NonNull
  public final TextView textStartDate;

  @NonNull
  public final TextView textTotalAmount;

  /**
   * Only stores the given views; all presence checks happen in inflate before this is called.
   */
  public RentalOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull PressButton btnAddress,
      @NonNull PressButton btnFeeInfoTotalAmount, @NonNull PressButton btnItineraryId,
      @NonNull PressButton btnStart, @NonNull ImageView imgCar,
      @NonNull LinearLayout layoutExtraCharge, @NonNull ConstraintLayout layoutLicensePlate,
      @NonNull ConstraintLayout layoutProcessingDetail, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView textActionContext, @NonNull TextView textCancellationPolicy,
      @NonNull TextView textCarLocation, @NonNull TextView textCarName,
      @NonNull TextView textCarPlateNo, @NonNull TextView textDate, @NonNull TextView textEndDate,
      @NonNull TextView textInsuranceList, @NonNull TextView textMainDriver,
      @NonNull TextView textMileagePolicy, @NonNull TextView textPriceCleaningFee,
      @NonNull TextView textPriceDamage, @NonNull TextView textPriceEtag,
      @NonNull TextView textPriceTicket, @NonNull TextView textStartDate,
      @NonNull TextView textTotalAmount) {
    this.rootLayout = rootView;
    this.btnAddress = btnAddress;
    this.btnFeeInfoTotalAmount = btnFeeInfoTotalAmount;
    this.btnItineraryId = btnItineraryId;
    this.btnStart = btnStart;
    this.imgCar = imgCar;
    this.layoutExtraCharge = layoutExtraCharge;
    this.layoutLicensePlate = layoutLicensePlate;
    this.layoutProcessingDetail = layoutProcessingDetail;
    this.refreshLayout = refreshLayout;
    this.textActionContext = textActionContext;
    this.textCancellationPolicy = textCancellationPolicy;
    this.textCarLocation = textCarLocation;
    this.textCarName = textCarName;
    this.textCarPlateNo = textCarPlateNo;
    this.textDate = textDate;
    this.textEndDate = textEndDate;
    this.textInsuranceList = textInsuranceList;
    this.textMainDriver = textMainDriver;
    this.textMileagePolicy = textMileagePolicy;
    this.textPriceCleaningFee = textPriceCleaningFee;
    this.textPriceDamage = textPriceDamage;
    this.textPriceEtag = textPriceEtag;
    this.textPriceTicket = textPriceTicket;
    this.textStartDate = textStartDate;
    this.textTotalAmount = textTotalAmount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RentalOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentalOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added by hand afterwards, so the
    // return value is the root itself rather than the parent; when attachToParent is true, parent
    // must not be null or addView throws.
    View rootView = inflater.inflate(R.layout.fragment_rental_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Every child view must exist; the id of the first missing one is reported.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id holding the
    // resource of the child that was not found; only the last statement inside returns a binding.
    missingId: {
      id = R.id.btn_address;
      // Searches the whole tree under rootView for the id; the assignment casts to the declared
      // type, so a view of another class with this id throws ClassCastException here.
      PressButton btnAddress = ViewBindings.findChildViewById(rootView, R.id.btn_address);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.btn_driver;
      // Presence of the driver button is required even though it is not passed to the constructor.
      PressButton btnMainDriver = ViewBindings.findChildViewById(rootView, R.id.btn_driver);
      if (btnMainDriver == null) {
        break missingId;
      }

      id = R.id.btn_fee_info_total_amount;
      PressButton btnFeeInfoTotalAmount = ViewBindings.findChildViewById(rootView, R.id.btn_fee_info_total_amount);
      if (btnFeeInfoTotalAmount == null) {
        break missingId;
      }

      id = R.id.btn_insurance_illustrate;
      // Like the driver button, the insurance explanation button only has to exist.
      PressButton btnInsuranceIllustrate = ViewBindings.findChildViewById(rootView, R.id.btn_insurance_illustrate);
      if (btnInsuranceIllustrate == null) {
        break missingId;
      }

      id = R.id.btn_itinerary_id;
      PressButton btnItineraryId = ViewBindings.findChildViewById(rootView, R.id.btn_itinerary_id);
      if (btnItineraryId == null) {
        break missingId;
      }

      id = R.id.btn_license_plate;
      PressButton btnLicensePlate = ViewBindings.findChildViewById(rootView, R.id.btn_license_plate);
      if (btnLicensePlate == null) {
        break missingId;
      }

      id = R.id.btn_price_details;
      // This view is looked up as a TextView, not a PressButton, so the layout may give it any
      // TextView subclass.
      TextView btnPriceDetails = ViewBindings.findChildViewById(rootView, R.id.btn_price_details);
      if (btnPriceDetails == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      PressButton btnReject = ViewBindings.findChildViewById(rootView, R.id.btn_reject);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.btn_start;
      PressButton btnStart = ViewBindings.findChildViewById(rootView, R.id.btn_start);
      if (btnStart == null) {
        break missingId;
      }

      // The calendar, logo and licence plate images are checked here but not kept; only the car
      // image becomes a field.
      id = R.id.img_calendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, R.id.img_calendar);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.img_car;
      ImageView imgCar = ViewBindings.findChildViewById(rootView, R.id.img_car);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.img_car_logo;
      ImageView imgCarLogo = ViewBindings.findChildViewById(rootView, R.id.img_car_logo);
      if (imgCarLogo == null) {
        break missingId;
      }

      id = R.id.img_licensePlate;
      ImageView imgLicensePlate = ViewBindings.findChildViewById(rootView, R.id.img_licensePlate);
      if (imgLicensePlate == null) {
        break missingId;
      }

      // The bottom and car information containers are required for the layout but not stored.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_buttom_text;
      LinearLayout layoutButtomText = ViewBindings.findChildViewById(rootView, R.id.layout_buttom_text);
      if (layoutButtomText == null) {
        break missingId;
      }

      id = R.id.layout_car_info;
      LinearLayout layoutCarInfo = ViewBindings.findChildViewById(rootView, R.id.layout_car_info);
      if (layoutCarInfo == null) {
        break missingId;
      }

      id = R.id.layout_extra_charge;
      LinearLayout layoutExtraCharge = ViewBindings.findChildViewById(rootView, R.id.layout_extra_charge);
      if (layoutExtraCharge == null) {
        break missingId;
      }

      id = R.id.layout_license_plate;
      // Both licence plate and processing detail containers must be ConstraintLayout instances for
      // the casts to succeed.
      ConstraintLayout layoutLicensePlate = ViewBindings.findChildViewById(rootView, R.id.layout_license_plate);
      if (layoutLicensePlate == null) {
        break missingId;
      }

      id = R.id.layout_processing_detail;
      ConstraintLayout layoutProcessingDetail = ViewBindings.findChildViewById(rootView, R.id.layout_processing_detail);
      if (layoutProcessingDetail == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The refresh container must exist with this exact id, which uses a different naming style
      // from the other ids.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_action_context;
      TextView textActionContext = ViewBindings.findChildViewById(rootView, R.id.text_action_context);
      if (textActionContext == null) {
        break missingId;
      }

      // The action title, cancellation title, licence plate text and mileage limit title are
      // checked but not stored, unlike the texts around them.
      id = R.id.text_action_title;
      TextView textActionTitle = ViewBindings.findChildViewById(rootView, R.id.text_action_title);
      if (textActionTitle == null) {
        break missingId;
      }

      id = R.id.text_cancellation_policy;
      TextView textCancellationPolicy = ViewBindings.findChildViewById(rootView, R.id.text_cancellation_policy);
      if (textCancellationPolicy == null) {
        break missingId;
      }

      id = R.id.text_car_location;
      TextView textCarLocation = ViewBindings.findChildViewById(rootView, R.id.text_car_location);
      if (textCarLocation == null) {
        break missingId;
      }

      id = R.id.text_car_name;
      TextView textCarName = ViewBindings.findChildViewById(rootView, R.id.text_car_name);
      if (textCarName == null) {
        break missingId;
      }

      id = R.id.text_car_plate_no;
      TextView textCarPlateNo = ViewBindings.findChildViewById(rootView, R.id.text_car_plate_no);
      if (textCarPlateNo == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, R.id.text_date);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_detail_cancel_title;
      TextView textDetailCancelTitle = ViewBindings.findChildViewById(rootView, R.id.text_detail_cancel_title);
      if (textDetailCancelTitle == null) {
        break missingId;
      }

      id = R.id.text_end_date;
      TextView textEndDate = ViewBindings.findChildViewById(rootView, R.id.text_end_date);
      if (textEndDate == null) {
        break missingId;
      }

      id = R.id.text_insurance_list;
      TextView textInsuranceList = ViewBindings.findChildViewById(rootView, R.id.text_insurance_list);
      if (textInsuranceList == null) {
        break missingId;
      }

      id = R.id.text_license_plate;
      TextView textLicensePlate = ViewBindings.findChildViewById(rootView, R.id.text_license_plate);
      if (textLicensePlate == null) {
        break missingId;
      }

      id = R.id.text_main_driver;
      TextView textMainDriver = ViewBindings.findChildViewById(rootView, R.id.text_main_driver);
      if (textMainDriver == null) {
        break missingId;
      }

      id = R.id.text_mileage_limit_title;
      TextView textMileageLimitTitle = ViewBindings.findChildViewById(rootView, R.id.text_mileage_limit_title);
      if (textMileageLimitTitle == null) {
        break missingId;
      }

      id = R.id.text_mileage_policy;
      TextView textMileagePolicy = ViewBindings.findChildViewById(rootView, R.id.text_mileage_policy);
      if (textMileagePolicy == null) {
        break missingId;
      }

      id = R.id.text_price_cleaning_fee;
      TextView textPriceCleaningFee = ViewBindings.findChildViewById(rootView, R.id.text_price_cleaning_fee);
      if (textPriceCleaningFee == null) {
        break missingId;
      }

      id = R.id.text_price_damage;
      TextView textPriceDamage = ViewBindings.findChildViewById(rootView, R.id.text_price_damage);
      if (textPriceDamage == null) {
        break missingId;
      }

      id = R.id.text_price_etag;
      TextView textPriceEtag = ViewBindings.findChildViewById(rootView, R.id.text_price_etag);
      if (textPriceEtag == null) {
        break missingId;
      }

      id = R.id.text_price_ticket;
      TextView textPriceTicket = ViewBindings.findChildViewById(rootView, R.id.text_price_ticket);
      if (textPriceTicket == null) {
        break missingId;
      }

      id = R.id.text_start_date;
      TextView textStartDate = ViewBindings.findChildViewById(rootView, R.id.text_start_date);
      if (textStartDate == null) {
        break missingId;
      }

      id = R.id.text_total_amount;
      TextView textTotalAmount = ViewBindings.findChildViewById(rootView, R.id.text_total_amount);
      if (textTotalAmount == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root must be a LinearLayout or
      // the cast fails.
      return new RentalOrderDetailBinding((LinearLayout) rootView, btnAddress,
          btnFeeInfoTotalAmount, btnItineraryId, btnStart, imgCar, layoutExtraCharge,
          layoutLicensePlate, layoutProcessingDetail, refreshLayout, textActionContext,
          textCancellationPolicy, textCarLocation, textCarName, textCarPlateNo, textDate,
          textEndDate, textInsuranceList, textMainDriver, textMileagePolicy, textPriceCleaningFee,
          textPriceDamage, textPriceEtag, textPriceTicket, textStartDate, textTotalAmount);
    }
    // Resource names come back in package:type/entry form, which makes the message point to the
    // missing id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with null fields, so callers can rely on every field
    // being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
