package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * Accessibility property for a view's CharSequence text, read and written through the text API.
 */
public final class CharSequenceTagKey extends ViewAccessibilityCompat.AccessibilityProperty {
    public CharSequenceTagKey(final int id, Class<CharSequence> type, int contentChangeType, int minSdk) {
        super(id, type, contentChangeType, minSdk);
    }

    /**
     * @param view any View.
     * @return the associated value.
     */
    @Override
    public final Object getTagValue(final View view) {
        return (CharSequence) ViewAccessibilityCompat.TextApi.get(view);
    }

    /**
     * @param view the View to set value to.
     * @param value the value to set.
     */
    @Override
    public final void setTagValue(final View view, final Object value) {
        final CharSequence valueCasted = (CharSequence) value;
        ViewAccessibilityCompat.TextApi.set(view, valueCasted);
    }

    /**
     * Whether the value has changed or not.
     *
     * @param value1 first value to compare
     * @param value2 second value to compare
     */
    @Override
    public final boolean isValueChanged(final Object value1, final Object value2) {
        // Text is compared by content with TextUtils.equals, so two equal strings held in
        // different objects count as unchanged, and two nulls are equal.
        return !TextUtils.equals(
                (CharSequence) value1, (CharSequence) value2);
    }
}
