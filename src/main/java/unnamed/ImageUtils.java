package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files for the bill pictures of the paper-signing screen.
 */
public final class ImageUtils {
    /** Longest side, in pixels, of a compressed camera picture. */
    private static final int MAX_SIDE = 1280;

    private ImageUtils() {
    }

    /**
     * The camera's last photo (files/temp.jpg) scaled down and saved as JPEG quality 80 in the
     * cache directory.
     */
    public static File compressCachedImage(Context context) throws IOException {
        File source = new File(context.getFilesDir(), "temp.jpg");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("no picture in " + source);
        }
        File target = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    /**
     * The picture an album pick returned, copied into the cache directory.
     */
    public static File geFileFromAlbum(Context context, Intent data) throws IOException {
        return getFileFromUri(context, data.getData());
    }

    /**
     * The content behind a picture Uri, copied into the cache directory.
     */
    public static File getFileFromUri(Context context, Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no picture chosen");
        }
        File target = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return target;
    }
}
