/*
 * Moves a 2D point in place. x and y in 0..1 are mapped to -1..1, then the point is shifted by the
 * offsets, scaled per axis, and nudged by a rotation-dependent term whose size is the scale field
 * read as degrees and converted to radians. Example: x = y = 0.5 makes both centered inputs zero,
 * so only the offsets apply.
 */
package unnamed;

public final class PointTransform {
    public float scaleX;
    public float scaleY;
    public float offsetX;
    public float offsetY;
    public float scale;
    public float rotationDeg;

    public final void transformPoint(float x, float y, int width, int height, float[] point) {
        float px = point[0];
        float py = point[1];
        float xVal = (x - 0.5f) * 2.0f;
        float yVal = (y - 0.5f) * 2.0f;

        float baseX = px + offsetX;
        float baseY = py + offsetY;

        float transformedX = baseX + scaleX * xVal;
        float transformedY = baseY + scaleY * yVal;

        double angleRad = (float) Math.toRadians(rotationDeg);

        float newX = transformedX + (float) (
                Math.sin(angleRad) * (-xVal * width) 
                        - Math.cos(angleRad) * (yVal * height)
        ) * (float) Math.toRadians(scale);

        float newY = transformedY + (float) (
                Math.cos(angleRad) * (xVal * width) 
                        - Math.sin(angleRad) * (yVal * height)
        ) * (float) Math.toRadians(scale);

        point[0] = newX;
        point[1] = newY;
    }
}
