/*
 * Click handler bound to one route point. On click it asks MainActivity to remove the point at the
 * stored index.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.MainActivity;

import java.util.concurrent.ExecutorService;

public final class MainActivityClickListener2 implements View.OnClickListener {
    public final int index;
    public final MainActivity activity;

    /**
     * The index is fixed when the listener is created and does not change if other points are
     * removed later.
     */
    public MainActivityClickListener2(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExecutorService executorService = MainActivity.executor;
        this.activity.removePoint(this.index);
    }
}
