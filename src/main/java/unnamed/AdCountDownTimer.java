package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.obtetec.gettaxi.bean.AdvertisementDatas;

/**
 * Counts down the showing time of one ad (a video's length, else its showSeconds). While it runs,
 * a shown skip button carries the seconds left; when it ends the skip button appears.
 */
public final class AdCountDownTimer extends CountDownTimer {

    public final AdvertisementAdapter adapter;
    public final AdvertisementDatas datas;
    public final int duration;
    public final AdvertisementAdapter.DataSourceHandler holder;

    public AdCountDownTimer(AdvertisementAdapter adapter, long millisInFuture, AdvertisementDatas datas, int duration,
                            AdvertisementAdapter.DataSourceHandler holder) {
        // Ticks once a second.
        super(millisInFuture, 1000);
        this.adapter = adapter;
        this.datas = datas;
        this.duration = duration;
        this.holder = holder;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (adapter.showSkip) {
            // Rounds up, so 4,001 ms left shows 5. The label reads 1, never 0, during the last
            // second.
            holder.skipButton.setText(String.valueOf((millisUntilFinished + 999) / 1000));
        }
    }

    @Override
    public final void onFinish() {
        adapter.showSkip = true;
        holder.skipButton.setText(adapter.context.getString(com.energyworldlmited.save.R.string.skip));
        holder.skipButton.setVisibility(View.VISIBLE);
        // Clears the adapter's timer only if it is still this one, so a newer timer started
        // meanwhile is kept.
        if (adapter.timer == this) {
            adapter.timer = null;
        }
    }
}
