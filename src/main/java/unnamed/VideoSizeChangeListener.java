/*
 * When the player reports a video size, scales the holder's video view to the adapter's
 * videoHeight, keeping the aspect ratio. In the have_car scene it also pins the audio layout to
 * the video layout's top and left.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.PlayerVideoView;

public final class VideoSizeChangeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final AdvertisementAdapter host;
    public final AdvertisementAdapter.DataSourceHandler holder;

    public VideoSizeChangeListener(AdvertisementAdapter adAdapter, AdvertisementAdapter.DataSourceHandler adViewHolder) {
        this.host = adAdapter;
        this.holder = adViewHolder;
    }

    @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        AdvertisementAdapter adAdapter = this.host;
        AdvertisementAdapter.DataSourceHandler adViewHolder = this.holder;
        ViewGroup.LayoutParams layoutParams = adViewHolder.videoView.getLayoutParams();
        PlayerVideoView playerVideoView = adViewHolder.videoView;
        playerVideoView.setLayoutParams(layoutParams);
        int targetHeight = adAdapter.videoHeight;
        // Width follows the aspect ratio in double arithmetic and is then truncated: 1280x720 with
        // videoHeight 400 gives 400 / 720 * 1280 = 711. A height of 0 gives Infinity, which the
        // int cast turns into Integer.MAX_VALUE.
        playerVideoView.videoWidth = (int) ((double) targetHeight / height * width);
        playerVideoView.videoHeight = targetHeight;
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = adViewHolder.videoLayout;
        // Cloning takes the layout's current constraints, so applyTo changes only the two
        // connections set below.
        constraintSet.clone(constraintLayout);
        // A null scene throws here. Outside have_car the constraints are left as they were.
        if (adAdapter.scene.equals("have_car")) {
            // Side 3 is ConstraintSet.TOP and 1 is LEFT: the audio top sits 15 px below the video
            // top, and its left edge 10 px right of the video's left edge.
            constraintSet.connect(R.id.layout_audio, 3, R.id.layout_video, 3, 15);
            constraintSet.connect(R.id.layout_audio, 1, R.id.layout_video, 1, 10);
            constraintSet.applyTo(constraintLayout);
        }
    }
}
