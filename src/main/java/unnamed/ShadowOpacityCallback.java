/*
 * Wraps another callback and rescales its float from 0–100 to 0–255.
 */
package unnamed;

/**
 * Float to alpha
 */
public final class ShadowOpacityCallback extends ParamsHolder {
    public final ParamsHolder callback;

    public ShadowOpacityCallback(ParamsHolder callback) {
        this.callback = callback;
    }

    @Override
    public final Object resolve(FrameInfo frameInfo) {
        Float alphaValue = (Float) callback.resolve(frameInfo);
        // A null from the wrapped callback passes through unscaled.
        if (alphaValue == null) {
            return null;
        }
        // For example, 40 becomes 102 and 100 becomes 255.
        return alphaValue * 2.55f;
    }
}
