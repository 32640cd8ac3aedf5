/*
 * Answers only for its context's key, compared by identity; getElement fails a check on any other
 * key and otherwise returns the value.
 */
package unnamed

class ContextElement : AbstractElement() {
    lateinit var context: ContextValue<*>

    override fun isKey(key: ElementKey<*>): Boolean {
        return key === context.getKey()
    }

    override fun <T> getElement(key: ElementKey<T>): T? {
        if (key !== context.getKey()) {
            Checks.fail("Check failed.")
        }
        return context.value() as T?
    }
}
