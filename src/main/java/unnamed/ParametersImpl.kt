/*
 * Holds parameters under case-insensitive names, and toString prints the word Parameters followed
 * by the entry set.
 */
package unnamed

import io.ktor.http.Parameters
import io.ktor.util.StringValuesImpl

internal class ParametersImpl(map: Map<String, List<String>>) : StringValuesImpl(true, map), Parameters {

    override fun toString(): String = "Parameters ${entries()}"

}
