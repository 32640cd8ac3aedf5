/*
 * Supplies a serializer picked by the fixed selector. Case 0 builds a new polymorphic serializer
 * for the AnalyticsEventType value types on every call, pairing five subclasses with five
 * serializers by array position. Any other selector returns the MessageSourceType serializer.
 */
package unnamed;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import zendesk.conversationkit.android.model.MessageSourceType;

public final class AnalyticsTypeProvider implements Function0 {
    public final int selector;

    public AnalyticsTypeProvider(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(AnalyticsEventType.class);
                // This array and the serializers array below must keep the same length and order.
                // For example, index 3 is DefaultValueType in both.
                KClass[] kClassArr = {Reflection.getOrCreateKotlinClass(AnalyticsEventType.StringValueType.class), Reflection.getOrCreateKotlinClass(AnalyticsEventType.IntValueType.class), Reflection.getOrCreateKotlinClass(AnalyticsEventType.LongValueType.class), Reflection.getOrCreateKotlinClass(AnalyticsEventType.DefaultValueType.class), Reflection.getOrCreateKotlinClass(AnalyticsEventType.BooleanValueType.class)};
                AnalyticsEventType.DefaultValueType defaultValueType = AnalyticsEventType.DefaultValueType.INSTANCE;
                Annotation[] annotationArr = new Annotation[0];
                // DefaultValueType is a singleton, so it gets an object-instance serializer built
                // around its INSTANCE, with no annotations.
                ObjectInstanceSerializer defaultSerializer = new ObjectInstanceSerializer("zendesk.analyticskit.android.model.AnalyticsValueType.DefaultValueType", defaultValueType, annotationArr);
                KSerializer[] serializers = {AnalyticsEventType.StringValueType.Serializer.INSTANCE, AnalyticsEventType.IntValueType.Serializer.INSTANCE, AnalyticsEventType.LongValueType.Serializer.INSTANCE, defaultSerializer, AnalyticsEventType.BooleanValueType.Serializer.INSTANCE};
                Annotation[] annotationArr2 = new Annotation[0];
                // The first string names the base type; the empty array passes no class
                // annotations.
                return new PolymorphicSerializer("zendesk.analyticskit.android.model.AnalyticsValueType", orCreateKotlinClass, kClassArr, serializers, annotationArr2);
            default:
                return MessageSourceType.Companion.serializer();
        }
    }
}
