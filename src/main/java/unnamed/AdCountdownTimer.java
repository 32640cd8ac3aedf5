package unnamed;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.AdvertisementDatas;

/**
 * Counts down the showing time of one ad panel (a video's length, else its show time). For a
 * video the label shows the seconds left and the progress bar fills as it plays.
 */
public final class AdCountdownTimer extends CountDownTimer {
    public final PanelHolder adapter;
    public final AdvertisementDatas data;
    public final PanelHolder.PanelState holder;
    public final long duration;
    public final MediaPlayer player;
    public final int position;

    public AdCountdownTimer(PanelHolder adapter, long millisInFuture, AdvertisementDatas data, PanelHolder.PanelState holder,
                            long duration, MediaPlayer player, int position) {
        super(millisInFuture, 1000);
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
        this.duration = duration;
        this.player = player;
        this.position = position;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (!"video".equals(data.getFormat())) {
            return;
        }
        // Rounds up, so 2,500 ms left gives 3.
        long seconds = (millisUntilFinished + 999) / 1000;
        // The string resource's "@second" placeholder is replaced by the seconds left.
        holder.muteText.setText(adapter.taxiApp.getString(R.string.video_countdown).replace("@second", String.valueOf(seconds)));
        // Guards the division. With a 30,000 ms duration and 12,000 ms left, the bar shows 60.
        if (duration > 0) {
            holder.progressBar.setProgress((int) ((duration - millisUntilFinished) * 100 / duration));
        }
    }

    @Override
    public final void onFinish() {
        if ("video".equals(data.getFormat())) {
            // The last tick can fall short of the end, so the bar is set full here.
            holder.progressBar.setProgress(100);
        }
        // Clears the holder's timer only if it is still this one, so a newer timer is kept.
        if (holder.countdownTimer == this) {
            holder.countdownTimer = null;
        }
    }
}
