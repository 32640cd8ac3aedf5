package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.obtetec.gettaxi.callcar.GmapMainActivity;

/**
 * Collapses one "have_car" ad panel to {@code height} after layout: its image and video shrink,
 * the audio row hides, and the home map's ad pager follows.
 */
public final class HolderCollapseTask implements Runnable {
    public final PanelHolder adapter;
    public final PanelHolder.PanelState holder;
    public final int height;

    public HolderCollapseTask(PanelHolder adapter, PanelHolder.PanelState holder, int height) {
        this.adapter = adapter;
        this.holder = holder;
        this.height = height;
    }

    @Override
    public final void run() {
        resize(adapter, holder, height);
    }

    /** Gives the panel's video area, video and image the height; the audio row shows only when expanded. */
    public static void resize(PanelHolder adapter, PanelHolder.PanelState holder, int height) {
        // All three views get the same height, so the image and the video fill the same area.
        setHeight(holder.videoViewLayout, height);
        setHeight(holder.videoView, height);
        setHeight(holder.image, height);
        // The audio row follows adapter.expanded, not the height passed in, so a collapse needs
        // expanded to be false already.
        holder.audioLayout.setVisibility(adapter.expanded ? View.VISIBLE : View.GONE);
        // The resize button stays hidden for a wide panel in either state.
        holder.resizeButton.setVisibility(holder.wide ? View.GONE : View.VISIBLE);
        if (adapter.activity instanceof GmapMainActivity) {
            ((GmapMainActivity) adapter.activity).updateAdPagerHeight(adapter.expanded);
        }
    }

    private static void setHeight(View view, int height) {
        // Views that the panel's layout lacks are skipped.
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params keeps its height.
        if (params != null) {
            params.height = height;
            // Setting the params again asks for a new layout; changing the field alone would not.
            view.setLayoutParams(params);
        }
    }
}
