package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Collects element data for a descriptor named serialName; the element lists stay index-aligned.
 */
public class SerialDescriptorBuilder(public val serialName: String) {
    public var annotations: List<Annotation> = emptyList()

    private val elementNames = ArrayList<String>()
    private val elementNameSet = HashSet<String>()
    private val elementDescriptors = ArrayList<SerialDescriptor>()
    private val elementAnnotations = ArrayList<List<Annotation>>()
    private val elementOptional = ArrayList<Boolean>()

    /**
     * Adds an [elementName] with its [descriptor] to the generating descriptor, with no annotations and not optional.
     * Order of the calls is important: the first call defines an index of the corresponding element and so on.
     */
    public fun addElement(elementName: String, descriptor: SerialDescriptor) {
        val annotations = emptyList<Annotation>()

        // Names must be unique; a duplicate throws IllegalArgumentException before any list is
        // changed, so the lists stay aligned.
        require(elementNameSet.add(elementName)) {
            "Element with name '$elementName' is already registered in $serialName"
        }
        elementNames.add(elementName)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(annotations)
        elementOptional.add(false)
    }
}
