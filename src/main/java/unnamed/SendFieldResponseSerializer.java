/*
 * Builds a serializer chosen by type. Type 0 gives a ListSerializer over the g.a element
 * serializer; any other value gives a SealedClassSerializer for SendFieldResponseDto. The sealed
 * serializer pairs each of the subclasses b_2, c and d of b0 with the serializer at the same
 * position and carries no annotations.
 */
package unnamed;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class SendFieldResponseSerializer implements Function0 {
    public final int type;

    public SendFieldResponseSerializer(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Only 0 has a case; every other type falls through to the sealed serializer below.
        switch (type) {
            case 0:
                zendesk.conversationkit.android.model.g.a element = zendesk.conversationkit.android.model.g.a.a;
                return new ListSerializer(element);
        }

        KClass responseClass = Reflection.getOrCreateKotlinClass(
                zendesk.conversationkit.android.internal.rest.model.b0.class);
        // subclasses and impl must keep the same length and order, since entries are matched by
        // position.
        KClass[] subclasses = new KClass[]{
                Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.internal.rest.model.b0.b_2.class),
                Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.internal.rest.model.b0.c.class),
                Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.internal.rest.model.b0.d.class)
        };
        Serializer[] impl = new Serializer[]{
                zendesk.conversationkit.android.internal.rest.model.b0.b_2.a.a,
                zendesk.conversationkit.android.internal.rest.model.b0.c.a.a,
                zendesk.conversationkit.android.internal.rest.model.b0.d.a.a
        };
        Annotation[] empty = new Annotation[0];
        // The first argument is the serial name reported for the sealed base type.
        return new SealedClassSerializer("zendesk.conversationkit.android.internal.rest.model.SendFieldResponseDto",
                responseClass, subclasses, impl, empty);
    }
}
