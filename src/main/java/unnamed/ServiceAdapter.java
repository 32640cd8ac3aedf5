package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.energyworldlmited.save.R;

import java.util.ArrayList;

/** Row of the home screen's service list: the service's icon (a link) and name. */
public final class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceHolder> {
    public final Context context;
    public final ArrayList<ServiceItem> services;

    public ServiceAdapter(Context context, ArrayList<ServiceItem> services) {
        this.context = context;
        // Null becomes an empty list. A given list is used as is, not copied, so its later changes
        // show after a notify.
        this.services = services == null ? new ArrayList<ServiceItem>() : services;
    }

    public static final class ServiceHolder extends RecyclerView.ViewHolder {
        public final ImageView iconImage;
        public final TextView nameText;

        public ServiceHolder(View view) {
            super(view);
            // Views are looked up once per holder, not on every bind.
            iconImage = (ImageView) view.findViewById(R.id.image_service);
            nameText = (TextView) view.findViewById(R.id.text_service);
        }
    }

    public ServiceItem getItem(int position) {
        return services.get(position);
    }

    @NonNull
    @Override
    public ServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceHolder(LayoutInflater.from(context).inflate(R.layout.item_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceHolder holder, int position) {
        ServiceItem service = services.get(position);
        // A non-empty title wins. A null or empty title falls back to name.
        holder.nameText.setText(service.title != null && service.title.length() > 0 ? service.title : service.name);
        if (service.icon != null && service.icon.length() > 0) {
            // Set back to VISIBLE because a recycled holder may carry GONE from an earlier row.
            holder.iconImage.setVisibility(View.VISIBLE);
            // Glide cancels any earlier load into this recycled view before starting this one.
            Glide.with(context).load(service.icon).into(holder.iconImage);
        } else {
            holder.iconImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return services.size();
    }
}
