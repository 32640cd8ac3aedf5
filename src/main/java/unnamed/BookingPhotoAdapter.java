/*
 * Feeds booking order pictures into a RecyclerView. Each row inflates item_booking_photo, and the
 * holder keeps the ImageView it found when the row was created. Binding then loads the picture's
 * image path into that view with Glide.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.BookingOrderDetail;

import java.util.ArrayList;

public final class BookingPhotoAdapter extends BaseListAdapter<BookingOrderDetail.BookingOrderDetailButton.BookingOrderDetailPicture, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking_photo, parent, false);

        BookingPhotoAdapter.PhotoViewHolder holder = new PhotoViewHolder(view);

        // The lookup runs once per holder, so binding never searches the view tree.
        holder.imageView = view.findViewById(R.id.img_pick_up);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;

        BookingOrderDetail.BookingOrderDetailButton.BookingOrderDetailPicture picture = items.get(position);
        Context ctx = this.context;
        // The context must be an Activity or this cast throws; skipping a destroyed activity
        // avoids Glide refusing to start a load for it.
        if (!((Activity) ctx).isDestroyed()) {
            // When the picture is null or its path is empty, the ImageView is left as it was when
            // the row was bound.
            if (picture != null && picture.getImgPath().length() > 0) {
                Glide.with(ctx).load(picture.getImgPath()).into(holder.imageView);
            }
        }

    }

    public BookingPhotoAdapter(Context context, ArrayList<BookingOrderDetail.BookingOrderDetailButton.BookingOrderDetailPicture> data) {
        super(context, data);
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public PhotoViewHolder(View view) {
            super(view);
        }
    }
}
