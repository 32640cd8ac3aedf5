/*
 * Route record holding a start point, a list of stops, fare info and a title. Builder exposes the
 * same four values as mutable fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RouteInfo {

    public static final int ZERO;

    static {
        ZERO = 0;
        Collections.unmodifiableList(new ArrayList());
    }

    public final RoutePoint startPoint;
    public final List<DroppedEventBatch> stops;
    public final FareInfo fareInfo;
    public final String title;

    /**
     * The stops list is stored as passed in, not copied, so later changes made through the
     * caller's reference show through.
     */
    public RouteInfo(RoutePoint startPoint, List<DroppedEventBatch> stops, FareInfo fareInfo, String title) {
        this.startPoint = startPoint;
        this.stops = stops;
        this.fareInfo = fareInfo;
        this.title = title;
    }

    public static final class Builder {
        public RoutePoint startPoint;
        public ArrayList stops;
        public FareInfo fareInfo;
        public String title;
    }
}
