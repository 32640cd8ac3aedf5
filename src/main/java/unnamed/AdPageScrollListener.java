package unnamed;

import android.os.CountDownTimer;

import androidx.viewpager2.widget.ViewPager2;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.AdvertisementDatas;

/**
 * Turns the pages of an ad pager by themselves: each page stays for its ad's show time (for a
 * video, its length, started by PanelHolder once the video is prepared), then a ScrollTimer moves
 * on, wrapping from the last page to the first.
 */
public final class AdPageScrollListener extends ViewPager2.OnPageChangeCallback implements PanelHolder.OnVideoPreparedListener {
    public final TaxiApp app;
    public final ViewPager2 container;
    public final PanelHolder panel;
    /** Where the pager is shown, e.g. "Map", "Popup" or "Dispatch". */
    public final String label;
    public CountDownTimer pageTimer;
    public int currentPage;
    public boolean running;

    public AdPageScrollListener(TaxiApp app, ViewPager2 container, PanelHolder panel, String label) {
        this.app = app;
        this.container = container;
        this.panel = panel;
        this.label = label;
        // Registers itself so PanelHolder can start the timers of video pages.
        panel.setOnVideoPreparedListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        // The page is tracked even while auto-scroll is off.
        currentPage = position;
        if (running) {
            schedule(position);
        }
    }

    public final void startAutoScroll(int position) {
        // running is set before scheduling, so page changes made by ScrollTimer keep scheduling.
        running = true;
        currentPage = position;
        schedule(position);
    }

    public final void stopAutoScroll() {
        running = false;
        cancelTimer();
    }

    public final void cancelTimer() {
        if (pageTimer != null) {
            pageTimer.cancel();
            pageTimer = null;
        }
    }

    /** Video pages wait for PanelHolder to start the timer with the video's length. */
    public final void schedule(int position) {
        // Any earlier timer is cancelled first, so only one page timer runs at a time.
        cancelTimer();
        // An out-of-range position, such as any position in an empty pager, leaves no timer
        // running.
        if (position < 0 || position >= panel.getItemCount()) {
            return;
        }
        AdvertisementDatas ad = panel.getAd(position);
        if (ad == null || "video".equals(ad.getFormat())) {
            return;
        }
        // The ad's show time is passed to ScrollTimer unchanged.
        pageTimer = new ScrollTimer(this, ad.getShowSeconds(), position).start();
    }
}
