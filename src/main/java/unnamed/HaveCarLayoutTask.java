package unnamed;

import android.media.MediaPlayer;

import com.obtetec.gettaxi.callcar.GmapMainActivity;

/**
 * Runs after a "have_car" ad panel was expanded or collapsed: the home map's ad pager takes the
 * new height and the playing video's sound follows the new state.
 */
public final class HaveCarLayoutTask implements Runnable {
    public final HaveCarToggleListener listener;

    public HaveCarLayoutTask(HaveCarToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The panel state is read when this runs, so the pager height uses the current expanded
        // value.
        PanelHolder adapter = listener.owner;
        if (adapter.activity instanceof GmapMainActivity) {
            ((GmapMainActivity) adapter.activity).updateAdPagerHeight(adapter.expanded);
        }
        // The position is taken when the task runs, not when it was posted.
        int position = listener.views.getAdapterPosition();
        Object player = adapter.playersByPosition.get(position);
        // Only a MediaPlayer stored for this position gets its mute button set; any other value,
        // or none, is skipped.
        if (player instanceof MediaPlayer) {
            try {
                PanelHolder.setupMuteButton(adapter, (MediaPlayer) player, listener.views);
            } catch (IllegalStateException e) {
                // The player was released meanwhile; the next prepare applies the state.
            }
        }
    }
}
