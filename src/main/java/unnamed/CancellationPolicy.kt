/*
 * Holds a title and a description, both "" when absent, and compares them by value. Its nested
 * serializer maps them to the keys "Title" and "Description". When decoding, it accepts the keys
 * in any order, records in a bit mask which ones arrived, and passes that mask to the secondary
 * constructor. When encoding, it leaves out a field equal to "" unless the format asks for
 * defaults to be written.
 */
package unnamed

import kotlinx.serialization.UnknownFieldException

@kotlinx.serialization.Serializable
public final class CancellationPolicy {
    public val title: String
    
    public val description: String
    
    public constructor() {
        this.title = ""
        this.description = ""
    }
    
    /**
     * Bit 1 of seen1 marks the title as present and bit 2 the description. For example, seen1 = 2
     * gives title "" and keeps the given description. A set bit with a null value makes `!!` throw
     * NullPointerException.
     */
    public constructor(seen1: Int, title: String?, description: String?) {
        if ((seen1 and 1) == 0) {
            this.title = ""
        } else {
            this.title = title!!
        }
        if ((seen1 and 2) == 0) {
            this.description = ""
        } else {
            this.description = description!!
        }
    }
    
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CancellationPolicy) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        if (this.description != other.description) {
            return false
        }
        return true
    }
    
    public override fun hashCode(): Int {
        // The result is 31 * title hash + description hash, so swapping the two strings usually
        // changes the hash.
        val titleHash: Int = this.title.hashCode() * 31
        return this.description.hashCode() + titleHash
    }
    
    public override fun toString(): String {
        return "CancellationPolicy(title=" + this.title + ", description=" + this.description + ")"
    }
    
    public companion object {
        public fun serializer(): Serializer<CancellationPolicy> {
            return PolicySerializer
        }
    }
    
    public object PolicySerializer : GeneratedSerializer<CancellationPolicy> {
        override val descriptor: SerialDescriptor
        
        init {
            // Both elements are added as optional, so input that lacks either key still decodes.
            val generatedDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.example.myapplication.models.car.CancellationPolicy", this, 2)
            generatedDescriptor.addElement("Title", true)
            generatedDescriptor.addElement("Description", true)
            descriptor = generatedDescriptor
        }
        
        public override fun childSerializers(): Array<unnamed.Serializer<*>> {
            // The order matches element indices 0 (title) and 1 (description).
            return arrayOf<Serializer<*>>(StringSerializer, StringSerializer)
        }
        
        public override fun deserialize(decoder: Decoder): CancellationPolicy {
            val serialDescriptor: SerialDescriptor = this.descriptor
            val input = decoder.beginStructure(serialDescriptor)
            var title: String? = null
            var reading: Boolean = true
            var seen: Int = 0
            var description: String? = null
            while (reading) {
                // -1 ends the loop; any index other than 0 or 1 throws UnknownFieldException.
                val index: Int = input.decodeElementIndex(serialDescriptor)
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw UnknownFieldException(index)
                        }
                        description = input.decodeStringElement(serialDescriptor, 1)
                        seen = seen or 2
                    } else {
                        title = input.decodeStringElement(serialDescriptor, 0)
                        seen = seen or 1
                    }
                } else {
                    reading = false
                }
            }
            input.endStructure(serialDescriptor)
            // Input with only "Description" ends with seen = 2, so the title falls back to "".
            return CancellationPolicy(seen, title, description)
        }
        
        public override fun serialize(encoder: Encoder, value: CancellationPolicy) {
            val serialDescriptor: SerialDescriptor = this.descriptor
            val output = encoder.beginStructure(serialDescriptor)
            // A title of "" is written only when the encoder requests defaults for element 0.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || value.title != "") {
                output.encodeStringElement(serialDescriptor, 0, value.title)
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.description != "") {
                output.encodeStringElement(serialDescriptor, 1, value.description)
            }
            output.endStructure(serialDescriptor)
        }
    }
}
