/*
 * Runs when an animation ends: it closes the drawer that holds the navigation view and then resets
 * the drawer's scrim color.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerCloseAnimatorListener extends AnimatorListenerAdapter {
    public final DrawerLayout drawer;
    public final NavigationView navigationView;

    public DrawerCloseAnimatorListener(DrawerLayout drawer, NavigationView navigationView) {
        this.drawer = drawer;
        this.navigationView = navigationView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        NavigationView navigationView = this.navigationView;
        DrawerLayout drawer = this.drawer;
        // Passing false closes the drawer at once with no slide of its own.
        drawer.closeDrawer(navigationView, false);
        // ARGB black with alpha 0x99, that is 153 of 255, about 60% opacity.
        drawer.setScrimColor(0x99000000);
    }
}
