package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands an uploaded picture's URL to the chat screen through the uploader's listener; a failed
 * upload, or an answer without a URL, reports nothing.
 */
public final class UploadCallback implements Callback<JsonObject> {
    public final ChatUploadHolder uploader;

    public UploadCallback(ChatUploadHolder uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject body = response.body();
        // A non-2xx reply, an empty body or no chat holder drops the result without notice.
        if (!response.isSuccessful() || body == null || uploader.chatHolder == null) {
            return;
        }
        String url = text(body.get("url"));
        if (url != null) {
            // msg_id may be null when the answer lacks it. Only the URL is required.
            uploader.chatHolder.onCompleted(text(body.get("msg_id")), url);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
    }

    private static String text(JsonElement element) {
        // A missing key and JSON null both map to null, since getAsString on JSON null throws.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
