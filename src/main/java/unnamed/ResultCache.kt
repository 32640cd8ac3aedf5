/*
 * Keeps a concurrent map from type argument lists to a Serializer or its failure.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.Result

class ResultCache<T> {
    val cache = ConcurrentHashMap<List<TypeArgument>, Result<Serializer<T>>>()
}
