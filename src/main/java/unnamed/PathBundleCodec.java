package unnamed;

import android.graphics.Path;
import android.os.Bundle;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Converts values to and from {@link Bundle} and builds a {@link Path} from four values.
 */
@Deprecated
public abstract class PathBundleCodec {

    /**
     * Both constructors do nothing; the int argument is ignored.
     */
    public PathBundleCodec() {
    }

    public PathBundleCodec(int i) {
    }

    /**
     * Encodes the given object to a {@link Bundle}.
     */
    @NotNull
    public abstract Bundle toBundle(Object object);

    /**
     * Decodes a {@link Bundle} back to an object.
     */
    @Nullable
    public abstract Object fromBundle(@Nullable Bundle bundle);

    /**
     * Builds the path for the given values.
     */
    @NonNull
    public abstract Path createPath(float moveToX, float moveToY, float radiusX, float radiusY);

    /**
     * Returns {@code null} unless overridden.
     */
    public String getKeyPrefix() {
        return null;
    }

    /**
     * Returns {@code null} unless overridden.
     */
    public String getKeySuffix() {
        return null;
    }
}
