package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.bean.Form;

/** "Book on the web" in the login-required notice of a booking form: opens the form's booking page. */
public final class WebBookingListener implements DialogInterface.OnClickListener {
    public final FormItemClickListener owner;
    public final Form form;

    public WebBookingListener(FormItemClickListener owner, Form form) {
        this.owner = owner;
        this.form = form;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The booking page is opened from the owner's activity before this dialog is dismissed.
        TaxiHelper.openBookingPage(owner.activity, form.getUrl());
        dialog.dismiss();
    }
}
