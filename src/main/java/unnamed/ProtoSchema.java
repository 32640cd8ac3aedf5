/*
 * Per-type operations for protobuf lite messages: creating an instance, merging from another
 * message or an input, freezing, checking required fields, measuring and writing bytes, and
 * hashing and equality based on content.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Writer;

public interface ProtoSchema<T> {
    void mergeFrom(T message, T other);

    void makeImmutable(T message);

    boolean isInitialized(T message);

    T newInstance();

    void writeTo(T message, Writer writer);

    int getSerializedSize(com.google.protobuf.a message);

    void mergeFrom(Object message, com.google.protobuf.f input, com.google.protobuf.i registry);

    int hashCode(GeneratedMessageLite message);

    boolean equals(GeneratedMessageLite message, GeneratedMessageLite other);
}
