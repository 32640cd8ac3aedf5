package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.ActivityTutorialGallery;

/**
 * Keeps the tutorial's indicator ("@num" of "@total") on the page shown.
 */
public final class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ActivityTutorialGallery activity;

    public GalleryPageChangeListener(ActivityTutorialGallery activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Positions count from 0 but are shown from 1. For example, the third of five pages puts
        // "3" in @num and "5" in @total.
        activity.indicatorText.setText(activity.getString(R.string.help_gallery_indicator)
                .replace("@num", String.valueOf(position + 1))
                .replace("@total", String.valueOf(activity.galleryItems.size())));
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
