package unnamed;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

/**
 * An object that can be used to construct and serialize {@link GeneratedMessageLite}.
 */
public interface SerializableMessage extends MetricBase {
    /**
     * Implementations must report a getSerializedSize that matches the bytes writeTo actually
     * produces.
     */
    void writeTo(CodedOutputStream codedOutputStream);

    int getSerializedSize();

    GeneratedMessageLite.a newBuilderForType();
}
