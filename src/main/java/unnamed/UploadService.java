package unnamed;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Picture upload: the file, the uploader's id and the folder it goes to; the answer names the
 * stored picture's URL.
 */
public interface UploadService {
    /**
     * "upload" is relative to the client's base URL. The id and folder go as text parts named "id"
     * and "folder".
     */
    @Multipart
    @POST("upload")
    Call<JsonObject> upload(@Part MultipartBody.Part file, @Part("id") RequestBody id, @Part("folder") RequestBody folder);
}
