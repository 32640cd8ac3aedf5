package unnamed;

import androidx.annotation.NonNull;

/**
 * Turns a resource of type Z into one of type R using the given options.
 */
public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
