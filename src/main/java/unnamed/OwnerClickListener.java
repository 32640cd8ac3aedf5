/*
 * Forwards every click on its view to the controller's performAction.
 */
package unnamed;

import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {
    public final ActionController controller;

    @Override
    public final void onClick(View view) {
        this.controller.performAction();
    }

    public OwnerClickListener(ActionController actionController) {
        this.controller = actionController;
    }
}
