/*
 * Stores and finds downloaded Lottie files in a lottie_network_cache folder under the app cache
 * directory. cacheFileName turns a key into a file name, and getCacheDir makes sure the folder
 * exists. writeToCache copies a stream into a file named with the temporary extension, while
 * findCachedFile looks only for the final-extension names of a key. Every method resolves the
 * folder again through contextHolder, so no folder path is kept in memory.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.airbnb.lottie.network.FileExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class LottieFileCache {
    @NonNull
    public final AppContextHolder contextHolder;

    public LottieFileCache(@NonNull AppContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    /**
     * Strips every non-word character, so a key such as a/b-c.json becomes abcjson. A key longer
     * than 242 minus the extension length is replaced by its 32-character MD5 hex digest, or cut
     * to that limit if MD5 is unavailable; with a 5-character extension the limit is 237.
     */
    public static String cacheFileName(String fileName, FileExtension extension2, boolean isTemp) {
        String extension = isTemp ? extension2.tempExtension() : extension2.extension;
        fileName = fileName.replaceAll("\\W+", "");
        int maxFileNameLength = 242 - extension.length();
        String diskCacheKey = fileName;
        if (diskCacheKey.length() > maxFileNameLength) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] bytes = messageDigest.digest(diskCacheKey.getBytes());
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < bytes.length; i++) {
                    sb.append(String.format("%02x", new Object[]{Byte.valueOf(bytes[i])}));
                }
                diskCacheKey = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                diskCacheKey = diskCacheKey.substring(0, maxFileNameLength);
            }
        }
        return StringConcat.concat("lottie_cache_", diskCacheKey, extension);
    }

    /**
     * Tries the JSON, then ZIP, then GZIP names for the key and returns the first that exists, or
     * null if none does. Temporary names are not checked.
     */
    public final File findCachedFile(String str) {
        File fileCs = new File(getCacheDir(), cacheFileName(str, FileExtension.JSON, false));
        if (fileCs.exists()) {
            return fileCs;
        }
        File fileCs2 = new File(getCacheDir(), cacheFileName(str, FileExtension.ZIP, false));
        if (fileCs2.exists()) {
            return fileCs2;
        }
        File fileCs3 = new File(getCacheDir(), cacheFileName(str, FileExtension.GZIP, false));
        if (fileCs3.exists()) {
            return fileCs3;
        }
        return null;
    }

    public final File getCacheDir() {
        Context context = contextHolder.context;
        File cs = new File(context.getCacheDir(), "lottie_network_cache");
        // A plain file with the folder's name would block mkdirs, so it is deleted first.
        if (cs.isFile()) {
            cs.delete();
        }
        if (!cs.exists()) {
            cs.mkdirs();
        }
        return cs;
    }

    public final File writeToCache(String str, InputStream inputStream, FileExtension fileExtension) {
        try {
            String cacheFileName = cacheFileName(str, fileExtension, true);
            File file2 = new File(getCacheDir(), cacheFileName);
            // This inner finally closes the input stream even when opening the output file fails.
            try {
                OutputStream outputStream = new FileOutputStream(file2);
                try {
                    byte[] bb = new byte[1024];
                    while (true) {
                        int i = inputStream.read(bb);
                        if (i == -1) {
                            break;
                        }
                        outputStream.write(bb, 0, i);
                    }
                    outputStream.flush();
                } finally {
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
            return file2;
        } catch (Throwable t) {
            // Any failure, including an IOException, leaves as the original throwable. The throw
            // keyword only satisfies Java's return rules, since sneakyThrow never returns.
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
