/*
 * Serves image thumbnails for media store content URIs. handles accepts media store URIs whose
 * path has no video segment, and buildLoadData returns a thumbnail fetch keyed by the URI. The
 * nested Factory creates a new loader on each build.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

public final class UriModelLoader implements ModelLoader {
   public final Context context;

   public UriModelLoader(Context context) {
      // The application context is kept so the loader does not hold on to an activity.
      this.context = context.getApplicationContext();
   }

   @Override
   public final ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull LoadOptions options) {
      // Integer.MIN_VALUE in either dimension is refused. For example, 200 by 200 is served, while
      // 600 by 300 or 300 by 400 returns null.
      Uri uri = (Uri) model;
      // only requests with a known size of at most 512x384 are served here
      if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
         CacheKey key = new CacheKey(uri);
         Object columns = ThumbnailFetcher.ImageQuery.columns;
         Context context = this.context;
         ContentResolver contentResolver = context.getContentResolver();
         return new ModelLoader.LoadData<>(key, ThumbnailFetcher.create(context, uri, new ThumbnailFetcher.ImageQuery(contentResolver)));
      }
      return null;
   }

   @Override
   public final boolean handles(@NonNull Object model) {
      Uri uri = (Uri) model;
      return MediaUris.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
   }

   public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
      public final Context context;

      public Factory(Context context) {
         this.context = context;
      }

      @NonNull
      @Override
      public final ModelLoader<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
         return new UriModelLoader(this.context);
      }
   }
}
