package unnamed

import okhttp3.MediaType

// Builds the JSON converter used for application/json content.
class JsonRequestBodyProvider : Provider {

    override fun get(): Any {
        // The settings are built fresh on each call, so each get returns a new converter.
        val json = buildJson(JsonSettings(1))

        return createConverterFactory(json, MediaType.Companion.a("application/json"))
    }
}
