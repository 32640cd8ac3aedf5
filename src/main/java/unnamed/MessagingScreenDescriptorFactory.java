/*
 * Builds objects on demand through Function0, choosing by the variant fixed at construction.
 */
package unnamed;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import zendesk.android.messaging.MessagingScreen;

public final class MessagingScreenDescriptorFactory implements Function0 {
    public final int variant;

    public MessagingScreenDescriptorFactory(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Variant 0 builds a to8 for MessagingScreen from its class name, its KClass, four
            // subtype KClasses and four cy4 entries, both lists in the order b_2, c, d, e; for c
            // the entry is an ObjectInstanceSerializer wrapping c.INSTANCE.
            case 0:
                return new to8("zendesk.android.messaging.MessagingScreen", Reflection.getOrCreateKotlinClass(MessagingScreen.class), new KClass[]{Reflection.getOrCreateKotlinClass(MessagingScreen.b_2.class), Reflection.getOrCreateKotlinClass(MessagingScreen.c.class), Reflection.getOrCreateKotlinClass(MessagingScreen.d.class), Reflection.getOrCreateKotlinClass(MessagingScreen.e.class)}, new cy4[]{MessagingScreen.b_2.a.a, new ObjectInstanceSerializer("zendesk.android.messaging.MessagingScreen.ConversationsList", MessagingScreen.c.INSTANCE, new Annotation[0]), MessagingScreen.d.a.a, MessagingScreen.e.a.a}, new Annotation[0]);
            // Any other variant, such as 1 or -1, returns a new DefaultState(0).
            default:
                return new DefaultState(0);
        }
    }
}
