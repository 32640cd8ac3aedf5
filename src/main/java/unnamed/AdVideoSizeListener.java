/*
 * Records on the panel state whether an ad video is very wide and, only for the "have_car" panel
 * type, shows or hides its resize button to match.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Once an ad video's size is known, a very wide video (3:1 or wider, as for images in
 * {@link AdImageTarget}) hides the panel's resize button.
 */
public final class AdVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final PanelHolder adapter;
    public final PanelHolder.PanelState holder;

    public AdVideoSizeListener(PanelHolder adapter, PanelHolder.PanelState holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        // A zero height counts as not wide, which avoids dividing by zero. For example, 1200x400
        // is exactly 3.0, so it is wide.
        boolean wide = height > 0 && (double) width / height >= 3.0;
        holder.wide = wide;
        if (adapter.type.equals("have_car")) {
            holder.resizeButton.setVisibility(wide ? View.GONE : View.VISIBLE);
        }
    }
}
