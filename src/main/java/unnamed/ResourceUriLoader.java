/*
 * Model loader that turns an Integer resource id into an android.resource Uri and hands the load
 * to a Uri loader. Three nested factories build it with different delegates: the InputStream and
 * AssetFileDescriptor factories ask the MultiModelLoaderFactory for a Uri loader of their data
 * type, while the Uri factory uses UnitModelLoader so the Uri itself is the data. handles accepts
 * every model; an id that Resources cannot resolve makes buildLoadData return null instead of
 * throwing.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

public final class ResourceUriLoader<Data> implements ModelLoader {
    public final Resources resources;
    public final ModelLoader<Uri, Data> uriLoader;

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        Integer resId = (Integer) model;
        ModelLoader.LoadData result = null;

        Uri uri = this.getResourceUri(resId);
        // A null Uri means the id was not found, and the null LoadData tells the caller this
        // loader cannot load it.
        if (uri != null) {
            result = this.uriLoader.buildLoadData(uri, width, height, options);
        }

        return result;
    }

    @Override
    public final boolean handles(@NonNull Object model) {
        // Claims every Integer, even ids that do not resolve; buildLoadData weeds those out by
        // returning null.
        Integer resId = (Integer) model;
        return true;
    }

    /**
     * Factory for loading {@link InputStream}s from Integer resource ids.
     */
    public static final class InputStreamLoaderFactory implements ModelLoaderFactory<Integer, InputStream> {
        public final Resources resources;

        /**
         * Constructor for InputStreamLoaderFactory that uses the given {@link Resources}.
         *
         * @param r The {@link Resources} to use to open input streams
         *          for resource Ids.
         */
        public InputStreamLoaderFactory(Resources r) {
            this.resources = r;
        }

        @Override
        @NonNull
        public final ModelLoader<Integer, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate reads InputStreams from android.resource Uris.
            ModelLoader<Uri, InputStream> uriLoader = multiFactory.build(Uri.class, InputStream.class);
            return new ResourceUriLoader<>(this.resources, uriLoader);
        }
    }

    /**
     * Factory for loading {@link Uri}s from Integer resource ids.
     */
    public static final class UriLoaderFactory implements ModelLoaderFactory<Integer, Uri> {
        public final Resources resources;

        /**
         * Constructor for UriLoaderFactory that uses the given {@link Resources}.
         *
         * @param r The {@link Resources} to use to create Uris
         *          for resource Ids.
         */
        public UriLoaderFactory(Resources r) {
            this.resources = r;
        }

        @Override
        @NonNull
        public final ModelLoader<Integer, Uri> build(MultiModelLoaderFactory multiFactory) {
            // UnitModelLoader passes the Uri through as the loaded data, so the result is just the
            // built Uri.
            return new ResourceUriLoader<>(this.resources, UnitModelLoader.INSTANCE);
        }
    }

    @Nullable
    private Uri getResourceUri(@NonNull Integer model) {
        Uri uri = null;
        try {
            Resources resources = this.resources;
            uri = Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                            + resources.getResourcePackageName(model)
                            + '/'
                            + model);
        } catch (Resources.NotFoundException e) {
        }

        return uri;
    }

    /**
     * The delegate decides the Data type the loader produces.
     */
    public ResourceUriLoader(Resources r, ModelLoader<Uri, Data> uriLoader) {
        this.resources = r;
        this.uriLoader = uriLoader;
    }

    /**
     * Factory for loading {@link AssetFileDescriptor}s from Integer resource ids.
     */
    public static final class AssetFileDescriptorLoaderFactory
            implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
        public final Resources resources;

        public AssetFileDescriptorLoaderFactory(Resources r) {
            this.resources = r;
        }

        @Override
        public final ModelLoader<Integer, AssetFileDescriptor> build(
                MultiModelLoaderFactory multiFactory) {
            // The delegate opens AssetFileDescriptors from android.resource Uris.
            ModelLoader<Uri, AssetFileDescriptor> uriLoader = multiFactory.
                    build(Uri.class, AssetFileDescriptor.class);
            return new ResourceUriLoader<>(this.resources, uriLoader);
        }
    }
}
