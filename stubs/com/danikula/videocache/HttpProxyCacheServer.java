// Stand-in for com.danikula:videocache (AndroidVideoCache) HttpProxyCacheServer, which this
// machine's registries do not serve. Only the members the app calls. It runs no local proxy: a URL
// is served from a file already in the cache folder, otherwise straight from the network.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

public class HttpProxyCacheServer {

    private final File cacheRoot;

    public HttpProxyCacheServer(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        this.cacheRoot = new File(base, "video-cache");
    }

    /** True when the whole file for the URL is in the cache folder. */
    public boolean isCached(String url) {
        return url != null && cacheFile(url).exists();
    }

    /** The cached file's URI when the URL is cached, otherwise the URL itself. */
    public String getProxyUrl(String url) {
        if (isCached(url)) {
            return Uri.fromFile(cacheFile(url)).toString();
        }
        return url;
    }

    private File cacheFile(String url) {
        String name = md5(url);
        int dot = url.lastIndexOf('.');
        int slash = url.lastIndexOf('/');
        if (dot != -1 && dot > slash && dot + 2 + 4 > url.length()) {
            name = name + "." + url.substring(dot + 1);
        }
        return new File(cacheRoot, name);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
