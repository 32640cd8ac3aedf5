package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.obtetec.gettaxi.data.TutorialGallery;

import java.util.ArrayList;

/**
 * The tutorial's pages: each shows its picture (named after the page), and a tap on it goes to the
 * item click listener with the page's position.
 */
public final class TutorialGalleryAdapter extends PagerAdapter {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ArrayList<TutorialGallery> galleryList;
    public Context context;
    public OnItemClickListener itemClickListener;

    public final void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public final int getCount() {
        // galleryList must be set before the pager asks for the count; a null list throws here.
        return galleryList.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page's object is its ImageView itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setContentDescription(galleryList.get(position).getName());
        Glide.with(context).load(galleryList.get(position).getImgUrl()).into(image);
        // The listener is read at tap time, so a listener set after the page was built still
        // applies.
        image.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, which keeps the container in step with
        // the pager.
        container.removeView((View) object);
    }
}
