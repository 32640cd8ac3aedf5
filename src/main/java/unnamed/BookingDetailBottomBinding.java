/*
 * Binds the booking-detail bottom layout. inflate builds the view tree, then looks up each
 * required child by ID. It either returns a binding holding direct references to the root and all
 * twelve children, or throws naming the first missing ID. The one-argument inflate delegates with
 * no parent and no attachment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

/**
 * Holds one final reference per required view, each non-null when the binding is created through
 * inflate.
 */
public final class BookingDetailBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MtaxiButton btnAddTip;

  @NonNull
  public final MtaxiButton btnCall;

  @NonNull
  public final MtaxiButton btnCancel;

  @NonNull
  public final MtaxiButton btnChatting;

  @NonNull
  public final MtaxiButton btnEmailSetting;

  @NonNull
  public final MtaxiButton btnRetry;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout layoutContactDrv;

  @NonNull
  public final TextView textChat;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textTitle;

  /**
   * Stores the references exactly as given; inflate below is the path that finds and passes them.
   */
  public BookingDetailBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MtaxiButton btnAddTip, @NonNull MtaxiButton btnCall, @NonNull MtaxiButton btnCancel,
      @NonNull MtaxiButton btnChatting, @NonNull MtaxiButton btnEmailSetting,
      @NonNull MtaxiButton btnRetry, @NonNull LinearLayout layoutButton,
      @NonNull LinearLayout layoutContactDrv, @NonNull TextView textChat, @NonNull TextView textHint,
      @NonNull TextView textMsg, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnAddTip = btnAddTip;
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.btnChatting = btnChatting;
    this.btnEmailSetting = btnEmailSetting;
    this.btnRetry = btnRetry;
    this.layoutButton = layoutButton;
    this.layoutContactDrv = layoutContactDrv;
    this.textChat = textChat;
    this.textHint = textHint;
    this.textMsg = textMsg;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so rootView is the layout's own root
    // and not the parent; it is added by hand just after.
    View rootView = inflater.inflate(R.layout.fragment_booking_detail_bottom, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with id still
    // holding the ID that failed, e.g. a null text_hint leaves id equal to R.id.text_hint.
    missingId: {
      id = R.id.btn_add_tip;
      MtaxiButton btnAddTip = ViewBindings.findChildViewById(rootView, R.id.btn_add_tip);
      if (btnAddTip == null) {
        break missingId;
      }

      id = R.id.btn_call;
      MtaxiButton btnCall = ViewBindings.findChildViewById(rootView, R.id.btn_call);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MtaxiButton btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_chatting;
      MtaxiButton btnChatting = ViewBindings.findChildViewById(rootView, R.id.btn_chatting);
      if (btnChatting == null) {
        break missingId;
      }

      id = R.id.btn_email_setting;
      MtaxiButton btnEmailSetting = ViewBindings.findChildViewById(rootView, R.id.btn_email_setting);
      if (btnEmailSetting == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      MtaxiButton btnRetry = ViewBindings.findChildViewById(rootView, R.id.btn_retry);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, R.id.layout_button);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_contact_drv;
      LinearLayout layoutContactDrv = ViewBindings.findChildViewById(rootView, R.id.layout_contact_drv);
      if (layoutContactDrv == null) {
        break missingId;
      }

      id = R.id.text_chat;
      TextView textChat = ViewBindings.findChildViewById(rootView, R.id.text_chat);
      if (textChat == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, R.id.text_hint);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, R.id.text_msg);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new BookingDetailBottomBinding((ConstraintLayout) rootView, btnAddTip, btnCall,
          btnCancel, btnChatting, btnEmailSetting, btnRetry, layoutButton, layoutContactDrv,
          textChat, textHint, textMsg, textTitle);
    }
    // Turns the numeric ID into its resource name for the message; if attachToParent was true, the
    // view has already been added to parent by this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
