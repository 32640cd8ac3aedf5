package unnamed;

import com.google.android.gms.location.Priority;

/**
 * Location constants read by the screens just before they create their fused location client.
 * The reads keep no value; those lines can be dropped where a caller is next edited.
 */
public final class LocationRequestConstants {
    /** Priority the screens ask for: Priority.PRIORITY_HIGH_ACCURACY. */
    public static final int value = Priority.PRIORITY_HIGH_ACCURACY;
    /**
     * VALUE, MAX_PRIORITY and CLIENT_INIT equal value. As compile-time constants they are inlined,
     * so changing any of them needs every caller rebuilt.
     */
    public static final int VALUE = value;
    public static final int MAX_PRIORITY = value;
    public static final int CLIENT_INIT = value;
    /** Request code for a location-settings resolution started with startResolutionForResult. */
    public static final int REQUEST_CHECK_SETTINGS = 0x1001;

    private LocationRequestConstants() {
    }
}
