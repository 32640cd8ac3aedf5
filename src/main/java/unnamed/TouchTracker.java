/*
 * Holds pointer and drag state for touch handling: start and current coordinates, velocity, a
 * dragging flag and two pointer ids, along with the listener given at construction.
 */
package unnamed;

public class TouchTracker {
    public static class DefaultTouchListener implements TouchListener
    {
    }

    public TouchTracker(TouchListener touchlistener) {
        super();
        listener = touchlistener;
        // Both pointer ids start at -1, which no Android pointer id uses, so they read as no
        // pointer tracked yet.
        activePointerId = -1;
        secondaryPointerId = -1;
    }
    public interface TouchListener
    {
    }

    public boolean dragging;
    public float currentX;
    public float currentY;
    public float startX;
    public float startY;
    public float velocity;
    public int activePointerId;
    public int secondaryPointerId;
    public final TouchListener listener;

}
