package com.obtetec.gettaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;

/**
 * View binding for fragment_rental_more_account: the rental account page with the user's details, their edit buttons and the document states.
 */
public final class FragmentRentalMoreAccountBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Typed View, so the layout may use any view class under these ids; code gets only View
     * methods on them.
     */
    @NonNull
    public final View btnBack;

    @NonNull
    public final View btnEditName;

    @NonNull
    public final View btnEditBirthday;

    @NonNull
    public final View btnEditAddress;

    @NonNull
    public final View btnEditPhone;

    @NonNull
    public final View btnAddIdCard;

    @NonNull
    public final View layoutEmail;

    /**
     * btnEmailVerify, btnIdCard and btnLicense must be TextViews or subclasses in the layout;
     * otherwise the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final TextView btnEmailVerify;

    @NonNull
    public final TextView textPhone;

    @NonNull
    public final TextView textEmail;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textIdCardNumber;

    @NonNull
    public final TextView textBirthday;

    @NonNull
    public final TextView textAddress;

    @NonNull
    public final TextView btnIdCard;

    @NonNull
    public final TextView btnLicense;

    /**
     * Only bind calls this, after all seventeen views were found. The compiler does not check the
     * order of its many View and TextView parameters.
     */
    private FragmentRentalMoreAccountBinding(@NonNull View rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull View btnBack, @NonNull View btnEditName, @NonNull View btnEditBirthday, @NonNull View btnEditAddress, @NonNull View btnEditPhone, @NonNull View btnAddIdCard, @NonNull View layoutEmail, @NonNull TextView btnEmailVerify, @NonNull TextView textPhone, @NonNull TextView textEmail, @NonNull TextView textName, @NonNull TextView textIdCardNumber, @NonNull TextView textBirthday, @NonNull TextView textAddress, @NonNull TextView btnIdCard, @NonNull TextView btnLicense) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.btnBack = btnBack;
        this.btnEditName = btnEditName;
        this.btnEditBirthday = btnEditBirthday;
        this.btnEditAddress = btnEditAddress;
        this.btnEditPhone = btnEditPhone;
        this.btnAddIdCard = btnAddIdCard;
        this.layoutEmail = layoutEmail;
        this.btnEmailVerify = btnEmailVerify;
        this.textPhone = textPhone;
        this.textEmail = textEmail;
        this.textName = textName;
        this.textIdCardNumber = textIdCardNumber;
        this.textBirthday = textBirthday;
        this.textAddress = textAddress;
        this.btnIdCard = btnIdCard;
        this.btnLicense = btnLicense;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRentalMoreAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRentalMoreAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added below, so layout params still come from parent; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_rental_more_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static FragmentRentalMoreAccountBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that missing() names the view not found; adding a view
        // means changing both lines together.
        int id;
        id = R.id.swipe_refresh;
        // The first missing view ends the bind, so the error names only that one even when several
        // are gone.
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
        if (swipeRefresh == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_back;
        View btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
        if (btnBack == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_edit_name;
        View btnEditName = ViewBindings.findChildViewById(rootView, R.id.btn_edit_name);
        if (btnEditName == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_edit_birthday;
        View btnEditBirthday = ViewBindings.findChildViewById(rootView, R.id.btn_edit_birthday);
        if (btnEditBirthday == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_edit_address;
        View btnEditAddress = ViewBindings.findChildViewById(rootView, R.id.btn_edit_address);
        if (btnEditAddress == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_edit_phone;
        View btnEditPhone = ViewBindings.findChildViewById(rootView, R.id.btn_edit_phone);
        if (btnEditPhone == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_add_id_card;
        View btnAddIdCard = ViewBindings.findChildViewById(rootView, R.id.btn_add_id_card);
        if (btnAddIdCard == null) {
            throw missing(rootView, id);
        }
        id = R.id.layout_email;
        View layoutEmail = ViewBindings.findChildViewById(rootView, R.id.layout_email);
        if (layoutEmail == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_email_verify;
        TextView btnEmailVerify = ViewBindings.findChildViewById(rootView, R.id.btn_email_verify);
        if (btnEmailVerify == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_phone;
        TextView textPhone = ViewBindings.findChildViewById(rootView, R.id.text_phone);
        if (textPhone == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_email;
        TextView textEmail = ViewBindings.findChildViewById(rootView, R.id.text_email);
        if (textEmail == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_name;
        TextView textName = ViewBindings.findChildViewById(rootView, R.id.text_name);
        if (textName == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_id_card_number;
        TextView textIdCardNumber = ViewBindings.findChildViewById(rootView, R.id.text_id_card_number);
        if (textIdCardNumber == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_birthday;
        TextView textBirthday = ViewBindings.findChildViewById(rootView, R.id.text_birthday);
        if (textBirthday == null) {
            throw missing(rootView, id);
        }
        id = R.id.text_address;
        TextView textAddress = ViewBindings.findChildViewById(rootView, R.id.text_address);
        if (textAddress == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_id_card;
        TextView btnIdCard = ViewBindings.findChildViewById(rootView, R.id.btn_id_card);
        if (btnIdCard == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_license;
        TextView btnLicense = ViewBindings.findChildViewById(rootView, R.id.btn_license);
        if (btnLicense == null) {
            throw missing(rootView, id);
        }
        // Swapping two View or two TextView arguments still compiles and binds the wrong view, so
        // this order must follow the constructor's.
        return new FragmentRentalMoreAccountBinding(rootView, swipeRefresh, btnBack, btnEditName, btnEditBirthday, btnEditAddress, btnEditPhone, btnAddIdCard, layoutEmail, btnEmailVerify, textPhone, textEmail, textName, textIdCardNumber, textBirthday, textAddress, btnIdCard, btnLicense);
    }

    /**
     * Returned, not thrown; getResourceName puts the id in the message as "package:type/name".
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
