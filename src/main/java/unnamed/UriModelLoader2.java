/*
 * Model loader that turns a String model into a Uri and delegates to a Uri loader for the same
 * data type. Each nested factory asks the multi factory for the Uri loader of its data type
 * (AssetFileDescriptor, ParcelFileDescriptor or InputStream) and wraps it, so string paths and URI
 * strings reuse whichever Uri loaders are registered.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;

public final class UriModelLoader2<Data> implements p66 {
    public static final class AssetFileDescriptorFactory implements q66<String, AssetFileDescriptor> {
        @Override
        public final p66<String, AssetFileDescriptor> c(@NonNull pb6 multiFactory) {
            p66<Uri, AssetFileDescriptor> uriLoader = multiFactory.a(Uri.class, AssetFileDescriptor.class);
            return new UriModelLoader2<>(uriLoader);
        }
    }

    public static final class ParcelFileDescriptorFactory implements q66<String, ParcelFileDescriptor> {
        @Override
        @NonNull
        public final p66<String, ParcelFileDescriptor> c(@NonNull pb6 multiFactory) {
            p66<Uri, ParcelFileDescriptor> uriLoader = multiFactory.a(Uri.class, ParcelFileDescriptor.class);
            return new UriModelLoader2<>(uriLoader);
        }
    }

    public static final class InputStreamFactory implements q66<String, InputStream> {
        @Override
        @NonNull
        public final p66<String, InputStream> c(@NonNull pb6 multiFactory) {
            p66<Uri, InputStream> uriLoader = multiFactory.a(Uri.class, InputStream.class);
            return new UriModelLoader2<>(uriLoader);
        }
    }

    public final p66<Uri, Data> uriLoader;

    public UriModelLoader2(p66<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public final p66.a a(@NonNull Object model, int width, int height, @NonNull qu6 options) {
        Uri uri;
        String modelString = (String) model;
        if(!TextUtils.isEmpty(modelString)) {
            if (modelString.charAt(0) == '/') {
                uri = Uri.fromFile(new File(modelString));
            }
            else {
                uri = Uri.parse(modelString);
                if (uri.getScheme() == null) {
                    uri = Uri.fromFile(new File(modelString));
                }
            }
        }
        else {
            uri = null;
        }

        if(uri == null || !uriLoader.b(uri))
            return null;
        else
            return uriLoader.a(uri, width, height, options);
    }

    @Override
    public final boolean b(@NonNull Object model) {
        String path = (String) model;
        return true;
    }
}
