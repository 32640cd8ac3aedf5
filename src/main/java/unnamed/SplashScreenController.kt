/*
 * Controls the splash screen for the PickTeam activity, on top of a base controller. install
 * applies the post-splash theme and attaches a hierarchy listener to the decor view.
 * setOnExitAnimationListener registers an exit callback on the platform splash screen.
 * applyExitAnimation copies the system-bar colors, the bar-background flag and the contrast
 * settings from the theme to the window. It then reapplies the window background, detaches the
 * hierarchy listener, restores decor-fits-system-windows and builds a splash view helper for the
 * running SDK.
 */
package unnamed

import android.os.Build
import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.window.SplashScreenView

import com.obtetec.gettaxi.login.PickTeam

class SplashScreenController(activity: PickTeam) :
    SplashScreenControllerBase(activity) {

    /**
     * Written back to the window by applyExitAnimation. It starts as true.
     */
    @JvmField
    var decorFitsSystemWindows: Boolean = true

    /**
     * Built from this controller and the activity. install attaches it to the decor view, and
     * applyExitAnimation detaches it.
     */
    @JvmField
    val hierarchyChangeListener: HierarchyChangeListener =
        HierarchyChangeListener(this, activity)

    override fun install() {
        val activity: PickTeam = this.activity
        val theme = activity.theme
        applyPostSplashTheme(theme, TypedValue())
        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyChangeListener)
    }

    fun setPreDrawListener(preDrawListener: ViewTreeObserver.OnPreDrawListener?) {
    }

    /**
     * The registered callback is built from this controller alone. The passed listener is not
     * stored.
     */
    override fun setOnExitAnimationListener(exitAnimationListener: SplashExitAnimationListener) {
        activity.getSplashScreen().setOnExitAnimationListener(SplashExitCallback(this))
    }

    companion object {
        @JvmStatic
        fun applyExitAnimation(
            controller: SplashScreenController,
            splashScreenView: SplashScreenView,
        ) {
            val typedValue = TypedValue()
            val activity: PickTeam = controller.activity
            val theme = activity.theme
            val window: Window = activity.window

            // Each setting is copied only when the theme resolves its attribute. The same
            // TypedValue is reused, so each value is read right after its own lookup.
            if (theme.resolveAttribute(android.R.attr.statusBarColor, typedValue, true)) {
                window.setStatusBarColor(typedValue.data)
            }
            if (theme.resolveAttribute(android.R.attr.navigationBarColor, typedValue, true)) {
                window.setNavigationBarColor(typedValue.data)
            }
            if (theme.resolveAttribute(
                    android.R.attr.windowDrawsSystemBarBackgrounds,
                    typedValue,
                    true
                )
            ) {
                // For these boolean attributes, any nonzero data means true.
                val booleanValue = typedValue.data != 0
                if (booleanValue) {
                    // Int.MIN_VALUE is the single top bit, 0x80000000. It is set or cleared as one
                    // window flag to match the attribute just read.
                    window.addFlags(Int.MIN_VALUE)
                } else {
                    window.clearFlags(Int.MIN_VALUE)
                }
            }
            if (theme.resolveAttribute(
                    android.R.attr.enforceNavigationBarContrast,
                    typedValue,
                    true
                )
            ) {
                window.setNavigationBarContrastEnforced(typedValue.data != 0)
            }
            if (theme.resolveAttribute(android.R.attr.enforceStatusBarContrast, typedValue, true)) {
                window.setStatusBarContrastEnforced(typedValue.data != 0)
            }
            val decorView = window.decorView as ViewGroup
            ThemeHelper.applyWindowBackground(theme, decorView, typedValue)
            // Detaching the listener set in install stops further hierarchy callbacks once the
            // exit runs.
            decorView.setOnHierarchyChangeListener(null)
            // Restores the stored value, which is true unless it was changed elsewhere.
            window.setDecorFitsSystemWindows(controller.decorFitsSystemWindows)
            // SDK 31 and newer gets the API 31 helper, and older versions get the base helper.
            val viewImpl: androidx.core.splashscreen.a.b_2 = if (Build.VERSION.SDK_INT >= 31) {
                androidx.core.splashscreen.a.a_2(
                    activity
                )
            } else androidx.core.splashscreen.a.b_2(activity)
            viewImpl.a()

            val api31 = viewImpl as androidx.core.splashscreen.a.a_2
            api31.c = splashScreenView
            throw NullPointerException()
        }
    }
}
