/*
 * Routes a click either into the support chat from the rental "more" tab or to closing the signing
 * edit screen. The branch is picked by the kind value fixed at construction.
 */
package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.rent.more.RentalMoreFragment;

/**
 * Kind 0: the rental "more" tab's second button, which opens the support chat. Otherwise closes
 * the signing edit screen.
 */
public final class ActionClickListener6 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * Shorthand for the signing edit case. Kind 1 takes the non-zero branch of onClick.
     */
    public ActionClickListener6(SigningEditFragment signingEditFragment) {
        this(signingEditFragment, 1);
    }

    public ActionClickListener6(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only kind 0 is tested, so any other kind casts the target to SigningEditFragment; a
        // mismatched target and kind throws ClassCastException.
        if (this.kind == 0) {
            RentalMoreFragment moreFragment = (RentalMoreFragment) this.target;
            NavigationHelper.findNavController(moreFragment.requireView())
                    .navigate(R.id.action_menu_more_to_supportChatFragment, null, null);
            return;
        }
        ((SigningEditFragment) this.target).popBackStackOrFinish();
    }
}
