package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.BookingRemind;

/**
 * Rows of the booking reminders: name and call time, then where from and where to.
 */
public final class BookingRemindAdapter extends BaseListAdapter<BookingRemind, BookingRemindAdapter.RemindHolder> {
    public BookingRemindListFragment fragment;

    public BookingRemindAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public final RemindHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform's two-line row is used, so text1 and text2 below are its fixed ids.
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new RemindHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RemindHolder holder, int position) {
        BookingRemind remind = items.get(position);
        // One line of name, two spaces, the call-car label, a full-width colon and the notify
        // time.
        holder.titleText.setText(remind.getName() + "  " + context.getString(R.string.menu_history_tab_booking_remind_call_car)
                + "：" + remind.getNotifyTime());
        // A missing pick-up or drop-off shows as empty text, so the arrow still appears with one
        // side blank.
        String origin = remind.getOnLocation() != null ? remind.getOnLocation().getDisplay() : "";
        String destination = remind.getOffLocation() != null ? remind.getOffLocation().getDisplay() : "";
        holder.routeText.setText(origin + " → " + destination);
    }

    public static final class RemindHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView routeText;

        public RemindHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(android.R.id.text1);
            routeText = itemView.findViewById(android.R.id.text2);
        }
    }
}
