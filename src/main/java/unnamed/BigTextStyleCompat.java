/*
 * Adds a big-text style to a notification by wrapping the accessor's platform builder. It also
 * reports the AndroidX BigTextStyle template name so the style can be identified.
 */
package unnamed;

import android.app.Notification;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;

/**
 * Applies a big-text style to the wrapped platform notification builder.
 */
public final class BigTextStyleCompat extends NotificationStyle {

    public CharSequence bigText;

    @Override
    public final void apply(NotificationBuilderWithBuilderAccessor builder) {
        // Constructing the platform style with the builder attaches it to that builder, so the
        // style object need not be kept.
        new Notification.BigTextStyle(builder.getBuilder())
                .setBigContentTitle(null)
                .bigText(bigText);
    }

    @Override
    public final String getTemplateName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
