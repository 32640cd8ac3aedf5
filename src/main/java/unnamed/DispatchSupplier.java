/*
 * Kotlin no-argument supplier whose kind picks what invoke() builds. Kinds 0 to 3 build
 * serializers, kind 4 builds a serializers module, and any other value takes the default branch.
 * Each call creates new instances, except for the serializer singletons it reuses.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import zendesk.conversationkit.android.model.ConversationType;
import zendesk.ui.android.conversation.textcell.TextCellView;

public final class DispatchSupplier implements Function0 {
    public final int kind;

    public DispatchSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 wraps an element serializer in a list serializer, and kind 2 does the
                // same for ints.
                return new ListSerializer<>(zendesk.conversationkit.android.internal.rest.model.i.a.a);
            case 1:
                return ConversationType.Companion.serializer();
            case 2:
                return new ListSerializer<>(IntSerializer.INSTANCE);
            case 3:
                // Kind 3 builds a map serializer with String keys and values resolved at runtime
                // against Object, with no type-argument serializers.
                return new KeyValueSerializer<>(StringSerializer.INSTANCE, new RuntimeTypeSerializer<>(Reflection.getOrCreateKotlinClass(Object.class), new TypeSerializer[0]));
            case 4: {
                // Kind 4 registers one EntrySerializer for SerializableModel.Entry and returns the
                // built module.
                ModuleBuilder moduleBuilder = new ModuleBuilder();
                EntrySerializer entrySerializer = new EntrySerializer();
                moduleBuilder.register(Reflection.getOrCreateKotlinClass(SerializableModel.Entry.class), entrySerializer);
                return moduleBuilder.build();
            }
            default:
                int i = TextCellView.i;
                return androidx.compose.runtime.f.d(Boolean.FALSE);
        }
    }
}
