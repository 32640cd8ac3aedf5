package unnamed

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.b_2
import org.json.JSONException

/**
 * The remote-config half that was merged into RemoteConfigTaskHandler: Firebase Remote Config's own
 * activation step, left out of the build with the rest of that library's copy.
 */
class ConfigActivationContinuation(@JvmField val owner: Any?) : Continuation<Any?, Any?> {
    /**
     * Continuation for a config activation; returns the task's success flag unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        // owner must be a ConfigUpdateHandler; null or any other type fails this cast.
        val updateHandler = owner as ConfigUpdateHandler
        val successful = task.isSuccessful
        // A failed task touches nothing and returns false.
        if (!successful) {
            return successful
        }
        val generator = updateHandler.fetcher
        // Taking the fetcher's lock keeps this swap ordered with other code that locks the same
        // fetcher.
        synchronized(generator) {
            // Resets the pending fetch to an already completed task with a null result.
            generator.fetchTask = Tasks.forResult(null)
        }
        val persistedConfig = generator.loader
        synchronized(persistedConfig) {
            // Deletes the persisted config file under the loader's lock.
            persistedConfig.context.deleteFile(persistedConfig.fileName)
        }
        // A null result skips experiment replacement and listener notification, but still returns
        // true.
        val container = task.result as b_2?
        if (container != null) {
            val configContentJson = container.d
            val listener = updateHandler.listener
            if (listener != null) {
                // JSON and AB testing errors are swallowed so listeners are still notified.
                try {
                    listener.replaceExperiments(ConfigUpdateHandler.toParameterMap(configContentJson))
                } catch (e: JSONException) {
                } catch (e2: AbtException) {
                }
            }
            val handler = updateHandler.handler
            try {
                // If the conversion throws, no listener is notified, and true is still returned.
                val initialConfig = handler.converter.convert(container)
                for (listener2 in handler.listeners) {
                    // Each listener is notified on the handler's executor with the same converted
                    // config.
                    handler.executor.execute { listener2.onUpdate(initialConfig) }
                }
            } catch (e3: FirebaseRemoteConfigException) {
            }
        }
        // Only reached after a successful task, so this is always true.
        return successful
    }

}
