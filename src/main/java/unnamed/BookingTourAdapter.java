package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.BookingTour;

import java.util.ArrayList;

/**
 * Rows of the tour list: photo, name, length in hours and price, with the former price struck
 * through when there is one.
 */
public final class BookingTourAdapter extends RecyclerView.Adapter<BookingTourAdapter.TourViewHolder> {
    public final Context context;
    public final ArrayList<BookingTour.TourTravel> items;

    public BookingTourAdapter(Context context, ArrayList<BookingTour.TourTravel> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public final TourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_booking_tour, parent, false);
        return new TourViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull TourViewHolder holder, int position) {
        BookingTour.TourTravel tour = this.items.get(position);
        holder.nameText.setText(tour.getName());
        // The hour count and the hour string are joined with no space between them.
        holder.hourText.setText(tour.getTourHour() + this.context.getString(R.string.hour));
        holder.priceText.setText(tour.getPrice());
        String originalPrice = tour.getOriginalPrice();
        // Rows are recycled, so visibility is set on both branches. A null or empty former price
        // hides the view.
        if (originalPrice != null && originalPrice.length() > 0) {
            SpannableString struck = new SpannableString(originalPrice);
            // The strike covers the whole text, from 0 to its length.
            struck.setSpan(new StrikethroughSpan(), 0, struck.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.originalPriceText.setText(struck);
            holder.originalPriceText.setVisibility(View.VISIBLE);
        } else {
            holder.originalPriceText.setVisibility(View.GONE);
        }
        // Glide refuses a destroyed activity, so the photo is skipped then.
        if (!(this.context instanceof Activity) || !((Activity) this.context).isDestroyed()) {
            // A context that is not an activity always gets its photo loaded.
            Glide.with(this.context).load(tour.getImage()).into(holder.imageView);
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as no rows.
        return this.items != null ? this.items.size() : 0;
    }

    public static final class TourViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameText;
        public final TextView hourText;
        public final TextView priceText;
        public final TextView originalPriceText;

        public TourViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.img_tour);
            this.nameText = itemView.findViewById(R.id.text_tour);
            this.hourText = itemView.findViewById(R.id.text_tour_hour);
            this.priceText = itemView.findViewById(R.id.text_price);
            this.originalPriceText = itemView.findViewById(R.id.text_original_price);
        }
    }
}
