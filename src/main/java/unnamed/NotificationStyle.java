package unnamed;

import android.os.Bundle;

/**
 * Subclasses give a template name. A null name leaves the extras untouched.
 */
public abstract class NotificationStyle {
	public NotificationBuilder builder;

	public void populateExtras(Bundle bundle) {
		String templateName = getTemplateName();
		if (templateName != null) {
			bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateName);
		}
	}

	public abstract void apply(BuilderAccessor builderAccessor);

	public abstract String getTemplateName();
}
