package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to a five-star rating: whether to ask for an in-app review or open the
 * store listing, or a message with a link and two button labels.
 */
public final class RatingFeedbackResult {
    public String link = "";
    public String reviewSource = "";
    public String message = "";
    public String confirmLabel = "";
    public String cancelLabel = "";
    public boolean showInAppReview;
    public boolean openStore;

    /**
     * All texts are empty and both flags are false.
     */
    public RatingFeedbackResult() {
    }

    public RatingFeedbackResult(JSONObject json) {
        // A missing key gives an empty text and the flags default to false, so a sparse answer
        // still builds.
        link = json.optString("link");
        reviewSource = json.optString("review_source");
        message = json.optString("msg");
        confirmLabel = json.optString("confirm");
        cancelLabel = json.optString("cancel");
        showInAppReview = json.optBoolean("in_app_review", false);
        openStore = json.optBoolean("open_store", false);
    }
}
