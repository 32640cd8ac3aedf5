/*
 * Prefixes a string with "(raw) "; for example, "abc" becomes "(raw) abc".
 */
package unnamed

class RawPrefixFormatter : Function1<String, String> {

    override fun invoke(value: String): String {
        return "(raw) $value"
    }

    companion object {
        @JvmField
        val INSTANCE = RawPrefixFormatter()
    }

}
