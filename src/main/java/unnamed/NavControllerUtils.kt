/*
 * Searches a sequence generated from the view and returns the first NavigationController it finds,
 * or throws IllegalStateException if there is none.
 */
package unnamed

import android.view.View

object NavControllerUtils {
    /**
     * 返回从 [view] 开始的序列中找到的第一个导航控制器，找不到时抛出异常。
     */
    @JvmStatic
    fun findNavController(view: View): NavigationController =
        SequenceSources.generate(ViewStepFunction(1), view)
            .mapNotNull(NavControllerLookup(1))
            .firstOrNull() as NavigationController?
            ?: error("View $view does not have a NavController set")
}
