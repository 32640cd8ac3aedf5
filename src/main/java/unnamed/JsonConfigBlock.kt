package unnamed

/**
 * Builder block that switches on builder.c when configuring a Json instance.
 */
class JsonConfigBlock: (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        // Enables a boolean option of the Json builder
        builder.c = true
    }
}
