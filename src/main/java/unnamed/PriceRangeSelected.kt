/*
 * Holds a price filter as two nullable ints and its serializer. The no-argument constructor sets
 * both to 0, while the int constructor leaves both null for the deserializer to fill. The
 * deserializer stores each decoded value, even null, and puts 0 in any field that never arrived.
 * The serializer leaves out a field equal to 0 unless defaults are requested, so a null is always
 * written.
 */
package unnamed

import kotlinx.serialization.UnknownFieldException

@kotlinx.serialization.Serializable
class PriceRangeSelected
{
    // Both start null, and each constructor decides what they hold afterwards.
    var minPrice: Int? = null

    var maxPrice: Int? = null

    constructor()
    {
        minPrice = 0
        maxPrice = 0
    }

    // Leaves both prices null; the deserializer assigns both right after building the object.
    constructor(i: Int)

    override fun equals(other: Any?): Boolean
    {
        if (this === other)
        {
            return true
        }

        if (other == null || other !is PriceRangeSelected)
        {
            return false
        }

        // These are nullable comparisons, so null equals only null and never 0.
        if (minPrice != other.minPrice)
        {
            return false
        }

        if (maxPrice != other.maxPrice)
        {
            return false
        }
        return true
    }

    override fun hashCode(): Int
    {
        // Example: minPrice 3, maxPrice 5 gives 3 * 31 + 5 = 98. A null counts as 0, so null and 0
        // hash alike.
        var result = minPrice
        result = (result?.hashCode() ?: 0) * 31
        result += (maxPrice ?: 0)

        return result
    }

    override fun toString(): String
    {
        return "PriceRangeSelected(minPrice=$minPrice, maxPrice=$maxPrice)"
    }

    @Deprecated("")
    object PriceRangeSelectedSerializer : GeneratedSerializer<PriceRangeSelected>
    {
        override fun deserialize(decoder: Decoder): PriceRangeSelected
        {
            val serialDesc = PriceRangeSelectedSerializer.descriptor
            val compositeDec = decoder.beginStructure(serialDesc)

            var flag = 0
            var input: Any?

            var minPrice: Int? = null

            var maxPrice: Int? = null

            var complete = false

            while (!complete)
            {
                when (val decodeElementIndex = compositeDec.decodeElementIndex(serialDesc))
                {
                    -1 -> {
                        complete = true
                    }

                    0 -> {
                        // The current value is passed as the previous one. The bit is set even
                        // when the decoded value is null.
                        input = compositeDec.decodeNullableSerializableElement(serialDesc, 0, IntSerializer, minPrice)
                        minPrice = input as Int?

                        flag = flag or 1
                    }

                    1 -> {
                        input = compositeDec.decodeNullableSerializableElement(serialDesc, 1, IntSerializer, maxPrice)
                        maxPrice = input as Int?

                        flag = flag or 2
                    }

                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }

            compositeDec.endStructure(serialDesc)

            // Example: input holding only MinPrice null gives minPrice null and maxPrice 0.
            val defaultValue: Int? = 0

            val entity = PriceRangeSelected(0)

            if ((flag and 1) == 0)
            {
                entity.minPrice = defaultValue
            }
            else
            {
                entity.minPrice = minPrice
            }

            if ((flag and 2) == 0)
            {
                entity.maxPrice = defaultValue
            }
            else
            {
                entity.maxPrice = maxPrice
            }

            return entity
        }

        override val descriptor: SerialDescriptor

        init
        {
            val pluginClassDesc = PriceRangeSelectedSerializer
            // Two elements, index 0 MinPrice and index 1 MaxPrice, both optional.
            val serialDesc = PluginGeneratedSerialDescriptor(
                "com.example.myapplication.models.filter.PriceRangeSelected",
                pluginClassDesc,
                2
            )

            serialDesc.addElement("MinPrice", true)
            serialDesc.addElement("MaxPrice", true)

            descriptor = serialDesc
        }

        override fun childSerializers(): Array<Serializer<*>>
        {
            val intSerializer = IntSerializer
            // Both entries are nullable int serializers, matching element indices 0 and 1.
            return arrayOf(intSerializer.nullableSerializer(), intSerializer.nullableSerializer())
        }

        override fun serialize(encoder: Encoder2, value: PriceRangeSelected)
        {
            val serialDesc = PriceRangeSelectedSerializer.descriptor
            val compositeEnc = encoder.beginStructure(serialDesc)

            val companion = PriceRangeSelected

            var predicate: Boolean

            predicate = compositeEnc.shouldEncodeElementDefault(serialDesc, 0)

            if (!predicate)
            {
                // Example: 0 is skipped, while null or 7 is written.
                predicate = value.minPrice == null || value.minPrice != 0
            }

            if (predicate)
            {
                compositeEnc.encodeNullableSerializableElement(serialDesc, 0, IntSerializer, value.minPrice)
            }

            predicate = compositeEnc.shouldEncodeElementDefault(serialDesc, 1)

            if (!predicate)
            {
                predicate = value.maxPrice == null || value.maxPrice != 0
            }

            if (predicate)
            {
                compositeEnc.encodeNullableSerializableElement(serialDesc, 1, IntSerializer, value.maxPrice)
            }

            compositeEnc.endStructure(serialDesc)
        }
    }

    companion object
    {
        fun serializer(): Serializer<PriceRangeSelected> { return PriceRangeSelectedSerializer }
    }
}
