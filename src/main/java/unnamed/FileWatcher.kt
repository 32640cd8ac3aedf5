/*
 * Forwards the path of each file moved into the watched location to all registered callbacks; the
 * companion holds a lock and a path-keyed registry.
 */
package unnamed

import android.os.FileObserver
import java.util.concurrent.CopyOnWriteArrayList

class FileWatcher(path: String) : FileObserver(path, FileObserver.MOVED_TO) {
    val callbacks = CopyOnWriteArrayList<(String?) -> Unit>()

    override fun onEvent(event: Int, path: String?) {
        callbacks.forEach { it(path) }
    }

    companion object {
        val lock = Any()
        val registry = LinkedHashMap<String, FileWatcher?>()
    }
}
