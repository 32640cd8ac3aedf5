/*
 * The kind fixed at construction picks the result on every invoke. Kind 0 gives the FieldType
 * companion serializer, and kind 1 gives the value of ProactiveCampaignAnalyticsAction.a(). Any
 * other kind gives a new sealed-type serializer.
 */
package unnamed;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import zendesk.android.internal.frontendevents.analyticsevents.model.ProactiveCampaignAnalyticsAction;
import zendesk.conversationkit.android.internal.rest.model.d0;
import zendesk.conversationkit.android.model.FieldType;

// Supplies the serializer selected by kind
public final class SerializerFactory implements Function0 {
    public final int kind;

    public SerializerFactory(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FieldType.Companion.serializer();
            case 1:
                return ProactiveCampaignAnalyticsAction.a();
            default:
                // Built anew on each call from the serial name string, the base class, two
                // subclasses and one serializer listed for each subclass.
                return new SealedTypeSerializer<>("zendesk.conversationkit.android.internal.rest.model.SendMessageDto", Reflection.getOrCreateKotlinClass(d0.class), new KClass[]{Reflection.getOrCreateKotlinClass(d0.b_2.class), Reflection.getOrCreateKotlinClass(d0.c.class)}, new ValueSerializer[]{d0.b_2.a.a, d0.c.a.a}, new Annotation[0]);
        }
    }
}
