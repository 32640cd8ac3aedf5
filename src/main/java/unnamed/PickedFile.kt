package unnamed

/** A file picked through the system picker: its content Uri (as a string), name, type and size. */
data class PickedFile(
    val uri: String,
    val name: String,
    val mimeType: String,
    val size: Long
)
