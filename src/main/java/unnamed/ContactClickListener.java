package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.booking.BookingContactActivity;
import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * Opens the contact editor with the current contact; the new one comes back under request code 5.
 */
public final class ContactClickListener implements View.OnClickListener {
    public final TWDDActivity activity;
    public final int kind;

    public ContactClickListener(TWDDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, BookingContactActivity.class);
        intent.putExtra("contact", activity.getContact());
        activity.startActivityForResult(intent, 5);
    }
}
