/*
 * RecyclerView adapter that shows advertisement panels as image or video pages, sizing each by the
 * panel type ("have_car", "dispatch", "popup" or other) and the screen metrics. Binding picks
 * bindVideo, bindImage or both from the ad's format and second format. Once a video is prepared,
 * its volume is set, a countdown starts and, for the page currently shown, the scroll listener's
 * page timer is rebuilt from the video length. State shared across calls: currentHolder is the
 * last bound holder; expanded and savedPosition carry the "have_car" collapse state and playback
 * position across resizes; two maps track holders and players by position until recycling.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import com.danikula.videocache.HttpProxyCacheServer;
import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.AdvertisementDatas;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.gettaxi.view.PlayerVideoView;

import java.util.ArrayList;
import java.util.HashMap;

public final class PanelHolder extends RecyclerView.Adapter {
    /**
     * A null list means zero items, and binding then skips content and only wires the resize and
     * close buttons.
     */
    public ArrayList<AdvertisementDatas> ads;
    public final TaxiApp taxiApp;

    /**
     * Must be non-null; "carComing" and "onCar" make the video's audio bar transparent.
     */
    public final String orderState;

    /**
     * Refreshed on every bind; setExpanded and onHolderAttached do nothing while it is still null.
     */
    public DisplayMetrics screenMetrics;

    /**
     * Must be non-null: "have_car" panels collapse to half height, "dispatch" panels keep a 600 by
     * 338 ratio, "popup" panels get a close button, and other image panels use 23% of the screen
     * height.
     */
    public final String type;

    /**
     * The holder bound most recently, which pause, resume and setExpanded act on; recycling does
     * not clear it.
     */
    public PanelState currentHolder;

    public boolean autoStart = true;
    /**
     * For "have_car" panels, true means full panel height (23% of the screen) and false half of
     * it.
     */
    public boolean expanded = false;
    /**
     * Sound plays only when this is false and expanded is true; otherwise the player volume is
     * zero.
     */
    public boolean muted = true;
    /** False when auto-scroll stops at the last page instead of going back to the first. */
    public boolean infinite = true;
    /**
     * Playback position in milliseconds kept across a resize; the next prepared video seeks there
     * and resets it, and zero means start from the beginning.
     */
    public int savedPosition;

    public interface OnVideoPreparedListener {
    }

    /**
     * Both maps are keyed by adapter position as Integer; entries are added on binding and video
     * preparation and removed when a holder is recycled while it still has a position.
     */
    public final HashMap playersByPosition = new HashMap<>();
    public final HashMap holdersByPosition = new HashMap<>();

    public final BaseActivity2 activity;
    public final String stateLabel;
    /**
     * Must be an AdPageScrollListener, since startCountdown casts it to one.
     */
    public PanelHolder.OnVideoPreparedListener videoPreparedListener;
    /**
     * Height in pixels last given to a "dispatch" video view.
     */
    public int dispatchHeight;

    public PanelHolder(TaxiApp taxiApp, BaseActivity2 activity, ArrayList<AdvertisementDatas> ads, String type, String orderState, String stateLabel) {
        super();
        this.taxiApp = taxiApp;
        this.type = type;
        this.ads = ads;
        this.orderState = orderState;
        this.stateLabel = stateLabel;
        this.activity = activity;
    }

    // Starts the countdown for the video length, or for the configured show time of other formats
    public static void startCountdown(PanelHolder adapter, MediaPlayer player, PanelState holder, AdvertisementDatas data, int position, boolean notifyListener) {
        long duration;
        try {
            // Video length comes from the prepared player in milliseconds; if getDuration throws
            // IllegalStateException, no countdown starts.
            duration = data.getFormat().equals("video") ? player.getDuration() : data.getShowSeconds();
        } catch (IllegalStateException e) {
            return;
        }
        // An unknown video length (zero or less) falls back to the configured show time; a
        // non-positive result after that starts nothing.
        if (duration <= 0L && data.getFormat().equals("video")) {
            duration = data.getShowSeconds();
        }
        if (duration > 0L) {
            // Cancelling the old timer first keeps one countdown per holder, so a rebind or
            // re-preparation does not leave two timers on the same views.
            CountDownTimer timer = holder.countdownTimer;
            if (timer != null) {
                timer.cancel();
                holder.countdownTimer = null;
            }
            if (data.getFormat().equals("video")) {
                // Rounds up, so 15200 ms shows 16 seconds and 15000 ms shows 15.
                int seconds = (int) Math.ceil(duration / 1000.0);
                holder.muteText.setText(adapter.taxiApp.getString(R.string.video_countdown).replace("@second", String.valueOf(seconds)));
                // The previous progress animation is stopped and the bar reset to zero for the new
                // video.
                Animator animator = holder.animator;
                if (animator != null) {
                    animator.cancel();
                    holder.animator = null;
                }
                holder.progressBar.setProgress(0);
                adapter.playersByPosition.put(position, player);
                if (notifyListener) {
                    OnVideoPreparedListener listener = adapter.videoPreparedListener;
                    if (listener != null) {
                        AdPageScrollListener scrollListener = (AdPageScrollListener) listener;
                        // Only the page currently shown gets a fresh page timer built from this
                        // duration; other pages leave the pager's timer alone.
                        if (position == scrollListener.currentPage) {
                            CountDownTimer pageTimer = scrollListener.pageTimer;
                            if (pageTimer != null) {
                                pageTimer.cancel();
                                scrollListener.pageTimer = null;
                            }
                            scrollListener.pageTimer = new ScrollTimer(scrollListener, duration, position).start();
                        }
                    }
                }
            }
            (holder.countdownTimer = new AdCountdownTimer(adapter, duration, data, holder, duration, player, position)).start();
        }
    }

    /**
     * Volume is full only while unmuted and expanded, and only "have_car" panels ever expand, so
     * other panel types always start silent.
     */
    public static void setupMuteButton(PanelHolder adapter, MediaPlayer player, PanelState holder) {
        BaseActivity2 activity = adapter.activity;
        if (!adapter.muted && adapter.expanded) {
            player.setVolume(1.0F, 1.0F);
            holder.muteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio));
        } else {
            player.setVolume(0.0F, 0.0F);
            holder.muteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_mute));
        }
        // "audio" is the AUDIO_SERVICE name; the click listener receives the manager along with
        // the player and holder.
        AudioManager audioManager = (AudioManager) activity.getSystemService("audio");
        holder.muteButton.setOnClickListener(new MuteClickListener(adapter, player, holder, audioManager));
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list; onBindViewHolder checks
     * the list for null before calling.
     */
    public final AdvertisementDatas getAd(int position) {
        Object model = this.ads.get(position);
        return (AdvertisementDatas) model;
    }

    public final void onHolderAttached(int position) {
        if(!this.type.equals("have_car"))
            return;
        // With no holder recorded at this position, the current holder is collapsed instead;
        // otherwise this holder collapses to half height while keeping its playback position.
        final PanelState holder = (PanelState)this.holdersByPosition.get(position);
        if(holder == null) {
            this.setExpanded(false);
            return;
        }
        DisplayMetrics metrics = this.screenMetrics;
        if(metrics != null) {
            // Set directly rather than through setExpanded, so no CurrentHolderResizeTask is
            // posted; HolderCollapseTask resizes this holder instead.
            this.expanded = false;
            try {
                // A player that is not ready throws IllegalStateException, and playback then
                // restarts from zero.
                this.savedPosition = holder.videoView.getCurrentPosition();
            } catch (IllegalStateException e) {
                this.savedPosition = 0;
            }

            // Collapsed height: with 2000 screen pixels, 2000 times 0.23 is 460, halved to 230.
            final int h = (int)((double)metrics.heightPixels * 0.23D) / 2;
            // Posted to the view's message queue so the resize runs later on the UI thread rather
            // than inside this call.
            holder.itemView.post(new HolderCollapseTask(this, holder, h));
        }
    }

    public final void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    /** Only "have_car" panels collapse and expand. */
    public final boolean getExpandable() {
        return this.type.equals("have_car");
    }

    public final void setExpanded(boolean val) {
        // Does nothing for other types, with no bound holder, before metrics exist, or when the
        // state is unchanged; otherwise it saves the playback position and posts a resize of the
        // current holder to 23% of the screen height when expanding, or half of that when
        // collapsing.
        if(!this.type.equals("have_car"))
            return;
        final PanelState holder = this.currentHolder;
        if(holder != null) {
            DisplayMetrics metrics = this.screenMetrics;
            if(metrics != null && this.expanded != val) {
                this.expanded = val;
                this.savedPosition = holder.videoView.getCurrentPosition();
                int h = this.expanded ? (int)((double)metrics.heightPixels * 0.23D) : (int)((double)metrics.heightPixels * 0.23D) / 2;
                final int height = h;
                this.currentHolder.itemView.post(new CurrentHolderResizeTask(this, height));
            }
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList<AdvertisementDatas> itemCount = this.ads;
        int size;
        if(itemCount != null)
            size = itemCount.size();
        else
            size = 0;
        return size;
    }

    /**
     * Sizes and loads the image part of a panel; hasSecondFormat means the ad carries both a video
     * and an image, so both views stay visible, and popup panels keep their layout height here.
     */
    public final void bindImage(PanelState holder, AdvertisementDatas data, DisplayMetrics metrics, boolean hasSecondFormat) {
        String type = this.type;
        boolean haveCar = type.equals("have_car");
        if (haveCar) {
            int height = this.expanded ? (int) (metrics.heightPixels * 0.23) : (int) (metrics.heightPixels * 0.23) / 2;
            ImageView imageView = holder.image;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The resize button starts hidden; AdImageTarget shows it later unless the image is
            // very wide.
            holder.wide = false;
            holder.resizeButton.setVisibility(View.GONE);
        } else if (type.equals("dispatch")) {
            // Height keeps a 600 by 338 ratio of the screen width: 1080 times 338 divided by 600
            // gives 608 after integer division.
            int height = metrics.widthPixels * 338 / 600;
            ImageView imageView = holder.image;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (!type.equals("popup")) {
            int height = (int) (metrics.heightPixels * 0.23);
            ImageView imageView = holder.image;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        ImageView imageView = holder.image;
        CardView cardView = holder.cardView;
        imageView.setVisibility(View.VISIBLE);
        holder.videoViewLayout.setVisibility(View.GONE);
        holder.videoView.setVisibility(hasSecondFormat ? View.VISIBLE : View.GONE);
        holder.audioLayout.setVisibility(hasSecondFormat ? View.VISIBLE : View.GONE);

        // data.name must be non-null; the default map image loads from data.url directly, without
        // the User-Agent header, size override or wide check.
        boolean isDefaultMap = data.name.equals("defaultHaveCarMap");
        BaseActivity2 activity = this.activity;
        if (isDefaultMap) {
            Glide.with(activity).load(data.url).dontAnimate().into(imageView);
            return;
        }

        // A popup showing only an image may grow to 80% of the screen height, inside a card with
        // 15 dp side margins and rounded corners.
        if(type.equals("popup") && !hasSecondFormat) {
            imageView.setMaxHeight((int) (metrics.heightPixels * 0.8));
            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = (int) (metrics.density * 15.0F);
            params.setMargins(margin, 0, margin, 0);
            cardView.setLayoutParams(params);
            cardView.setRadius(30.0F);
        }

        try {
            // An image-format ad loads its main URL; otherwise the image is the ad's second URL.
            String str = data.getFormat().equals("image") ? data.getUrl() : data.getSecondUrl();
            LazyHeaders.Builder configBuilder = new LazyHeaders.Builder();
            configBuilder.setHeader("User-Agent", TaxiApp.userAgent);
            LazyHeaders headers = configBuilder.build();
            GlideUrl headerUrl = new GlideUrl(str, headers);
            int width = metrics.widthPixels;
            // The requested size uses the full 23% height even when a "have_car" panel is
            // collapsed.
            int panelHeight = type.equals("dispatch") ? metrics.widthPixels * 338 / 600 : (int) (metrics.heightPixels * 0.23);

            if(type.equals("have_car")) {
                // Loads the bitmap separately to decide whether the resize button is shown
                RequestBuilder<Bitmap> bitmapRequest = Glide.with(activity).asBitmap().load(headerUrl).override(400, 400).fitCenter();
                bitmapRequest.into(new AdImageTarget(holder));
            }

            RequestBuilder<Drawable> imageRequest = Glide.with(activity).load(headerUrl).override(width, panelHeight).dontAnimate();
            (!type.equals("dispatch") ? imageRequest.centerCrop() : imageRequest).into(imageView);
        } catch (Exception exception) {
            return;
        }
    }

    /**
     * Sizes the video part by panel type, then plays the ad's video through the app's caching
     * proxy once prepared. Width always matches the screen; "popup" uses 30% of the screen height
     * beside an image or 50% alone, "have_car" follows the expanded state and shows the resize
     * button, "dispatch" keeps the 600 by 338 ratio, and other types keep the layout height.
     */
    public final void bindVideo(final PanelState holder, final AdvertisementDatas data, DisplayMetrics metrics, boolean hasSecondFormat, final int position) {
        PlayerVideoView playerVideoView = holder.videoView;
        View audioLayout = holder.audioLayout;
        ProgressBar progressBar = holder.progressBar;
        View videoViewLayout = holder.videoViewLayout;
        ImageView resizeButton = holder.resizeButton;
        ViewGroup.LayoutParams layoutParams = playerVideoView.getLayoutParams();
        layoutParams.width = metrics.widthPixels;
        String name = this.type;
        switch(name) {
            case "popup":
                layoutParams.height = (int) (metrics.heightPixels * (hasSecondFormat ? 0.3 : 0.5));
                playerVideoView.setLayoutParams(layoutParams);
                break;
            case "have_car":
                {
                    int height;
                    if(this.expanded)
                        height = (int)(metrics.heightPixels * 0.23D);
                    else
                        height = (int)(metrics.heightPixels * 0.23D) / 2;

                    layoutParams.height = height;
                    playerVideoView.setLayoutParams(layoutParams);
                    ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.height = height;
                    videoViewLayout.setLayoutParams(params);
                    holder.wide = false;
                    resizeButton.setVisibility(View.VISIBLE);
                    break;
                }
            case "dispatch":
                this.dispatchHeight = layoutParams.height = metrics.widthPixels * 338 / 600;
                playerVideoView.setLayoutParams(layoutParams);
                resizeButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The proxy URL lets the cache server store the video while it streams.
        HttpProxyCacheServer proxyServer = taxiApp.getProxyServer();

        videoViewLayout.setVisibility(View.VISIBLE);
        playerVideoView.setVisibility(View.VISIBLE);
        holder.image.setVisibility(hasSecondFormat ? View.VISIBLE : View.GONE);
        holder.muteButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);

        // The audio bar with the mute control shows for dispatch panels and for expanded ones.
        audioLayout.setVisibility(name.equals("dispatch") || this.expanded ? View.VISIBLE : View.GONE);
        String state = this.orderState;
        if (state.equals("carComing") || state.equals("onCar")) {
            audioLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }

        try {
            // AUDIOFOCUS_NONE, available from API 26, lets the ad play without taking audio focus
            // from other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                playerVideoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
            }

            playerVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public final void onPrepared(MediaPlayer player) {
                    PanelHolder adapter = PanelHolder.this;
                    String adType = adapter.type;
                    boolean haveCar;
                    try {
                        player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                        haveCar = adType.equals("have_car");
                    } catch (Exception e) {
                        return;
                    }
                    try {
                        // Popup and other panels stack the audio bar 20 px below the ad's top and
                        // the video 20 px below the audio bar; in ConstraintSet, 3 is TOP and 4 is
                        // BOTTOM.
                        if (!haveCar && !adType.equals("dispatch")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(holder.videoLayout);
                            constraintSet.connect(R.id.layout_audio, 3, R.id.layout_ad, 3, 20);
                            constraintSet.connect(R.id.layout_video_view, 3, R.id.layout_audio, 4, 20);
                            constraintSet.applyTo(holder.videoLayout);
                        } else {
                            // Have-car and dispatch panels instead react to video size changes
                            // through AdVideoSizeListener.
                            player.setOnVideoSizeChangedListener(new AdVideoSizeListener(adapter, holder));
                        }
                        PanelHolder.setupMuteButton(adapter, player, holder);
                        VideoView videoView = holder.videoView;
                        // Passing true lets the current page's pager timer follow this video's
                        // length.
                        PanelHolder.startCountdown(adapter, player, holder, data, position, true);
                        int resumePosition = adapter.savedPosition;
                        // Zero means no saved position; resetting it keeps later panels from
                        // jumping to the same point.
                        if (resumePosition != 0) {
                            videoView.seekTo(resumePosition);
                            adapter.savedPosition = 0;
                        }
                        videoView.start();
                    } catch (Exception e) {
                    }
                }
            });

            String url;
            // A video-format ad plays its main URL; otherwise the video is the ad's second URL.
            if(data.getFormat().equals("video")) {
                url = data.getUrl();
            } else {
                url = data.getSecondUrl();
            }

            playerVideoView.setVideoPath(proxyServer.getProxyUrl(url));
        } catch (Exception exception) {

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder inflates item_ad and looks up its views once, so binding only adjusts sizes,
        // visibility and loads.
        View view = LayoutUtils.inflateLayout(parent, R.layout.item_ad, parent, false);
        PanelHolder.PanelState panel = new PanelHolder.PanelState(view);

        panel.wide = false;
        panel.image = (ImageView)view.findViewById(R.id.img_ad);
        panel.muteButton = (ImageView)view.findViewById(R.id.img_mute);
        panel.resizeButton = (ImageView)view.findViewById(R.id.img_resize);
        panel.muteText = (TextView)view.findViewById(R.id.text_mute);
        panel.videoView = (PlayerVideoView)view.findViewById(R.id.video_view_ad);
        panel.audioLayout = (LinearLayout)view.findViewById(R.id.layout_audio);
        panel.progressBar = (ProgressBar)view.findViewById(R.id.progress_video_ad);
        panel.videoLayout = (ConstraintLayout)view.findViewById(R.id.layout_video);
        panel.closeButton = (MtaxiButton)view.findViewById(R.id.btn_close);
        panel.cardView = (CardView)view.findViewById(R.id.card_view);
        panel.videoViewLayout = (LinearLayout)view.findViewById(R.id.layout_video_view);
        return panel;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PanelHolder.PanelState holder = (PanelHolder.PanelState) viewHolder;
        if(this.ads != null) {
            // Every bind overwrites currentHolder and the position map, so both reflect the last
            // bound page.
            this.currentHolder = holder;
            this.holdersByPosition.put(position, holder);
            AdvertisementDatas adItem = this.getAd(position);
            holder.itemView.setOnClickListener(new PanelAdClickListener(this, adItem, holder));
            // Metrics are re-read on each bind so sizes follow the current display.
            this.screenMetrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(this.screenMetrics);
            // The second format must be non-null. Empty means a single-format ad, either video or
            // image, with any other format binding nothing; non-empty binds both video and image
            // into the same holder.
            String str = adItem.getSecondFormat();

            if (str.length() == 0) {
                if (adItem.getFormat().equals("video")) {
                    bindVideo(holder, adItem, this.screenMetrics, false, position);
                } else if (adItem.getFormat().equals("image")) {
                    bindImage(holder, adItem, this.screenMetrics, false);
                }
            } else {
                bindVideo(holder, adItem, this.screenMetrics, true, position);
                bindImage(holder, adItem, this.screenMetrics, true);
            }
        }

        View resize = holder.resizeButton;
        View close = holder.closeButton;
        // These listeners are set even when the list is null; the close button appears only on
        // popups.
        resize.setOnClickListener(new HaveCarToggleListener(this, holder));
        close.setVisibility(!this.type.equals("popup") ? View.GONE : View.VISIBLE);
        close.setOnClickListener(new CloseClickListener2(this));
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        PanelHolder.PanelState holder = (PanelHolder.PanelState) viewHolder;
        super.onViewRecycled(holder);
        // Stopping the timer and animator keeps them from updating a holder that is about to show
        // another ad.
        CountDownTimer timer = holder.countdownTimer;
        if (timer != null) {
            timer.cancel();
            holder.countdownTimer = null;
        }

        Animator animator = holder.animator;
        if (animator != null) {
            animator.cancel();
            holder.animator = null;
        }

        // A holder no longer in the adapter reports NO_POSITION (-1), and its map entries are then
        // not removed here.
        int position = holder.getAdapterPosition();
        if (position >= 0) {
            this.playersByPosition.remove(Integer.valueOf(position));
            this.holdersByPosition.remove(Integer.valueOf(position));
        }
    }

    /** Pauses the shown panel's video while another screen covers the pager. */
    public final void pause() {
        if (this.currentHolder != null && this.currentHolder.videoView.isPlaying()) {
            this.currentHolder.videoView.pause();
        }
    }

    /** Plays the shown panel's video again, if it has one. */
    public final void resume() {
        // Image-only panels have a hidden video view and are not restarted.
        if (this.currentHolder != null && this.currentHolder.videoView.getVisibility() == View.VISIBLE) {
            this.currentHolder.videoView.start();
        }
    }

    public void setOnVideoPreparedListener(PanelHolder.OnVideoPreparedListener listener) {
        this.videoPreparedListener = listener;
    }

    /**
     * Holder for one ad page: view references set once in onCreateViewHolder, plus the page's
     * countdown timer, progress animator and wide flag; as an inner class it also holds the
     * adapter.
     */
    public final class PanelState extends RecyclerView.ViewHolder {

        public ObjectAnimator animator;

        public PlayerVideoView videoView;
        public ConstraintLayout videoLayout;
        public LinearLayout videoViewLayout;
        public CardView cardView;

        public ImageView image;
        public ImageView muteButton;
        public TextView muteText;
        public LinearLayout audioLayout;
        /**
         * True when the loaded "have_car" image is at least three times as wide as tall; each bind
         * resets it to false.
         */
        public boolean wide;
        public ProgressBar progressBar;
        public ImageView resizeButton;
        public MtaxiButton closeButton;

        public AdCountdownTimer countdownTimer;
        public PanelState(View view) {
            super(view);
        }
    }
}
