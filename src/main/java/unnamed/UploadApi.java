package unnamed;

import retrofit2.Retrofit;

/**
 * The picture upload client, built by the first upload and shared after that.
 */
public final class UploadApi {
    /**
     * Null until set; after that, one client is shared by the whole process.
     */
    public static Retrofit client;
}
