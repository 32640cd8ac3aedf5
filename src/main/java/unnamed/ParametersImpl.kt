package unnamed

import io.ktor.http.Parameters

internal class ParametersImpl(map: Map<String, List<String>>) : StringValuesBase(map), Parameters {

    /**
     * Output looks like "Parameters [a=[1], b=[2]]".
     */
    override fun toString(): String = "Parameters ${entries()}"

}
