package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;

/**
 * Pages through a tour's photos on the tour detail screen, one image URL per page.
 */
public final class TourImageAdapter extends RecyclerView.Adapter<TourImageAdapter.ImageViewHolder> {
    public final TaxiApp app;
    public final ArrayList<String> imageUrls;
    /**
     * Set after construction; while it is null, pages bind without loading any image.
     */
    public BaseActivity2 activity;

    public TourImageAdapter(TaxiApp app, ArrayList<String> imageUrls) {
        this.app = app;
        this.imageUrls = imageUrls;
    }

    @NonNull
    @Override
    public final ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context, so the item's theme follows the hosting screen.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tour_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Images load only while the hosting activity is alive; Glide refuses a destroyed one.
        if (this.activity != null && !this.activity.isDestroyed()) {
            // Each position loads its own URL into the recycled view's image.
            Glide.with(this.activity).load(this.imageUrls.get(position)).into(holder.imageView);
        }
    }

    @Override
    public final int getItemCount() {
        // A null list yields no pages instead of failing.
        return this.imageUrls != null ? this.imageUrls.size() : 0;
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.img_tour);
        }
    }
}
