/*
 * Turns a value into a JSON HTTP request body. The type adapter writes the value through a JSON
 * stream writer into an in-memory buffer as UTF-8 text. The whole buffer is then read as one byte
 * string and wrapped as an OkHttp body tagged with the JSON media type.
 */
package unnamed

import java.io.OutputStreamWriter
import java.nio.charset.Charset

import okhttp3.MediaType
import okhttp3.RequestBody.Companion.toRequestBody

class JsonRequestBodyConverter<T>(@JvmField val gson: JsonConverter, @JvmField val typeAdapter: NullableAdapter<T>) : BodyConverter {

    @Suppress("UNCHECKED_CAST")
    override fun convert(value: Any?): Any? {
        val buffer = DataBuffer()
        val writer = OutputStreamWriter(BufferOutputStream(buffer), UTF_8)
        val reader: JsonStreamWriter = gson.createWriter(writer)
        typeAdapter.writeValue(reader, value as T)
        reader.close()
        return buffer.readByteString(buffer.size).toRequestBody(MEDIA_TYPE)
    }

    companion object {
        @JvmField
        val MEDIA_TYPE: MediaType = MediaType.Companion.a("application/json; charset=UTF-8")
        @JvmField
        val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
