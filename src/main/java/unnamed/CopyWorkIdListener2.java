/*
 * Click listener that copies the OnCar screen's current work id to the system clipboard and shows
 * a short toast saying it was copied.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.OnCar;

public final class CopyWorkIdListener2 implements View.OnClickListener {

    public final OnCar car;

    public CopyWorkIdListener2(OnCar screen) {
        this.car = screen;
    }

    @Override
    public final void onClick(View v) {
        ClipboardManager manager = (ClipboardManager) car.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed. The clip text is the work id read at click time, not at
        // construction.
        ClipData clipData = ClipData.newPlainText("text label", car.work.getWorkId());
        manager.setPrimaryClip(clipData);
        Toast.makeText(car.getApplicationContext(),
                car.app.getString(R.string.car_coming_copy_work_id), Toast.LENGTH_SHORT).show();
    }
}
