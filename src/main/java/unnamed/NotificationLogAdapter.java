package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PushRecBean;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;

/**
 * The stored push notifications, newest as the database lists them. Each row shows title and
 * date; the selected row also shows the message and the notification's link buttons.
 */
public final class NotificationLogAdapter extends RecyclerView.Adapter<NotificationLogAdapter.NotificationHolder> {
    public final Context context;
    public final ArrayList<PushRecBean> notifications;
    /** The row showing its message; -1 for none. */
    public int selectedPosition = -1;
    public TaxiApp app;
    /**
     * This field is set by the host after construction. While it is null, link buttons still show
     * but a tap does nothing.
     */
    public BaseActivity2 activity;

    public NotificationLogAdapter(Context context, ArrayList<PushRecBean> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public final NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_log, parent, false);
        return new NotificationHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull NotificationHolder holder, int position) {
        PushRecBean notification = this.notifications.get(position);
        holder.titleText.setText(notification.getTitle());
        holder.dateText.setText(notification.getDate());
        holder.msgText.setText(notification.getMsg());
        // Only one position can match, so the message and links show on at most one row.
        boolean selected = position == this.selectedPosition;
        // Both states are set on every bind, because a recycled holder keeps the visibility of the
        // row it showed before.
        holder.msgText.setVisibility(selected ? View.VISIBLE : View.GONE);
        bindLink(holder.link1Button, selected, notification.getK1name(), notification.getK1url());
        bindLink(holder.link2Button, selected, notification.getK2name(), notification.getK2url());
        bindLink(holder.link3Button, selected, notification.getK3name(), notification.getK3url());
    }

    /** A link button shows only on the selected row and only with both a name and a URL. */
    public final void bindLink(MtaxiButton button, boolean selected, final String name, final String url) {
        // An empty or null name or URL hides the button, so a notification with fewer links shows
        // fewer buttons.
        if (!selected || name == null || name.length() == 0 || url == null || url.length() == 0) {
            button.setVisibility(View.GONE);
            // The listener is cleared so a recycled, hidden button keeps no link from another row.
            button.setOnClickListener(null);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(name);
        // The name and url of this row are captured at bind time, while activity is read only when
        // the button is tapped.
        button.setOnClickListener(v -> {
            if (this.activity != null) {
                MWebView.openUrl(this.activity, name, url);
            }
        });
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return this.notifications != null ? this.notifications.size() : 0;
    }

    /**
     * The views are looked up once, when the holder is created, so binding does no lookups.
     */
    public static final class NotificationHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView dateText;
        public final TextView msgText;
        public final MtaxiButton link1Button;
        public final MtaxiButton link2Button;
        public final MtaxiButton link3Button;

        public NotificationHolder(@NonNull View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.text_notification_title);
            this.dateText = (TextView) itemView.findViewById(R.id.text_notification_date);
            this.msgText = (TextView) itemView.findViewById(R.id.text_notification_msg);
            this.link1Button = (MtaxiButton) itemView.findViewById(R.id.btn_notification_link1);
            this.link2Button = (MtaxiButton) itemView.findViewById(R.id.btn_notification_link2);
            this.link3Button = (MtaxiButton) itemView.findViewById(R.id.btn_notification_link3);
        }
    }
}
