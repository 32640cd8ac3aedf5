/*
 * Class serial descriptor built from a name plus key and value element descriptors.
 */
package unnamed

class MapEntrySerialDescriptor(
    name: String,
    keyDescriptor: SerialDescriptor,
    valueDescriptor: SerialDescriptor
) : ClassSerialDescriptor(name, keyDescriptor, valueDescriptor)
