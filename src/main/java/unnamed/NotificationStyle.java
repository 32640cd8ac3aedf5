/*
 * Base for notification styles that apply themselves to a builder and record their template name
 * in the notification extras.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

public abstract class NotificationStyle {
	public NotificationCompat.Builder builder;

	public void populateExtras(Bundle bundle) {
		String templateName = getTemplateName();
		// A subclass that returns null leaves the extras untouched.
		if (templateName != null) {
			bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateName);
		}
	}

	public abstract void apply(NotificationBuilderWithBuilderAccessor builderAccessor);

	public abstract String getTemplateName();
}
