/*
 * Rates and frames a preview size against a wanted photo size. getScore judges the size returned
 * by preview.fitOutside(photo), and getFramingRect centers that same scaled size over the photo.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;

public final class CenterCropStrategy extends SizeStrategy {
    @Override
    public final float getScore(ImageSize preview, ImageSize photo) {
        // A non-positive preview side scores 0, which also keeps the division below from using a
        // zero width.
        if (preview.width > 0 && preview.height > 0) {
            ImageSize scaled = preview.fitOutside(photo);
            float widthAfterScaling = scaled.width * 1.0F;
            float scaleRatio = widthAfterScaling / preview.width;
            float areaScore = scaleRatio;
            if (scaleRatio > 1.0F) {
                // Upscaling is penalized: a ratio of 2 gives 0.5 to the power 1.1, about 0.47.
                areaScore = (float)Math.pow(1.0F / scaleRatio, 1.1);
            }

            float widthScore = widthAfterScaling / photo.width;
            float heightScore = scaled.height * 1.0F / photo.height;
            float aspectScore = heightScore + widthScore;
            // When the scaled size equals the photo, the sum is 2 and this term is 0.25; any
            // overshoot lowers it.
            float aspectScoreNormalized = 1.0F / aspectScore / aspectScore;
            float score = aspectScoreNormalized * areaScore;
            return score;
        } else {
            return 0.0F;
        }
    }

    @Override
    public final Rect getFramingRect(ImageSize preview, ImageSize photo) {
        ImageSize scaledPreview = preview.fitOutside(photo);
        StringBuilder sb = new StringBuilder();
        sb.append("Preview: ");
        sb.append(preview);
        sb.append("; Scaled: ");
        sb.append(scaledPreview);
        sb.append("; Want: ");
        sb.append(photo);
        Log.i("w91", sb.toString());
        int dx = (scaledPreview.width - photo.width) / 2;
        int dy = (scaledPreview.height - photo.height) / 2;
        // Example: a scaled size of 1200x900 over a 1000x900 photo gives dx 100, dy 0 and
        // Rect(-100, 0, 1100, 900).
        return new Rect(-dx, -dy, scaledPreview.width - dx, scaledPreview.height - dy);
    }
}
