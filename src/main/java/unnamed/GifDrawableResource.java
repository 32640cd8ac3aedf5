/*
 * Glide resource wrapping a GifDrawable. It reports the memory held by the GIF decoder and first
 * frame, and on recycle stops the drawable, hands bitmaps and arrays back to their pools, and
 * clears every pending frame load. The GifFrameLoader state and its StandardGifDecoder are reached
 * through the drawable's gifState.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A resource wrapping a {@link GifDrawable}.
 */
public final class GifDrawableResource extends DrawableResource<GifDrawable> {

    public GifDrawableResource(Drawable drawable) {
        super(drawable);
    }

    /**
     * Calls prepareToDraw on the first frame bitmap so it is ready before the first draw.
     * firstFrame must still be non-null, which no longer holds after recycle.
     */
    @Override
    public void initialize() {
        ((GifDrawable) drawable).gifState.frameLoader.firstFrame.prepareToDraw();
    }

    /**
     * <p>Includes the decoder's buffers and the size of the first frame.
     */
    @Override
    public int getSize() {
        GifFrameLoader state = ((GifDrawable) drawable).gifState.frameLoader;
        StandardGifDecoder gifDecoder = state.gifDecoder;
        int buffers = gifDecoder.rawData.limit() + gifDecoder.block.length;
        // For example, 10,000 main pixels, a 50,000-byte raw data limit, a 256-element block and a
        // 40,000 first frame size give 40,000 + 50,256 + 40,000 = 130,256.
        return gifDecoder.mainPixels.length * 4 + buffers + state.firstFrameSize;
    }

    @Override
    public void recycle() {
        // Stopping the drawable and flagging it recycled come first, so no new frame work starts
        // while the state below is torn down.
        GifDrawable drawable = (GifDrawable) this.drawable;
        drawable.stop();
        drawable.isRecycled = true;
        GifFrameLoader state = drawable.gifState.frameLoader;
        RequestManager requestManager = state.requestManager;
        // Clearing callbacks before releasing the frames means no listener is told about frames
        // that are being returned to the pools.
        state.callbacks.clear();
        if (state.firstFrame != null) {
            state.bitmapPool.put(state.firstFrame);
            state.firstFrame = null;
        }
        state.isRunning = false;
        // The current, next and pending delay targets are each cleared through the request manager
        // and nulled, so no in-flight load can deliver into a recycled loader.
        GifFrameLoader.DelayTarget loadState = state.current;
        if (loadState != null) {
            requestManager.clear(loadState);
            state.current = null;
        }
        loadState = state.next;
        if (loadState != null) {
            requestManager.clear(loadState);
            state.next = null;
        }
        loadState = state.pendingTarget;
        if (loadState != null) {
            requestManager.clear(loadState);
            state.pendingTarget = null;
        }
        // The bitmap provider is cast to GifBitmapProvider, so any other provider type throws
        // ClassCastException. Arrays return to its arrayPool only when that pool is non-null.
        StandardGifDecoder gifDecoder = state.gifDecoder;
        GifDecoder.BitmapProvider handler = gifDecoder.bitmapProvider;
        gifDecoder.header = null;
        if (gifDecoder.block != null) {
            ArrayPool pool = ((GifBitmapProvider) handler).arrayPool;
            if (pool != null) pool.put(gifDecoder.block);
        }
        if (gifDecoder.mainPixels != null) {
            ArrayPool pool = ((GifBitmapProvider) handler).arrayPool;
            if (pool != null) pool.put(gifDecoder.mainPixels);
        }
        if (gifDecoder.previousImage != null) {
            ((GifBitmapProvider) handler).bitmapPool.put(gifDecoder.previousImage);
        }
        gifDecoder.previousImage = null;
        gifDecoder.rawData = null;
        gifDecoder.transientState = null;
        if (gifDecoder.workBuffer != null) {
            ArrayPool pool = ((GifBitmapProvider) handler).arrayPool;
            if (pool != null) pool.put(gifDecoder.workBuffer);
        }
        // Marking the loader cleared comes last, after every pooled resource has been handed back.
        state.isCleared = true;
    }

    @NonNull
    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }
}
