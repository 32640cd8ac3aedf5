/*
 * Feeds a RecyclerView of ads. onCreateViewHolder inflates one item layout and caches its views in
 * a DataSourceHandler, and onBindViewHolder chooses bindImage, bindVideo or both from each item's
 * format and second format. Both bind methods size views from the screen metrics and the scene
 * string, and they read the shared hasCar, muted and showSkip flags, so set those before binding
 * or rebind afterwards. Videos stream through the application object's caching proxy. When one is
 * prepared, applyAudioState sets its volume and mute icon, and one countdown timer shared by all
 * items is restarted for it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.danikula.videocache.HttpProxyCacheServer;
import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.AdvertisementDatas;
import com.obtetec.gettaxi.login.ActivityLoginGuide;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.gettaxi.view.PlayerVideoView;

import java.util.ArrayList;

/**
 * Binds ad items (image, video, or a video with an image fallback) and sizes them according to
 * scene (with none set, the items keep the layout's size). orderState must be set before a video
 * binds because it is read with equals.
 */
public final class AdvertisementAdapter extends BaseListAdapter {
    /**
     * Supplies the caching proxy server that bindVideo dereferences, so setApp must run before any
     * video item binds.
     */
    public TaxiApp app;
    public ActivityLoginGuide loginGuide;
    /**
     * Last video height in pixels set by the have_car or dispatch scenes; popup and unset scenes
     * leave it unchanged.
     */
    public int videoHeight;
    /**
     * One-shot resume point in milliseconds: the next prepared video seeks here and the value is
     * reset to 0, so 0 means playback starts from the beginning.
     */
    public int seekPosition;
    public String scene = "";
    /**
     * The values carComing and onCar make the audio row's background transparent in bindVideo.
     */
    public String orderState;
    /**
     * Drives full versus compact height in the have_car scene and the audio row's visibility in
     * bindVideo; together with muted it decides whether videos play with sound.
     */
    public boolean hasCar;
    public AudioManager audioManager;
    /**
     * Videos play with sound only when this is false and hasCar is true.
     */
    public boolean muted;
    /**
     * When true, bindImage shows the skip button; no code in this class hides the button again.
     */
    public boolean showSkip;
    /**
     * Single countdown for the video prepared most recently; each prepare cancels the previous
     * countdown before it starts a new one.
     */
    public CountDownTimer timer;

    /** Extra label of the placement the ads show in, e.g. "Waiting". */
    public String tag = "";

    public AdvertisementAdapter(Context context) {
        super(context);
    }

    public AdvertisementAdapter(Context context, ArrayList arrayList) {
        super(context, arrayList);
    }

    public final void setApp(TaxiApp app) {
        this.app = app;
    }

    /** The scene that sizes the items: "have_car", "dispatch" or "popup". */
    public final void setType(String scene) {
        this.scene = scene;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setActivity(ActivityLoginGuide loginGuide) {
        this.loginGuide = loginGuide;
    }

    /** Enables the ads' sound row and full size, as with a car under way. */
    public final void setEnabled(boolean enabled) {
        // Unlike setExpanded, this does not rebind, so items that are already bound keep their old
        // size and sound until their next bind.
        this.hasCar = enabled;
    }

    /** Shows the ads at full size with sound (true) or small (false), as the resize icon does. */
    public final void setExpanded(boolean expanded) {
        // Rebinds every item only when the value actually changes, so repeated calls with the same
        // value do nothing.
        if (this.hasCar != expanded) {
            this.hasCar = expanded;
            notifyDataSetChanged();
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout holds both the image and the video views; the bind methods toggle visibility
        // instead of using separate view types.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_ad, parent, false);
        DataSourceHandler dataSourceHandler = new DataSourceHandler(view);
        dataSourceHandler.adImage = (ImageView) view.findViewById(R.id.img_ad);
        dataSourceHandler.muteIcon = (ImageView) view.findViewById(R.id.img_mute);
        dataSourceHandler.resizeIcon = (ImageView) view.findViewById(R.id.img_resize);
        dataSourceHandler.muteText = (TextView) view.findViewById(R.id.text_mute);
        dataSourceHandler.videoView = (PlayerVideoView) view.findViewById(R.id.video_view_ad);
        dataSourceHandler.audioLayout = (LinearLayout) view.findViewById(R.id.layout_audio);
        dataSourceHandler.videoLayout = (ConstraintLayout) view.findViewById(R.id.layout_video);
        dataSourceHandler.closeButton = (MtaxiButton) view.findViewById(R.id.btn_close);
        dataSourceHandler.skipButton = (MtaxiButton) view.findViewById(R.id.btn_skip);
        return dataSourceHandler;
    }


    /**
     * Caches each child view of an item so binds avoid repeated lookups; onCreateViewHolder fills
     * every field.
     */
    public final class DataSourceHandler extends RecyclerView.ViewHolder {
        public ConstraintLayout videoLayout;
        public ImageView adImage;
        public LinearLayout audioLayout;
        public MtaxiButton closeButton;
        public ImageView muteIcon;
        public ImageView resizeIcon;
        public MtaxiButton skipButton;
        public TextView muteText;
        public PlayerVideoView videoView;

        public DataSourceHandler(View view) {
            super(view);
        }
    }


    /**
     * mixed is true when the item also has a second format, so the video and audio rows stay
     * visible next to the image.
     */
    public final void bindImage(DataSourceHandler dataSourceHandler, AdvertisementDatas advertisementDatas, DisplayMetrics displayMetrics, boolean mixed) {
        String url;
        ImageView imageView = dataSourceHandler.adImage;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Width always matches the screen; only the have_car scene changes the height.
        layoutParams.width = displayMetrics.widthPixels;
        if (this.scene.equals("have_car")) {
            // Example: a screen 2000 pixels tall gives 460 pixels when hasCar is true and 230 in
            // compact mode; a non-positive screen height falls back to a fixed 450.
            if (displayMetrics.heightPixels > 0) {
                int height = (int) (displayMetrics.heightPixels * 0.23d);
                layoutParams.height = this.hasCar ? height : height / 2;
            } else {
                layoutParams.height = 450;
            }
            // The resize icon shows only in compact mode.
            dataSourceHandler.resizeIcon.setVisibility(this.hasCar ? View.GONE : View.VISIBLE);
        }
        imageView.setLayoutParams(layoutParams);
        imageView.setVisibility(View.VISIBLE);
        // In a mixed item the video and audio rows stay visible; onBindViewHolder calls this after
        // bindVideo, so these settings override the ones bindVideo made.
        dataSourceHandler.videoView.setVisibility(mixed ? View.VISIBLE : View.GONE);
        dataSourceHandler.audioLayout.setVisibility(mixed ? View.VISIBLE : View.GONE);
        // The built-in placeholder item loads its url field directly, without the User-Agent
        // header. name must be non-null, because equals is called on it outside the try block.
        if (advertisementDatas.name.equals("defaultHaveCarMap")) {
            Glide.with(this.context).load(advertisementDatas.url).into(imageView);
        } else {
            try {
                // For an image-first item the main URL is the image; otherwise the image comes
                // from the second format.
                if (advertisementDatas.getFormat().equals("image")) {
                    url = advertisementDatas.getUrl();
                } else {
                    url = advertisementDatas.getSecondUrl();
                }
                LazyHeaders headers = new LazyHeaders.Builder().setHeader("User-Agent", TaxiApp.userAgent).build();
                // Anything thrown while building the request is swallowed, so the image view keeps
                // whatever it showed before.
                Glide.with(this.context).load(new GlideUrl(url, headers)).into(imageView);
            } catch (Exception unused) {
            }
        }
        if (this.showSkip) {
            dataSourceHandler.skipButton.setVisibility(View.VISIBLE);
        }
    }


    public final void bindVideo(final DataSourceHandler dataSourceHandler, final AdvertisementDatas advertisementDatas, DisplayMetrics displayMetrics, boolean mixed, int position) {
        String orderState = this.orderState;
        PlayerVideoView playerVideoView = dataSourceHandler.videoView;
        View audioLayout = dataSourceHandler.audioLayout;
        ViewGroup.LayoutParams layoutParams = playerVideoView.getLayoutParams();
        layoutParams.width = displayMetrics.widthPixels;
        switch (this.scene) {
            case "have_car":
                // Same 23% rule as bindImage, but without its fallback for a non-positive screen
                // height.
                int height = (int) (displayMetrics.heightPixels * 0.23d);
                layoutParams.height = this.hasCar ? height : height / 2;
                this.videoHeight = layoutParams.height;
                dataSourceHandler.resizeIcon.setVisibility(this.hasCar ? View.GONE : View.VISIBLE);
                break;
            case "dispatch":
                // Example: a screen 2000 pixels tall gives a dispatch video 800 pixels tall.
                int dispatchHeight = (int) (displayMetrics.heightPixels * 0.4d);
                layoutParams.height = dispatchHeight;
                this.videoHeight = dispatchHeight;
                break;
            case "popup":
                // A popup video takes half the screen height on its own and 30% when it shares the
                // item with an image: 1000 or 600 pixels on a screen 2000 pixels tall. Other
                // scenes keep the inflated height.
                layoutParams.height = (int) (displayMetrics.heightPixels * (mixed ? 0.3d : 0.5d));
                break;
        }
        playerVideoView.setLayoutParams(layoutParams);
        // getProxyUrl maps each remote ad URL to one served through the caching proxy.
        final HttpProxyCacheServer proxyServer = this.app.getProxyServer();
        playerVideoView.setVisibility(View.VISIBLE);
        dataSourceHandler.adImage.setVisibility(mixed ? View.VISIBLE : View.GONE);
        dataSourceHandler.muteIcon.setVisibility(View.VISIBLE);
        // Sound controls show only with hasCar, but in a mixed item bindImage runs later and shows
        // the row anyway.
        audioLayout.setVisibility(this.hasCar ? View.VISIBLE : View.GONE);
        if (orderState.equals("carComing") || orderState.equals("onCar")) {
            audioLayout.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
        }
        try {
            // A video-first item plays its main URL and an image-first mixed item plays its second
            // URL. If anything here throws, the prepared listener is never set and the video never
            // starts.
            playerVideoView.setVideoPath(proxyServer.getProxyUrl(advertisementDatas.getFormat().equals("video") ? advertisementDatas.getUrl() : advertisementDatas.getSecondUrl()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26, playback requests no audio focus, so other audio is not asked to
                // pause or duck.
                playerVideoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
            }
            playerVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public final void onPrepared(final MediaPlayer mediaPlayer) {
                    String scene = AdvertisementAdapter.this.scene;
                    try {
                        // Stretches the video to the view's area.
                        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                        // Popup and unset scenes restack the item: the audio row goes 20 pixels
                        // below the top of layout_ad and the video view 20 pixels below the audio
                        // row.
                        if (!scene.equals("have_car") && !scene.equals("dispatch")) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(dataSourceHandler.videoLayout);
                            constraintSet.connect(R.id.layout_audio, ConstraintSet.TOP, R.id.layout_ad, ConstraintSet.TOP, 20);
                            constraintSet.connect(R.id.layout_video_view, ConstraintSet.TOP, R.id.layout_audio, ConstraintSet.BOTTOM, 20);
                            constraintSet.applyTo(dataSourceHandler.videoLayout);
                            AdvertisementAdapter.applyAudioState(AdvertisementAdapter.this, mediaPlayer, dataSourceHandler);
                            VideoView videoView = dataSourceHandler.videoView;
                            DataSourceHandler holder = dataSourceHandler;
                            AdvertisementDatas datas = advertisementDatas;
                            // Video items time the countdown by the player's duration and
                            // image-first items use getShowSeconds. A value of 0 or less, such as
                            // the -1 getDuration can return, starts no timer.
                            int duration = datas.getFormat().equals("video") ? mediaPlayer.getDuration() : datas.getShowSeconds();
                            if (duration > 0) {
                                CountDownTimer countDownTimer = AdvertisementAdapter.this.timer;
                                if (countDownTimer != null) {
                                    // Cancelling first keeps only one countdown running, because
                                    // every item shares the timer.
                                    countDownTimer.cancel();
                                    AdvertisementAdapter.this.timer = null;
                                }
                                AdvertisementAdapter.this.timer = new AdCountDownTimer(AdvertisementAdapter.this, duration, datas, duration, holder).start();
                            }
                            // A pending resume point is applied once and then cleared.
                            if (AdvertisementAdapter.this.seekPosition != 0) {
                                videoView.seekTo(AdvertisementAdapter.this.seekPosition);
                                AdvertisementAdapter.this.seekPosition = 0;
                            }
                            videoView.start();
                            return;
                        }
                        // have_car and dispatch keep the inflated constraints and react to the
                        // video's size instead; the remaining steps match the other branch.
                        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangeListener(AdvertisementAdapter.this, dataSourceHandler));
                        AdvertisementAdapter.applyAudioState(AdvertisementAdapter.this, mediaPlayer, dataSourceHandler);
                        VideoView videoView = dataSourceHandler.videoView;
                        DataSourceHandler holder = dataSourceHandler;
                        AdvertisementDatas datas = advertisementDatas;
                        int duration = datas.getFormat().equals("video") ? mediaPlayer.getDuration() : datas.getShowSeconds();
                        if (duration > 0) {
                            CountDownTimer countDownTimer = AdvertisementAdapter.this.timer;
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                AdvertisementAdapter.this.timer = null;
                            }
                            AdvertisementAdapter.this.timer = new AdCountDownTimer(AdvertisementAdapter.this, duration, datas, duration, holder).start();
                        }
                        if (AdvertisementAdapter.this.seekPosition != 0) {
                            videoView.seekTo(AdvertisementAdapter.this.seekPosition);
                            AdvertisementAdapter.this.seekPosition = 0;
                        }
                        videoView.start();
                    } catch (Exception unused) {
                    }
                }
            });
        } catch (Exception unused) {
        }
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        DataSourceHandler dataSourceHandler = (DataSourceHandler) viewHolder;
        // With no item list nothing is bound, but the click listeners below are still set.
        if (this.items != null) {
            AdvertisementDatas advertisementDatas = (AdvertisementDatas) this.items.get(position);
            // Metrics come from the host window on every bind, so the adapter's context must be an
            // Activity.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // An empty second format means a single-format item, and a format other than video or
            // image then binds nothing. Example: format video with second format image is a mixed
            // item, bound as video and then as image.
            if (advertisementDatas.getSecondFormat().length() == 0) {
                if (advertisementDatas.getFormat().equals("video")) {
                    bindVideo(dataSourceHandler, advertisementDatas, displayMetrics, false, position);
                } else if (advertisementDatas.getFormat().equals("image")) {
                    bindImage(dataSourceHandler, advertisementDatas, displayMetrics, false);
                }
            } else {
                // Both calls pass mixed as true, so each keeps the other's views visible.
                bindVideo(dataSourceHandler, advertisementDatas, displayMetrics, true, position);
                bindImage(dataSourceHandler, advertisementDatas, displayMetrics, true);
            }
        }
        ImageView resizeIcon = dataSourceHandler.resizeIcon;
        MtaxiButton closeButton = dataSourceHandler.closeButton;
        // Listeners are recreated on every bind so they capture the current holder.
        resizeIcon.setOnClickListener(new PlayerTickListener(this, dataSourceHandler));
        // The close button appears only in the popup scene.
        closeButton.setVisibility(this.scene.equals("popup") ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(new AdCloseClickListener(this));
        dataSourceHandler.skipButton.setOnClickListener(new SkipClickListener(this));
    }

    /**
     * Called from the prepared callback so the player gets the current muted and hasCar state. The
     * new mute listener holds this player, so toggling the mute icon acts on this player.
     */
    public static void applyAudioState(AdvertisementAdapter advertisementAdapter, MediaPlayer mediaPlayer, DataSourceHandler dataSourceHandler) {
        Context context = advertisementAdapter.context;
        // Example: hasCar true with muted false gives volume 1.0 and the sound icon; any other
        // combination plays silently and shows the mute icon.
        if (!advertisementAdapter.muted && advertisementAdapter.hasCar) {
            mediaPlayer.setVolume(1.0f, 1.0f);
            dataSourceHandler.muteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_audio));
        } else {
            mediaPlayer.setVolume(0.0f, 0.0f);
            dataSourceHandler.muteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_audio_mute));
        }
        dataSourceHandler.muteIcon.setOnClickListener(new MuteClickListener(advertisementAdapter, mediaPlayer, dataSourceHandler));
    }

}
