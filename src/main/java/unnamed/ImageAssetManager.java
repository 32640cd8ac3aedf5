/*
 * Holds the settings for loading image assets: a base folder path, a map of images by key, and an
 * application context.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public final class ImageAssetManager {
    public static final Object LOCK = new Object();
    public final Context context;
    public final String basePath;
    public final Map<String, ImageAsset> images;

    public ImageAssetManager(Drawable.Callback callback, String str, Map<String, ImageAsset> map) {
        // Adds a trailing slash so file names can be appended directly, e.g. "images" becomes
        // "images/". Null or empty paths stay as given.
        if (!TextUtils.isEmpty(str) && str.charAt(str.length() - 1) != '/') {
            str = str + '/';
        }
        this.basePath = str;
        this.images = map;
        // Only a View callback yields a context; any other callback leaves it null.
        if (callback instanceof View) {
            this.context = ((View) callback).getContext().getApplicationContext();
        } else {
            this.context = null;
        }
    }
}
