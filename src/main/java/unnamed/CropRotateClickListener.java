/*
 * Click handler that turns the crop view's image by a fixed 90 degrees about the centre of its
 * rectangle. If the view has a listener, it writes the resulting angle, worked out from the
 * matrix, to that listener's label. Whether or not the listener exists, it then calls
 * setImageToWrapCropBounds(true).
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropActivity$a;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;

import java.util.Locale;

public final class CropRotateClickListener implements View.OnClickListener {
    public final UCropActivity activity;

    public CropRotateClickListener(UCropActivity uCropActivity) {
        this.activity = uCropActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        UCropActivity uCropActivity = this.activity;
        GestureCropImageView cropView = uCropActivity.l;
        // Each click adds 90 degrees, so four clicks bring the image back to its starting angle.
        float angle = 90;
        // Rotate around the centre of the crop rectangle and refresh the angle label
        RectF cropRect = cropView.C;
        float centerX = cropRect.centerX();
        float centerY = cropRect.centerY();
        Matrix matrix = cropView.g;
        if (angle != 0.0f) {
            // postRotate composes the turn after the current matrix, so earlier rotation and
            // scaling are kept.
            matrix.postRotate(angle, centerX, centerY);
            cropView.setImageMatrix(matrix);
            TransformImageView.a listener = cropView.j;
            if (listener != null) {
                float[] values = cropView.f;
                matrix.getValues(values);
                double skewY = values[1];
                matrix.getValues(values);
                // Index 0 is scale-x and index 1 is skew-x, and 57.29577951308232 is 180/π. After
                // one turn from zero, values[0] is 0 and values[1] is -1, so -atan2(-1, 0) gives
                // 90 degrees.
                float degrees = (float) -(Math.atan2(skewY, values[0]) * 57.29577951308232);
                TextView rotateText = ((UCropActivity$a) listener).this$0.C;
                if (rotateText != null) {
                    // The label uses the default locale with one decimal and a degree sign, for
                    // example 90.0°.
                    rotateText.setText(String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(degrees)));
                }
            }
        }
        uCropActivity.l.setImageToWrapCropBounds(true);
    }
}
