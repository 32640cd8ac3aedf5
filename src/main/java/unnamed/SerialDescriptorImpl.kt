/*
 * Describes a class-kind serial type whose element descriptors are built lazily on first access.
 * Equality and hashing use only the serial name and the element names, so two class descriptors
 * with the same name and element names are equal whatever their element types. toString prints the
 * name followed by the element names, as in Point(x, y).
 */
package unnamed

@PublishedApi
internal class SerialDescriptorImpl(serialName: String, elementsCount: Int) :
    PluginGeneratedSerialDescriptor(serialName, null, elementsCount) {
    override val kind: SerialKind = SerialKind.CLASS

    val childDescriptors: Array<SerialDescriptor> by lazy(ElementDescriptorsInitializer(elementsCount, serialName, this))

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return childDescriptors[index]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialDescriptor) return false
        // kind is compared by identity, which works because SerialKind.CLASS is a single object.
        if (other.kind !== SerialKind.CLASS) return false
        if (serialName != other.serialName) return false

        return this.cachedSerialNames() == other.cachedSerialNames()
    }

    override fun hashCode(): Int {
        var result = serialName.hashCode()
        val names = ElementNameIterator(this)
        var namesHash = 1
        while (names.hasNext()) {
            val name: String? = names.next()
            // Folds the names in order, as List.hashCode does, so a null name counts as 0.
            namesHash = namesHash * 31 + (name?.hashCode() ?: 0)
        }
        result = 31 * result + namesHash
        return result
    }

    override fun toString(): String =
        ElementNames(this).joinToString(
            prefix = serialName + '(',
            separator = ", ",
            postfix = ")"
        )
}
