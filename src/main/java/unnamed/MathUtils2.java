/*
 * Shifts x by y, scales by m, then adds n; for example scaleOffset(5, 2, 3, 1) gives (5 - 2) * 3 +
 * 1 = 10.
 */
package unnamed;

public final class MathUtils2 {
    public final static float scaleOffset(float x, float y, float m, float n) {
        return ((x - y) * m) + n;
    }
}
