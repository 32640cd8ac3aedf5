/*
 * Binds the views of the fragment_rental_checkout layout. The inflate methods inflate the layout,
 * look up each required child by id in a fixed order, and either build a binding that holds the
 * root and thirteen views or throw, naming the first id that was not found. Some title views and
 * the title bar must be present but are not kept. Callers read views from the public fields and
 * the root view from getRoot.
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

public final class RentalCheckoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PressButton btnBack;

  @NonNull
  public final PressButton btnConfirm;

  @NonNull
  public final PressButton btnPayment;

  @NonNull
  public final ImageView imgCar;

  /**
   * Payment section container, kept so callers can reach the whole group at once.
   */
  @NonNull
  public final ConstraintLayout layoutPayment;

  /**
   * Swipe-to-refresh container from the layout, exposed for refresh handling.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textExtraService;

  @NonNull
  public final TextView textPriceDepositAmount;

  @NonNull
  public final TextView textPriceExtraServiceAmount;

  @NonNull
  public final TextView textPriceLocationAmount;

  @NonNull
  public final TextView textPriceRentalAmount;

  @NonNull
  public final TextView textTotalAmount;

  @NonNull
  public final TextView textWishCar;

  /**
   * Only stores the views without checking them; inflate is where each one has been confirmed
   * non-null.
   */
  public RentalCheckoutBinding(@NonNull LinearLayout rootView, @NonNull PressButton btnBack,
      @NonNull PressButton btnConfirm, @NonNull PressButton btnPayment, @NonNull ImageView imgCar,
      @NonNull ConstraintLayout layoutPayment, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView textExtraService, @NonNull TextView textPriceDepositAmount,
      @NonNull TextView textPriceExtraServiceAmount, @NonNull TextView textPriceLocationAmount,
      @NonNull TextView textPriceRentalAmount, @NonNull TextView textTotalAmount,
      @NonNull TextView textWishCar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnPayment = btnPayment;
    this.imgCar = imgCar;
    this.layoutPayment = layoutPayment;
    this.refreshLayout = refreshLayout;
    this.textExtraService = textExtraService;
    this.textPriceDepositAmount = textPriceDepositAmount;
    this.textPriceExtraServiceAmount = textPriceExtraServiceAmount;
    this.textPriceLocationAmount = textPriceLocationAmount;
    this.textPriceRentalAmount = textPriceRentalAmount;
    this.textTotalAmount = textTotalAmount;
    this.textWishCar = textWishCar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The layout root doubles as the binding root.
    return rootView;
  }

  @NonNull
  public static RentalCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentalCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root even when a
    // parent is given, and the parent still provides layout params; attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.fragment_rental_checkout, parent, false);
    // With attachToParent true a non-null parent is required, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the id being looked up, so that a failed lookup reports exactly that id.
    int id;
    // Any break leaves this block, skips the return and reaches the throw below, so lookups stop
    // at the first missing view.
    missingId: {
      id = R.id.btn_back;
      // Each lookup searches beneath root by id and returns null when no view has it.
      PressButton btnBack = (PressButton) ViewBindings.findChildViewById(root, R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      PressButton btnConfirm = (PressButton) ViewBindings.findChildViewById(root, R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_payment;
      PressButton btnPayment = (PressButton) ViewBindings.findChildViewById(root, R.id.btn_payment);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.img_car;
      ImageView imgCar = (ImageView) ViewBindings.findChildViewById(root, R.id.img_car);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.layout_payment;
      ConstraintLayout layoutPayment = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.layout_payment);
      if (layoutPayment == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_extra_Service;
      TextView textExtraService = (TextView) ViewBindings.findChildViewById(root, R.id.text_extra_Service);
      if (textExtraService == null) {
        break missingId;
      }

      id = R.id.text_price_deposit_amount;
      TextView textPriceDepositAmount = (TextView) ViewBindings.findChildViewById(root, R.id.text_price_deposit_amount);
      if (textPriceDepositAmount == null) {
        break missingId;
      }

      // Title views like this one are checked but never stored, yet a layout without them still
      // makes inflate throw.
      id = R.id.text_price_deposit_title;
      TextView textPriceDepositTitle = (TextView) ViewBindings.findChildViewById(root, R.id.text_price_deposit_title);
      if (textPriceDepositTitle == null) {
        break missingId;
      }

      id = R.id.text_price_extra_service_amount;
      TextView textPriceExtraServiceAmount = (TextView) ViewBindings.findChildViewById(root, R.id.text_price_extra_service_amount);
      if (textPriceExtraServiceAmount == null) {
        break missingId;
      }

      id = R.id.text_price_extra_service_title;
      TextView textPriceExtraServiceTitle = (TextView) ViewBindings.findChildViewById(root, R.id.text_price_extra_service_title);
      if (textPriceExtraServiceTitle == null) {
        break missingId;
      }

      id = R.id.text_price_location_amount;
      TextView textPriceLocationAmount = (TextView) ViewBindings.findChildViewById(root, R.id.text_price_location_amount);
      if (textPriceLocationAmount == null) {
        break missingId;
      }

      id = R.id.text_price_location_title;
      TextView textPriceLocationTitle = (TextView) ViewBindings.findChildViewById(root, R.id.text_price_location_title);
      if (textPriceLocationTitle == null) {
        break missingId;
      }

      id = R.id.text_price_rental_amount;
      TextView textPriceRentalAmount = (TextView) ViewBindings.findChildViewById(root, R.id.text_price_rental_amount);
      if (textPriceRentalAmount == null) {
        break missingId;
      }

      id = R.id.text_price_rental_title;
      TextView textPriceRentalTitle = (TextView) ViewBindings.findChildViewById(root, R.id.text_price_rental_title);
      if (textPriceRentalTitle == null) {
        break missingId;
      }

      // The screen title must exist even though the binding does not expose it.
      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(root, R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_total_amount;
      TextView textTotalAmount = (TextView) ViewBindings.findChildViewById(root, R.id.text_total_amount);
      if (textTotalAmount == null) {
        break missingId;
      }

      // Also required only for presence, like the other title views.
      id = R.id.text_total_amount_title;
      TextView textTotalAmountTitle = (TextView) ViewBindings.findChildViewById(root, R.id.text_total_amount_title);
      if (textTotalAmountTitle == null) {
        break missingId;
      }

      id = R.id.text_wish_car;
      TextView textWishCar = (TextView) ViewBindings.findChildViewById(root, R.id.text_wish_car);
      if (textWishCar == null) {
        break missingId;
      }

      // Last check; the title bar is required but not kept.
      id = R.id.title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException.
      return new RentalCheckoutBinding((LinearLayout) root, btnBack, btnConfirm, btnPayment,
          imgCar, layoutPayment, refreshLayout, textExtraService, textPriceDepositAmount,
          textPriceExtraServiceAmount, textPriceLocationAmount, textPriceRentalAmount,
          textTotalAmount, textWishCar);
    }
    // getResourceName gives the package:type/entry form, so a missing btn_back produces a message
    // ending in ":id/btn_back".
    String missingId = root.getResources().getResourceName(id);
    // A missing view is reported with an exception instead of a null binding, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
