/*
 * Static geometry and number helpers. buildPath turns a PathShape into an android Path, starting
 * at its initial point. It keeps the current pen position in the shared static tempPoint from one
 * segment to the next. The other helpers clamp, interpolate, add points, take a floored modulo, or
 * add a matching element path to a list.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

public final class PathUtils {
    public static final PointF tempPoint = new PointF();

    public static float lerp(final float n, final float n2, final float n3) {
        return MathUtils2.lerp(n2, n, n3, n);
    }

    public static PointF addPoints(final PointF pointF, final PointF pointF2) {
        return new PointF(pointF.x + pointF2.x, pointF.y + pointF2.y);
    }

    public static void buildPath(PathShape shape, Path pt) {

        pt.reset();
        PointF pointF = shape.initialPoint;
        pt.moveTo(pointF.x, pointF.y);
        PathUtils.tempPoint.set(pointF.x, pointF.y);
        ArrayList curves = shape.curves;
        int index = 0;
        while (index < curves.size()) {
            CurveSegment segment = (CurveSegment) curves.get(index);
            PointF controlPoint1 = segment.controlPoint1;
            PointF controlPoint2 = segment.controlPoint2;
            PointF vertex = segment.vertex;
            // A segment whose first control point is at the pen position and whose second control
            // point is at its vertex is straight, so it is drawn as a line rather than a cubic.
            if (controlPoint1.equals(PathUtils.tempPoint) && controlPoint2.equals(vertex)) {
                pt.lineTo(vertex.x, vertex.y);
            } else {
                pt.cubicTo(
                        controlPoint1.x,
                        controlPoint1.y,
                        controlPoint2.x, controlPoint2.y,
                        vertex.x, vertex.y);
            }
            PathUtils.tempPoint.set(vertex.x, vertex.y);
            index++;
        }
        if ((shape.closed)) {
            pt.close();
        }
    }

    public static float clamp(float n, final float n2, final float n3) {
        // n2 is the lower bound and n3 the upper bound: clamp(5, 0, 3) gives 3 and clamp(-1, 0, 3)
        // gives 0.
        n = Math.min(n3, n);
        return Math.max(n2, n);
    }

    public static int clampColor(final int b) {
        return Math.max(0, Math.min(255, b));
    }

    public static void addMatchingNode(final ElementPath path, final int n, final ArrayList list, final ElementPath parent, final ConversationViewStateCallbacks conversationViewStateCallbacks) {
        if (path.matches(n, conversationViewStateCallbacks.getName())) {
            final String name = conversationViewStateCallbacks.getName();
            final ElementPath child = new ElementPath(parent);
            child.keys.add(name);
            final ElementPath resolved = new ElementPath(child);
            resolved.resolvedElement = conversationViewStateCallbacks;
            list.add(resolved);
        }
    }

    public static int floorMod(float n, float n2) {
        // Both arguments are truncated to int first, so 7.9 and 3.2 are treated as 7 and 3. A
        // divisor below 1 in magnitude becomes 0 and throws ArithmeticException.
        int i = (int) n;
        int l = (int) n2;
        int quotient = i / l;
        boolean sameSign = (i ^ l) >= 0;
        int remainder = i % l;
        // When the signs differ and the remainder is nonzero, the quotient drops by one, so the
        // result takes the divisor's sign. For example, -7 and 3 give quotient -2, corrected to
        // -3, and result 2.
        return i - l * (!sameSign && remainder != 0 ? quotient - 1 : quotient);
    }
}
