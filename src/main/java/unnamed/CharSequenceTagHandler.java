/*
 * Binds a CharSequence view property to ViewCompatHelper's API 30 accessors. Values are compared
 * by text content, so two distinct objects with equal characters count as unchanged.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class CharSequenceTagHandler extends ViewCompatHelper.TagProperty {
    public CharSequenceTagHandler(int tagKey, Class type, int minSdkVersion, int changeType) {
        super(tagKey, type, minSdkVersion, changeType);
    }

    @Override
    public final boolean areValuesDifferent(Object obj, Object obj2) {
        // TextUtils.equals treats two nulls as equal, so null to null is not a change.
        return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
    }

    @Override
    public final Object getTagValue(View view) {
        return ViewCompatHelper.Api30Impl.getValue(view);
    }

    @Override
    public final void setTagValue(View view, Object obj) {
        ViewCompatHelper.Api30Impl.setValue(view, (CharSequence) obj);
    }
}
