/*
 * Holds one insurance option of six fields and its serializer. On encoding, a field equal to its
 * default (0 or "") is written only if the encoder asks for defaults. On decoding, each element
 * found sets one bit in a mask, and the primary constructor's init then keeps the decoded values
 * for set bits and gives the others their defaults. The no-argument constructor passes a mask of
 * 0, so every field takes its default.
 */
package unnamed

import kotlinx.serialization.UnknownFieldException

@kotlinx.serialization.Serializable
class Insurance(
    i: Int,
    insuranceId: Int,
    dailyPrice: Int,
    deductible: Int,
    insuranceName: String?,
    insuranceTitle: String?,
    insuranceContext: String?
) {

    val insuranceId: Int

    val insuranceName: String

    val insuranceTitle: String

    val insuranceContext: String

    val dailyPrice: Int

    val deductible: Int

    /**
     * With i = 0 every field takes its default, whatever the other arguments hold.
     */
    constructor() : this(0, 0, 0, 0, "", "", "")

    // Each bit of i marks a field that was given; the others take their defaults
    init {
        if (i and 1 != 0) this.insuranceId = insuranceId else this.insuranceId = 0
        // A set bit with a null argument throws NullPointerException through !!. Example: i = 19
        // (1 + 2 + 16) keeps the id, name and daily price and defaults the rest.
        if (i and 2 != 0) this.insuranceName = insuranceName!! else this.insuranceName = ""
        if (i and 4 != 0) this.insuranceTitle = insuranceTitle!! else this.insuranceTitle = ""
        if (i and 8 != 0) this.insuranceContext = insuranceContext!! else this.insuranceContext = ""
        if (i and 16 != 0) this.dailyPrice = dailyPrice else this.dailyPrice = 0
        if (i and 32 != 0) this.deductible = deductible else this.deductible = 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Insurance) return false

        if (insuranceId != other.insuranceId) return false
        if (insuranceName != other.insuranceName) return false
        if (insuranceTitle != other.insuranceTitle) return false
        if (insuranceContext != other.insuranceContext) return false
        if (dailyPrice != other.dailyPrice) return false
        if (deductible != other.deductible) return false

        return true
    }

    /**
     * Folds the same six fields that equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = insuranceId
        result = 31 * result + insuranceName.hashCode()
        result = 31 * result + insuranceTitle.hashCode()
        result = 31 * result + insuranceContext.hashCode()
        result = 31 * result + dailyPrice
        result = 31 * result + deductible
        return result
    }

    override fun toString(): String {
        return "Insurance(insuranceId=$insuranceId, insuranceName=$insuranceName, insuranceTitle=$insuranceTitle, insuranceContext=$insuranceContext, dailyPrice=$dailyPrice, deductible=$deductible)"
    }

    @Deprecated("")
    object InsuranceSerializer : GeneratedSerializer<Insurance>
    {
        /**
         * Six elements whose indices, in addElement order, are the ones serialize and deserialize
         * use.
         */
        override val descriptor: SerialDescriptor

        init
        {
            val pluginClassDesc = InsuranceSerializer
            val serialDesc = PluginGeneratedSerialDescriptor(
                "com.example.myapplication.models.order.Insurance",
                pluginClassDesc,
                6
            )

            // These capitalized names are the keys on the wire, and true marks every element
            // optional.
            serialDesc.addElement("InsuranceId", true)
            serialDesc.addElement("InsuranceName", true)
            serialDesc.addElement("InsuranceTitle", true)
            serialDesc.addElement("InsuranceContext", true)
            serialDesc.addElement("DailyPrice", true)
            serialDesc.addElement("Deductible", true)

            descriptor = serialDesc
        }

        /**
         * Entry order must follow the element indices: an int, three strings, then two ints.
         */
        override fun childSerializers(): Array<Serializer<*>>
        {
            val intSerializer = IntSerializer
            val strSerializer = StringSerializer
            return arrayOf(intSerializer, strSerializer, strSerializer, strSerializer, intSerializer, intSerializer)
        }

        override fun serialize(encoder: Encoder2, value: Insurance)
        {
            val serialDesc = InsuranceSerializer.descriptor
            val compositeEnc = encoder.beginStructure(serialDesc)

            val companion = Insurance

            var predicate: Boolean

            // Example: a dailyPrice of 0 is left out unless shouldEncodeElementDefault returns
            // true for index 4.
            predicate = compositeEnc.shouldEncodeElementDefault(serialDesc, 0)

            if (!predicate)
            {
                predicate = value.insuranceId != 0
            }

            if (predicate)
            {
                compositeEnc.encodeIntElement(0, value.insuranceId, serialDesc)
            }

            predicate = compositeEnc.shouldEncodeElementDefault(serialDesc, 1)

            if (!predicate)
            {
                predicate = value.insuranceName != ""
            }

            if (predicate)
            {
                compositeEnc.encodeStringElement(serialDesc, 1, value.insuranceName)
            }

            predicate = compositeEnc.shouldEncodeElementDefault(serialDesc, 2)

            if (!predicate)
            {
                predicate = value.insuranceTitle != ""
            }

            if (predicate)
            {
                compositeEnc.encodeStringElement(serialDesc, 2, value.insuranceTitle)
            }

            predicate = compositeEnc.shouldEncodeElementDefault(serialDesc, 3)

            if (!predicate)
            {
                predicate = value.insuranceContext != ""
            }

            if (predicate)
            {
                compositeEnc.encodeStringElement(serialDesc, 3, value.insuranceContext)
            }

            predicate = compositeEnc.shouldEncodeElementDefault(serialDesc, 4)

            if (!predicate)
            {
                predicate = value.dailyPrice != 0
            }

            if (predicate)
            {
                compositeEnc.encodeIntElement(4, value.dailyPrice, serialDesc)
            }

            predicate = compositeEnc.shouldEncodeElementDefault(serialDesc, 5)

            if (!predicate)
            {
                predicate = value.deductible != 0
            }

            if (predicate)
            {
                compositeEnc.encodeIntElement(5, value.deductible, serialDesc)
            }

            compositeEnc.endStructure(serialDesc)
        }

        override fun deserialize(decoder: Decoder): Insurance
        {
            val serialDesc = InsuranceSerializer.descriptor
            val compositeDec = decoder.beginStructure(serialDesc)

            // Bits 1, 2, 4, 8, 16 and 32 record which elements, by index 0 to 5, were read.
            var flag = 0

            var input: Any?
            var insuranceId = 0

            var insuranceName: String? = null

            var insuranceTitle: String? = null

            var insuranceContext: String? = null

            var dailyPrice = 0

            var deductible = 0

            var complete = false

            while (!complete) {
                // Elements may come in any order, and -1 ends the loop. Any index other than -1 to
                // 5 throws UnknownFieldException.
                when (val decodeElementIndex = compositeDec.decodeElementIndex(serialDesc)) {
                    -1 -> {
                        complete = true
                    }

                    0 -> {
                        input = compositeDec.decodeIntElement(serialDesc, 0)
                        insuranceId = input

                        flag = flag or 1
                    }

                    1 -> {
                        input = compositeDec.decodeStringElement(serialDesc, 1)
                        insuranceName = input
                        flag = flag or 2
                    }

                    2 -> {
                        input = compositeDec.decodeStringElement(serialDesc, 2)
                        insuranceTitle = input

                        flag = flag or 4
                    }

                    3 -> {
                        input = compositeDec.decodeStringElement(serialDesc, 3)
                        insuranceContext = input

                        flag = flag or 8
                    }

                    4 -> {
                        input = compositeDec.decodeIntElement(serialDesc, 4)
                        dailyPrice = input

                        flag = flag or 16
                    }

                    5 -> {
                        input = compositeDec.decodeIntElement(serialDesc, 5)
                        deductible = input

                        flag = flag or 32
                    }

                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }

            // endStructure pairs with the beginStructure call above.
            compositeDec.endStructure(serialDesc)

            // Argument order here is flag, id, dailyPrice, deductible, then the three strings, not
            // descriptor order. A string not read stays null, but its bit is clear, so init stores
            // "" and never reaches !!.
            return Insurance(flag, insuranceId, dailyPrice, deductible, insuranceName, insuranceTitle, insuranceContext)
        }
    }

    companion object
    {
        fun serializer(): Serializer<Insurance> { return InsuranceSerializer }
    }
}
