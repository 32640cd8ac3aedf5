/*
 * Wraps a list of habit items and serializes it through a hand-written kotlinx serializer. The
 * companion lazily builds the list serializer once and shares it between childSerializers,
 * deserialize and serialize. The descriptor declares one optional habits element at index 0.
 * Decoding loops over element indices until the decoder signals the end. Encoding leaves an empty
 * list out unless the format asks for defaults.
 */
package unnamed

import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Serializable(with = HabitsData.HabitsDataSerializer::class)
class HabitsData(
    val habits: List<HabitItem> = emptyList()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HabitsData) return false

        if (habits != other.habits) return false

        return true
    }

    override fun hashCode(): Int {
        return habits.hashCode()
    }

    override fun toString(): String {
        return "HabitsData(habits=$habits)"
    }

    companion object {

        /**
         * Lazy holder for the index-0 list serializer; PUBLICATION mode lets racing threads each
         * build one, but all of them then read a single published value.
         */
        @JvmField
        val childSerializerProviders: Array<Lazy<KSerializer<Any>>> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) {
                @Suppress("UNCHECKED_CAST")
                (ListSerializer(HabitItem.serializer()) as KSerializer<Any>)
            })

    }

    @Deprecated("")
    object HabitsDataSerializer : GeneratedSerializer<HabitsData> {

        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("com.evnonix.sdk.model.HabitsData") {
                  // isOptional marks habits as optional, so input without it still decodes.
                  element("habits", ListSerializer(HabitItem.serializer()).descriptor, isOptional = true)
                 }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(childSerializerProviders[0].value)

        override fun deserialize(decoder: Decoder): HabitsData {
            val descriptor = HabitsData.HabitsDataSerializer.descriptor ;
            val composite = decoder.beginStructure(descriptor);
            val serializers = HabitsData.childSerializerProviders;
            // reading stays nonzero until the end marker arrives, and seenFields records whether
            // index 0 was decoded at all.
            var reading = 1;
            var seenFields = 0;
            var habits: List<HabitItem>? = null
            while (reading != 0) {
                val v = composite.decodeElementIndex(descriptor)
                when (v) {
                    // -1 marks the end of the structure
                    -1 -> reading = 0
                    0 -> {
                        // The earlier habits value is passed in, so a format that sends the key
                        // twice can build on the list already read; the cast restores the element
                        // type.
                        habits = composite.decodeSerializableElement(descriptor, 0, serializers[0].value, habits) as List<HabitItem>?
                        seenFields = 1;
                    }
                    else -> throw SerializationException("An unknown field for index $v")
                }
            }
            composite.endStructure(descriptor);
            // A missing habits key falls back to an empty list, matching the constructor default;
            // when the key was seen, habits was assigned by the decode above.
            return HabitsData(if(seenFields == 0) emptyList() else habits!!);
        }

        override fun serialize(encoder: Encoder, value: HabitsData) {
            val composite = encoder.beginStructure(descriptor);
            val serializers = HabitsData.childSerializerProviders;
            // The element is written when the format demands defaults or the list is non-empty, so
            // an empty list is omitted by default and decoding restores it as empty.
            var requared: Boolean = composite.shouldEncodeElementDefault(descriptor, 0);
            if (requared || value.habits != emptyList<HabitItem>())
                composite.encodeSerializableElement(descriptor, 0, serializers[0].value, value.habits);
            composite.endStructure(descriptor); }

    }

}
