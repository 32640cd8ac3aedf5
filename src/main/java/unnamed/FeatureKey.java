/*
 * Value key that pairs a client key with a feature descriptor so the pair can be compared and
 * hashed as one. Two keys are equal when both parts match through EqualityHelper.equal. hashCode
 * uses the same two fields, so equal keys hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class FeatureKey {
    public final ClientKey key;
    public final FeatureDescriptor feature;

    public FeatureKey(ClientKey clientKey, FeatureDescriptor featureDescriptor) {
        this.key = clientKey;
        this.feature = featureDescriptor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof FeatureKey)) {
            FeatureKey other = (FeatureKey) obj;
            if (EqualityHelper.equal(this.key, other.key) && EqualityHelper.equal(this.feature, other.feature)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode accepts null elements and counts each of them as 0.
        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }

    @Override
    public final String toString() {
        EqualityHelper.ToStringHelper helper = new EqualityHelper.ToStringHelper(this);
        helper.add(this.key, "key");
        helper.add(this.feature, "feature");
        return helper.toString();
    }
}
