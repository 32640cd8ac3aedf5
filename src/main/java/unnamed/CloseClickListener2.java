package unnamed;

import android.view.View;

/** The close button of a popup ad panel: closes the popup screen. */
public final class CloseClickListener2 implements View.OnClickListener {
    public final PanelHolder adapter;

    public CloseClickListener2(PanelHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Finishes the whole activity holding the panel.
        adapter.activity.finish();
    }
}
