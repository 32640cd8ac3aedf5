/*
 * Loads video media URIs as input streams: Factory creates a loader, b accepts media URIs with a
 * "video" path segment, and a pairs a SourceKey for the URI with a UriStreamFetcher backed by a
 * VideoQuery, only for requests of at most 512 by 384 with a frame-time option of -1.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

public final class VideoUriLoader implements p66<Uri, InputStream> {
    public static final class Factory implements q66<Uri, InputStream> {

        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public final p66<Uri, InputStream> c(pb6 multiFactory) {
            return new VideoUriLoader(context);
        }
    }

    public final Context context;

    public VideoUriLoader(Context context) {
        // Keeps the application context rather than the context passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public final p66.a<InputStream> a(@NonNull Uri model,
                                      int width, int height,
                                      @NonNull qu6 options) {
        // Only requests up to 512x384 with a frame time of -1 are handled here
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
            // Null declines the request; Integer.MIN_VALUE dimensions are rejected, as is for
            // example 640x480, since 640 exceeds 512.
            return null;
        }
        Long timeMs = options.c(VideoDecoder.d);
        // A missing option or any other frame time, such as 0, also declines the request.
        if (timeMs == null||timeMs != (long) -1) {
            return null;
        }
        SourceKey movieId = new SourceKey(model);
        Object queryDefaults = UriStreamFetcher.VideoQuery.DEFAULTS;
        ContentResolver cr = context.getContentResolver();
        UriStreamFetcher.VideoQuery query = new UriStreamFetcher.VideoQuery(cr);
        UriStreamFetcher source = UriStreamFetcher.create(context, model, query);
        return new p66.a<InputStream>(movieId, source);
    }

    @Override
    public final boolean b(@NonNull Uri uri) {
        return MediaUris.isMediaUri(uri) && uri.getPathSegments().contains("video");
    }
}
