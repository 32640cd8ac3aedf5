/*
 * Kotlin no-argument function whose result depends on a kind fixed at construction. Kind 0 returns
 * the MessageStatus serializer. Any other kind builds a new TypeScale from the fifteen type-scale
 * tokens.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.model.MessageStatus;

public final class SerializerProvider implements Function0 {
    /**
     * Chooses the branch in invoke and never changes, so one instance always yields the same kind
     * of object.
     */
    public final int kind;

    public SerializerProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each call re-evaluates the branch; the TypeScale branch allocates a new object on every
        // invoke.
        switch (this.kind) {
            case 0:
                return MessageStatus.Companion.serializer();
            // Covers every value except 0, including negatives, so kinds 1 and -1 both return a
            // TypeScale.
            default:
                // each of the fifteen tokens is passed twice
                return new TypeScale(TypeScaleTokens.DisplayLarge, TypeScaleTokens.DisplayMedium, TypeScaleTokens.DisplaySmall,
                        TypeScaleTokens.HeadlineLarge, TypeScaleTokens.HeadlineMedium, TypeScaleTokens.HeadlineSmall,
                        TypeScaleTokens.TitleLarge, TypeScaleTokens.TitleMedium, TypeScaleTokens.TitleSmall,
                        TypeScaleTokens.BodyLarge, TypeScaleTokens.BodyMedium, TypeScaleTokens.BodySmall,
                        TypeScaleTokens.LabelLarge, TypeScaleTokens.LabelMedium, TypeScaleTokens.LabelSmall,
                        TypeScaleTokens.DisplayLarge, TypeScaleTokens.DisplayMedium, TypeScaleTokens.DisplaySmall,
                        TypeScaleTokens.HeadlineLarge, TypeScaleTokens.HeadlineMedium, TypeScaleTokens.HeadlineSmall,
                        TypeScaleTokens.TitleLarge, TypeScaleTokens.TitleMedium, TypeScaleTokens.TitleSmall,
                        TypeScaleTokens.BodyLarge, TypeScaleTokens.BodyMedium, TypeScaleTokens.BodySmall,
                        TypeScaleTokens.LabelLarge, TypeScaleTokens.LabelMedium, TypeScaleTokens.LabelSmall);
        }
    }
}
