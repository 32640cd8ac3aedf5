package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.obtetec.gettaxi.ActivityTutorialGallery;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.data.TutorialGallery;

/**
 * A tutorial page with a link opens it: in the app's web view for the web-view mode, else in the
 * browser.
 */
public final class GalleryItemClickListener implements TutorialGalleryAdapter.OnItemClickListener {
    public final ActivityTutorialGallery activity;

    public GalleryItemClickListener(ActivityTutorialGallery activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // position indexes galleryItems directly, so the adapter must show the same list in the
        // same order.
        TutorialGallery item = activity.galleryItems.get(position);
        // An empty link means the page has no target, and the tap does nothing.
        if (item.getLink().length() == 0) {
            return;
        }
        // Any mode other than MODE_WEBVIEW, including null, opens the link with ACTION_VIEW.
        if (TutorialGallery.MODE_WEBVIEW.equals(item.getMode())) {
            MWebView.openUrl(activity, item.getName(), item.getLink());
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink())));
        }
    }
}
