/*
 * Loops an alert sound for NoMeterAlertManager. Each completion raises the manager's
 * volumeGainIndex and logs the new count. While the alert is running, the clip restarts from zero
 * and foregroundCheckTask is reposted on the manager's handler.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;

public final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    public final NoMeterAlertManager owner;

    public LoopCompletionListener(NoMeterAlertManager alertManager) {
        this.owner = alertManager;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        NoMeterAlertManager that = this.owner;
        int i = that.volumeGainIndex;
        Runnable runnable = that.foregroundCheckTask;
        Handler handler = that.handler;
        i++;
        that.volumeGainIndex = i;
        NoMeterLogger.log("NoMeterAlert", "音檔播放完畢 第" + that.volumeGainIndex + "次");
        if (!that.isRunning) {
            return;
        }
        // Restart playback from the beginning while the alert is still running.
        try {
            mp.seekTo(0);
            mp.start();
        } catch (Exception e) {
            NoMeterLogger.log("NoMeterAlert", "重播失敗 " + e);
            return;
        }
        // Removing before posting leaves one pending copy of the task from this path.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }
}
