/*
 * Wraps a ParametersBuilderBase, which keeps all the state. Each name given to lookup or write
 * methods first goes through CodecsKt.f(name, false), and each value through CodecsKt.f(value,
 * true). Values and names read back go through CodecsKt.e, entries go through
 * ParametersDecoder.decode, and clear and isEmpty pass straight to the delegate.
 */
package unnamed

import io.ktor.http.CodecsKt

class EncodedParametersWrapper(val delegate: ParametersBuilderBase) : ParametersBuilderBase {
    /**
     * This flag is read once at construction, so a later change in the delegate's flag is not seen
     * here.
     */
    override val isEncoded: Boolean = delegate.isEncoded

    override fun getAll(name: String): List<String>? {
        val encodedName = CodecsKt.f(name, false)
        return delegate.getAll(encodedName)?.map { CodecsKt.e(it, 0, 0, 11) }
    }

    override fun setAll(name: String, values: List<String>) {
        val encodedName = CodecsKt.f(name, false)
        delegate.setAll(encodedName, values.map { CodecsKt.f(it, true) })
    }

    override fun clear() {
    delegate.clear()
    }

    override fun contains(name: String): Boolean {
     val encodedName = CodecsKt.f(name, false)
    return delegate.contains(encodedName)
    }

    override fun append(name: String, value: String) {
        val encodedName = CodecsKt.f(name, false)
        val encodedValue = CodecsKt.f(value, true)
        delegate.append(encodedName, encodedValue)
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> =
        (ParametersDecoder.decode(delegate) as StringValuesBase).entries()

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun names(): Set<String> = delegate.names().map { CodecsKt.e(it, 0, 0, 15) }.toSet()
}
