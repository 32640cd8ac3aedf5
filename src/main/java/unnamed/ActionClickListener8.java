/*
 * Click listener that calls the held ActionOwner's performAction on every click, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener8 implements View.OnClickListener {

    public final ActionOwner actionOwner;

    public ActionClickListener8(ActionOwner owner) {
        this.actionOwner = owner;
    }

    @Override
    public final void onClick(View view) {
        actionOwner.performAction();
    }
}
