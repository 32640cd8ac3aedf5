/*
 * Converts a Glide resource of one type into a resource of another type, using the given load
 * options.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
