/*
 * Click listener bound to a booking activity. On each click it opens the menu main page by
 * starting it with an explicit intent from that activity, passing no extras and asking for no
 * result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.booking.BookingMainActivity;
import com.obtetec.gettaxi.menu.MenuMainPage;

public final class OpenMenuClickListener implements View.OnClickListener {

    public final BookingMainActivity activity;

    public OpenMenuClickListener(BookingMainActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        BookingMainActivity a = this.activity;
        Intent intent = new Intent(a, MenuMainPage.class);
        a.startActivity(intent);
    }
}
