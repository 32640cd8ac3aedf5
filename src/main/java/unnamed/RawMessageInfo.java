/*
 * Decodes message schema info from a packed string. The leading chars encode a flags integer, and
 * that integer decides the syntax and the wire-format flag.
 */
package unnamed;

import com.google.protobuf.ProtoSyntax;

public final class RawMessageInfo implements MessageSchemaInfo {
    public final SerializableMessage defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(SerializableMessage serializableMessage, String str, Object[] objArr) {
        this.defaultInstance = serializableMessage;
        this.info = str;
        this.objects = objArr;
        // An empty info string throws here, because the first char is always read.
        char charAt = str.charAt(0);
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        // Flags span several chars, 13 bits each, until a char below 0xD800
        int value = charAt & 8191;
        int i = 13;
        int i2 = 1;
        while (true) {
            int i3 = i2 + 1;
            char charAt2 = str.charAt(i2);
            if (charAt2 >= 55296) {
                value |= (charAt2 & 8191) << i;
                i += 13;
                i2 = i3;
            } else {
                this.flags = value | (charAt2 << i);
                return;
            }
        }
    }

    @Override
    public final boolean hasWireFormatFlag() {
        return (this.flags & 2) == 2;
    }

    @Override
    public final SerializableMessage getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public final ProtoSyntax getSyntax() {
        int i = this.flags;
        // Bit 1 takes priority over bit 4, so flags 5 report PROTO2. Bit 4 selects EDITIONS only
        // when bit 1 is clear.
        if ((i & 1) != 0) {
            return ProtoSyntax.PROTO2;
        }
        return (i & 4) == 4 ? ProtoSyntax.EDITIONS : ProtoSyntax.PROTO3;
    }
}
