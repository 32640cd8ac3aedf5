package unnamed

public class EmojiSupportMatchDefault() {
    // the value is ignored; every instance stands for the default match
    public constructor(value: Int) : this()

    /**
     * Every instance equals every other, so the hash must be one constant.
     */
    override fun equals(other: Any?): Boolean = other is EmojiSupportMatchDefault

    override fun hashCode(): Int = Integer.hashCode(0)

    override fun toString(): String = "EmojiSupportMatch.Default"
}
