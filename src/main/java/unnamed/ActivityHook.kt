/*
 * Declares a hook that takes a LayoutUpdate listener and attaches to an Activity with an executor
 * and options.
 */
package unnamed

import android.app.Activity

public interface ActivityHook {
    public fun setListener(listener: Callback3<LayoutUpdate>)
    public fun attach(
        activity: Activity,
        executor: DirectExecutor4,
        options: AttachOptions,
    )
}
