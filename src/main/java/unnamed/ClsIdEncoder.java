package unnamed;

/**
 * Encoder for field: clsId
 */
public final class ClsIdEncoder implements ObjectEncoder {
    public static final ClsIdEncoder INSTANCE = new ClsIdEncoder();
    public static final FieldDescriptor CLS_ID_KEY = FieldDescriptor.of("clsId");

    @Override
    public final void encode(Object input, Object context) {
        // The cast still rejects inputs of another type even though no field of it is read.
        CrashReport.Session.Application.EventApp obj = (CrashReport.Session.Application.EventApp) input;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        // The clsId value is always written empty.
        ctx.add(CLS_ID_KEY, null);
    }
}
