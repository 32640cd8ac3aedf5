/*
 * Builds, on each invocation, a polymorphic serializer for the message action type, pairing each
 * of seven subclasses with a serializer.
 */
package unnamed;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class MessageActionSerializerFactory implements Function0
{
    @Override
    public final Object invoke()
    {
        // Order matters: the serializer at each position must match the subclass at the same
        // position in the array below.
        ModelSerializer[] serializers = new ModelSerializer[]{zendesk.conversationkit.android.model.i.a.a_2.a_4, zendesk.conversationkit.android.model.i.c.a.a, zendesk.conversationkit.android.model.i.d.a.a, zendesk.conversationkit.android.model.i.e.a.a, zendesk.conversationkit.android.model.i.f.a.a, zendesk.conversationkit.android.model.i.g.a.a, zendesk.conversationkit.android.model.i.h.a.a};
        // The serializer is given no class annotations.
        Annotation[] annotationArr = new Annotation[0];
        KClass baseClass = Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.i.class);

        KClass[] subclasses = new KClass[]{
                Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.i.a.class),
                Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.i.c.class),
                Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.i.d.class),
                Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.i.e.class),
                Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.i.f.class),
                Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.i.g.class),
                Reflection.getOrCreateKotlinClass(zendesk.conversationkit.android.model.i.h.class)};

        // The string names the base type. The base class, subclasses, serializers and annotations
        // follow in that order.
        return new SubtypeSerializer("zendesk.conversationkit.android.model.MessageAction", baseClass, subclasses, serializers, annotationArr);
    }
}
