/*
 * Forwards each click on its view to the stored MainActivity's handleActionClick, after reading
 * the static MainActivity.executor into an unused local.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.MainActivity;

import java.util.concurrent.ExecutorService;

public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        ExecutorService executor = MainActivity.executor;
        this.activity.handleActionClick();
    }
}
