package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.menu.MenuShareCoupon;
import com.obtetec.gettaxi.view.MtaxiButton;

/**
 * Runs when the copy button's press animation ends: shows the copied label and brings the button
 * back to full size and alpha.
 */
public final class CopyButtonEndAction implements Runnable {
    public final MenuShareCoupon activity;
    public final MtaxiButton button;

    public CopyButtonEndAction(MenuShareCoupon activity, MtaxiButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void run() {
        MenuShareCoupon.setButtonIconText(activity, button, R.drawable.ic_copy_white,
                activity.app.getString(R.string.menu_share_copied));
        // Brings alpha and scale back to 1 over 120 ms, from whatever values the press animation
        // left.
        button.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(120L).start();
    }
}
