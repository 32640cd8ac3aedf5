/*
 * Describes one protobuf message for the datastore protobuf runtime. It keeps the default
 * instance, the info string and its object table, and decodes a flags int from the string's
 * leading chars once, in the constructor. Bit 2 marks message-set format. getSyntax returns PROTO2
 * when bit 1 is set, else EDITIONS when bit 4 is set, else PROTO3.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ProtoSyntax;

public final class ProtoMessageInfo implements MessageInfoSource {
    public final MessageType2 messageType;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public ProtoMessageInfo(MessageType2 messageType, String str, Object[] objArr) {
        this.messageType = messageType;
        this.info = str;
        this.objects = objArr;
        // Flags are encoded as 13-bit chunks in chars at or above 0xD800, ended by a smaller char
        int iCharAt = str.charAt(0);
        if (iCharAt >= 55296) {
            int i = iCharAt & 8191;
            int i2 = 13;
            int i3 = 1;
            while (true) {
                int i4 = i3 + 1;
                char cCharAt = str.charAt(i3);
                if (cCharAt < 55296) {
                    // Example: chars 0xD801 then 0x0003 give i = 1, then flags = 1 | (3 << 13) =
                    // 24577, whose bit 1 makes getSyntax return PROTO2.
                    iCharAt = i | (cCharAt << i2);
                    break;
                }
                i |= (cCharAt & 8191) << i2;
                i2 += 13;
                i3 = i4;
            }
        }
        this.flags = iCharAt;
    }

    @Override
    public final boolean isMessageSetFormat() {
        return (this.flags & 2) == 2;
    }

    @Override
    public final MessageType2 getDefaultInstance() {
        return this.messageType;
    }

    @Override
    public final ProtoSyntax getSyntax() {
        int i = this.flags;
        return (i & 1) != 0 ? ProtoSyntax.PROTO2 : (i & 4) == 4 ? ProtoSyntax.EDITIONS : ProtoSyntax.PROTO3;
    }
}
